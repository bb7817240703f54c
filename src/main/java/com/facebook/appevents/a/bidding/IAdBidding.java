package com.facebook.appevents.a.bidding;

/**
 * An adapter that takes part in the price auction: it queries its network's bid, reports it, and
 * hears whether it won or lost.
 */
public interface IAdBidding {
    void bidQueryPrice();

    void notifyWin(float price);

    void notifyLoss(float price);

    void destructCallback();
}
