/* Stand-in for Smaato (an ad service, not rebuilt here): why a banner failed to load. */
package com.smaato.sdk.banner.widget;

public enum BannerError {
    NO_AD_AVAILABLE,
    INVALID_REQUEST
}
