/* Stand-in for Bigo Ads (an ad service, not rebuilt here): an ad's bid; the auction's result is logged under the tag BigoAds. */
package sg.bigo.ads.api;

import android.util.Log;

public class Bid {
    private final double price;

    Bid(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    public void notifyWin(double secondPrice, String winnerName) {
        Log.i("BigoAds", "notifyWin(" + secondPrice + ")");
    }

    public void notifyLoss(double firstPrice, String winnerName, int lossReason) {
        Log.i("BigoAds", "notifyLoss(" + firstPrice + ")");
    }
}
