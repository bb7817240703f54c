package com.facebook.appevents.a;

/**
 * Test ad switches: with isTestSmaato on, the Smaato banner loads the network's test id.
 */
public class TestAdManager {
    public static boolean isTestSmaato = false;

    public static boolean getIsTestSmaato() {
        return isTestSmaato;
    }
}
