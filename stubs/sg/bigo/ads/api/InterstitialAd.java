/*
 * Stand-in for Bigo Ads (an ad service, not rebuilt here): an interstitial ad; a show reports that
 * it opened, then that it closed. An ad shows once: a second show reports an error.
 */
package sg.bigo.ads.api;

public class InterstitialAd extends Ad {
    private boolean shown;

    public void show() {
        boolean again = shown;
        shown = true;
        main.post(() -> {
            if (again) {
                listener.onAdError(new AdError(1002, "Ad already shown"));
                return;
            }
            listener.onAdOpened();
            listener.onAdImpression();
            main.post(() -> listener.onAdClosed());
        });
    }
}
