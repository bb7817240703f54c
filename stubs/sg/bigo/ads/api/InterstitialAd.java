/* Stand-in for Bigo Ads (an ad service, not rebuilt here): an interstitial ad; a show reports that it opened, then that it closed. */
package sg.bigo.ads.api;

public class InterstitialAd extends Ad {
    public void show() {
        main.post(() -> {
            listener.onAdOpened();
            listener.onAdImpression();
            main.post(() -> listener.onAdClosed());
        });
    }
}
