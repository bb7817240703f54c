/* Stand-in for Smaato (an ad service, not rebuilt here): how often a banner reloads itself; only off is used. */
package com.smaato.sdk.banner.ad;

public enum AutoReloadInterval {
    DISABLED
}
