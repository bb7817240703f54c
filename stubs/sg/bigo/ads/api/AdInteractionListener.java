/* Stand-in for Bigo Ads (an ad service, not rebuilt here): hears what a shown ad does. */
package sg.bigo.ads.api;

public interface AdInteractionListener {
    void onAdError(AdError error);

    void onAdImpression();

    void onAdClicked();

    void onAdOpened();

    void onAdClosed();
}
