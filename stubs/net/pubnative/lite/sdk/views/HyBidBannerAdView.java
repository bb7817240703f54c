/* Stand-in for Verve HyBid (an ad service, not rebuilt here): a banner view. */
package net.pubnative.lite.sdk.views;

import android.content.Context;

public class HyBidBannerAdView extends PNAdView {
    public HyBidBannerAdView(Context context) {
        super(context);
    }
}
