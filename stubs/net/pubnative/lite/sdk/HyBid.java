/*
 * Stand-in for Verve HyBid (an ad service, not rebuilt here). Nothing in the game starts it, so it
 * is ready from the outset; tests may take that away.
 */
package net.pubnative.lite.sdk;

public class HyBid {
    public static boolean initialized = true;

    public static boolean isInitialized() {
        return initialized;
    }
}
