/* Stand-in for Bigo Ads (an ad service, not rebuilt here): hears how a load went. */
package sg.bigo.ads.api;

public interface AdLoadListener<T extends Ad> {
    void onAdLoaded(T ad);

    void onError(AdError error);
}
