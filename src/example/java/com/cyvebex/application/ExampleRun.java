/*
 * Plays the game's side under Robolectric and prints what IAP and the ad adapters logged on their
 * way to the game. It starts GameActivity and feeds IAP a config. It reads and buys each listed
 * product, restores purchases, cycles the lifecycle and sends a background trim. It then takes
 * each ad adapter through init, preload, show, the banner calls and destroy, with an auction round
 * for bidding adapters. The main looper is paused, so idle() follows each step and lets queued
 * work run before the next one. At the end the output is filtered from ShadowLog by tag.
 */
package com.cyvebex.application;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.os.Looper;

import com.belvalix.iap.IAP;
import com.belvalix.iap.IAPProductInfo;
import com.belvalix.iap.IAPUtils;
import com.facebook.appevents.a.adapter.AdAdapter;
import com.facebook.appevents.a.adapter.bigo.bidding.AdAdapterBannerBigoBid;
import com.facebook.appevents.a.adapter.bigo.bidding.AdAdapterInterstitialBigoBid;
import com.facebook.appevents.a.adapter.smaato.AdAdapterBannerSmaato;
import com.facebook.appevents.a.adapter.unity.AdAdapterInterstitialUnity;
import com.facebook.appevents.a.adapter.unity.AdAdapterUnity;
import com.facebook.appevents.a.adapter.unity.AdAdapterVideoUnity;
import com.facebook.appevents.a.adapter.verve.AdAdapterBannerVerve;
import com.facebook.appevents.a.adapter.vungle.AdAdapterInterstitialVungle;
import com.facebook.appevents.a.adapter.vungle.AdAdapterVungle;
import com.facebook.appevents.a.bidding.IAdBidding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

/**
 * The example: plays the game's side against the app that the manifest starts, and prints what
 * reaches the game. Input: -Dexample.config (the IAP config, or a file holding it) and
 * -Dexample.products (product ids to read and buy, comma-separated).
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
    /**
     * Default config when -Dexample.config is unset: IAP is enabled with two consumables and one
     * non-consumable, in the shape IAPConfig parses.
     */
    private static final String CONFIG = "{\"enable\":true,\"consumeAsNonConsume\":false,"
            + "\"products\":{\"coins_100\":\"Consumable\",\"coins_500\":\"Consumable\",\"no_ads\":\"Non_Consumable\"}}";

    /**
     * Runs the tasks that are due on Robolectric's paused main looper; tasks delayed into the
     * future stay queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void play() throws Exception {
        String config = System.getProperty("example.config", CONFIG);
        // The property may hold the JSON itself or a path; a value that names a regular file is
        // replaced by that file's content, and any other value is passed on as JSON.
        if (Files.isRegularFile(Path.of(config))) config = Files.readString(Path.of(config));
        // The default list mixes a configured id with one the config lacks, so both outcomes
        // print; ids are not trimmed, so spaces after commas stay in them.
        List<String> products = Arrays.asList(System.getProperty("example.products", "coins_100,gems_999").split(","));

        // setup() takes the activity through create, start and resume, so GameActivity has already
        // handed init and onResume to IAPUtils before IAP gets its config.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        Activity activity = controller.get();
        IAP iap = IAPUtils.getInstance().getIap();
        iap.initIAP(config);
        // Lets the connection and the product query finish; before this, getProductInfo still
        // returns null.
        idle();
        for (String productId : products) {
            IAPProductInfo info = iap.getProductInfo(productId);
            System.out.println("getProductInfo(" + productId + ") = " + (info == null ? "null"
                    : info.productId + ", " + info.productName + ", " + info.productType + ", " + info.productPrice));
        }
        // Each purchase is idled on its own, so its outcome reaches the log before the next flow
        // starts.
        for (String productId : products) {
            iap.purchase(productId);
            idle();
        }
        iap.restorePurchases();
        // Pause and resume make GameActivity hand onResume on to IAPUtils again.
        controller.pause().resume();
        idle();
        // UI_HIDDEN is a level at which the application tells the game it entered the background,
        // as BaseApplicationTest checks.
        RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);

        // The Unity and Vungle platform adapters are initialised, with a network number and an id
        // list, before the ad adapters of the same networks.
        new AdAdapterUnity().init(activity, 1, "unity-game-id");
        new AdAdapterVungle().init(activity, 2, "vungle-app-id");
        idle();
        AdAdapter[] adapters = {new AdAdapterBannerSmaato(), new AdAdapterBannerVerve(), new AdAdapterBannerBigoBid(),
                new AdAdapterInterstitialBigoBid(), new AdAdapterInterstitialUnity(), new AdAdapterVideoUnity(),
                new AdAdapterInterstitialVungle()};
        for (AdAdapter adapter : adapters) {
            // Key and ad id are built from the class name, so the adapterKey and adId in each
            // message show which adapter sent it; the last argument is the ad type.
            adapter.init(activity, "slot-" + adapter.getClass().getSimpleName(), "id-" + adapter.getClass().getSimpleName(), 1);
            adapter.preload();
            idle();
            // Bidding adapters get a full auction round: query, win and show, query again, lose,
            // then drop callbacks.
            if (adapter instanceof IAdBidding) {
                IAdBidding bidding = (IAdBidding) adapter;
                bidding.bidQueryPrice();
                idle();
                bidding.notifyWin(0.4f);
                adapter.show();
                idle();
                bidding.bidQueryPrice();
                idle();
                // No idle comes between this query and the loss and destructCallback, so anything
                // the query queued on the looper runs only at the idle that follows them.
                bidding.notifyLoss(0.6f);
                bidding.bidQueryPrice();
                bidding.destructCallback();
                idle();
            } else {
                adapter.show();
                idle();
            }
            // Banner calls and onDestroy go to every adapter type; AdAdapter's own versions of
            // these methods do nothing.
            adapter.showBanner();
            adapter.hideBanner();
            adapter.onDestroy();
        }
        // Ends the activity, which makes GameActivity hand onDestroy to IAPUtils.
        controller.pause().stop().destroy();

        System.out.println("--- what reached the game ---");
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            // IAPJniHelper carries IAP calls to the game and SendMessage2Cpp carries adapter and
            // application messages; all other tags are skipped.
            if (log.tag.equals("IAPJniHelper") || log.tag.equals("SendMessage2Cpp")) {
                System.out.println(log.tag + ": " + log.msg);
            }
        }
    }
}
