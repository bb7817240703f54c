/*
 * Stand-in for Bigo Ads (an ad service, not rebuilt here). Needs no start; a load for a non-empty
 * slot fills with an ad that carries a bid, whose price is the system property bigo.bid.price
 * (default 0.5; empty: the ad carries no bid); an empty slot is refused.
 */
package sg.bigo.ads.api;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public abstract class Ad {
    static final Handler main = new Handler(Looper.getMainLooper());
    AdInteractionListener listener;
    private final Bid bid;

    Ad() {
        String price = System.getProperty("bigo.bid.price", "0.5");
        bid = price.isEmpty() ? null : new Bid(Double.parseDouble(price));
    }

    static <T extends Ad> void load(String slotId, Supplier<T> ad, AdLoadListener<T> listener) {
        main.post(() -> {
            if (slotId == null || slotId.isEmpty()) {
                listener.onError(new AdError(1001, "Slot id is empty"));
            } else {
                listener.onAdLoaded(ad.get());
            }
        });
    }

    public Bid getBid() {
        return bid;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }
}
