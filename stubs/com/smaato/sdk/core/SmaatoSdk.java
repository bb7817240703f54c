/* Stand-in for Smaato (an ad service, not rebuilt here): the SDK's settings; the publisher id is the system property smaato.publisherId. */
package com.smaato.sdk.core;

public class SmaatoSdk {
    public static String getPublisherId() {
        return System.getProperty("smaato.publisherId", "");
    }
}
