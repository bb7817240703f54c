/*
 * Holds integer resource IDs for the package's two style resources.
 */
package com.belvalix.libbulldog;

public final class R$style {
    public static int AppTheme = 2131951622;
    public static int Theme_DefaultFullScreenAppTheme = 2131951978;

    private R$style() {
    }
}
