/*
 * Holds integer resource IDs for the package's two XML resources.
 */
package com.belvalix.libbulldog;

public final class R$xml {
    public static int network_security_config = 2132082691;
    public static int remote_config_defaults = 2132082692;

    private R$xml() {
    }
}
