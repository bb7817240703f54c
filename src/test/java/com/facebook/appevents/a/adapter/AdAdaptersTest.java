/*
 * Drives the banner, interstitial and rewarded-video ad adapters of several networks inside a
 * started GameActivity under Robolectric, and checks the views they build and the events they send
 * to the game. Events reach the game as log entries under the tag SendMessage2Cpp; game() reads
 * these entries and clears them, so each assertion sees only what happened since the one before.
 * Load and show results that the SDKs post to the main looper arrive only when idle() or idleFor()
 * runs it, so tests run the looper between a call and its check. Static switches on the SDK
 * classes, the banner config and a system property steer the outcomes, and tearDown puts them back
 * after every test.
 */
package com.facebook.appevents.a.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.cyvebex.application.GameActivity;
import com.facebook.appevents.a.TestAdManager;
import com.facebook.appevents.a.adapter.bigo.bidding.AdAdapterBannerBigoBid;
import com.facebook.appevents.a.adapter.bigo.bidding.AdAdapterInterstitialBigoBid;
import com.facebook.appevents.a.adapter.smaato.AdAdapterBannerSmaato;
import com.facebook.appevents.a.adapter.unity.AdAdapterInterstitialUnity;
import com.facebook.appevents.a.adapter.unity.AdAdapterUnity;
import com.facebook.appevents.a.adapter.unity.AdAdapterVideoUnity;
import com.facebook.appevents.a.adapter.verve.AdAdapterBannerVerve;
import com.facebook.appevents.a.adapter.vungle.AdAdapterInterstitialVungle;
import com.facebook.appevents.a.adapter.vungle.AdAdapterVungle;
import com.facebook.appevents.a.cfg.AdBannerCfg;
import com.smaato.sdk.banner.widget.BannerView;
import com.unity3d.ads.UnityAds;

import net.pubnative.lite.sdk.HyBid;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/** Each adapter driven as the game's ad manager drives it, seen at what reaches the game. */
@RunWith(RobolectricTestRunner.class)
public class AdAdaptersTest {
    /**
     * These are the two events a successful preload sends, in this order; with() appends whatever
     * a test expects after them.
     */
    private static final List<String> LOADED = List.of("onSdkAdStartLoading", "onSdkAdLoaded");

    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the content view exists
        // for a banner to attach its container to.
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // These fields are static and outlive a test, so a value set in one test would leak into
        // the next; each is restored to the value the other tests assume.
        AdBannerCfg.backgroundImageResource = -1;
        AdBannerCfg.backgroundImageResource2 = -1;
        TestAdManager.isTestSmaato = false;
        BannerView.fill = true;
        HyBid.initialized = true;
        UnityAds.initialized = false;
        UnityAds.viewerEnds = UnityAds.UnityAdsShowCompletionState.COMPLETED;
        // The Bigo bid tests read their price from this property, so it must not carry over
        // between tests.
        System.clearProperty("bigo.bid.price");
    }

    private static void idle() {
        // Runs only the tasks that are due now; tasks delayed into the future, such as a banner's
        // expiry, need idleFor() to move the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What reached the game since the last call: each event with its detail. */
    private static List<String> game() {
        // A message of the form name({...,"detail":"text"}) becomes "name text"; with an empty
        // detail the trim leaves just the name, and a message that does not match is kept whole.
        List<String> events = ShadowLog.getLogsForTag("SendMessage2Cpp").stream()
                .map(log -> log.msg.replaceAll("^(\\w+)\\(\\{.*\"detail\":\"(.*)\"\\}\\)$", "$1 $2").trim())
                .collect(Collectors.toList());
        // Clearing drops every tag, so a later lookup of the BigoAds tag also starts from this
        // point.
        ShadowLog.clear();
        return events;
    }

    /**
     * Copies first because List.of lists are immutable.
     */
    private static List<String> with(List<String> first, String... more) {
        List<String> all = new java.util.ArrayList<>(first);
        all.addAll(List.of(more));
        return all;
    }

    private static View adIn(ViewGroup layout) {
        // Asserting exactly one child makes a stale ad left beside a new one fail the test.
        assertEquals(1, layout.getChildCount());
        return layout.getChildAt(0);
    }

    // Job 10
    @Test
    public void theBannerContainerSitsAtTheBottomAndShowsAndHides() {
        AdAdapterBannerVerve banner = new AdAdapterBannerVerve();
        // init alone builds and attaches the whole container, before any ad is loaded.
        banner.init(activity, "zone", "", 1);
        assertSame(activity.findViewById(android.R.id.content), banner.adLayout.getParent());
        assertEquals(Gravity.BOTTOM, banner.adLayout.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
        assertSame(banner.adViewLayout, adIn(banner.adLayout));
        assertEquals(50, banner.adViewLayout.getLayoutParams().height);
        assertEquals(Color.BLACK, ((ColorDrawable) banner.adViewLayout.getBackground()).getColor());
        // The container stays hidden until show().
        assertEquals(View.GONE, banner.adLayout.getVisibility());

        // The looper must run between preload() and show(), or the loaded ad has not arrived yet.
        banner.preload();
        idle();
        banner.show();
        assertTrue(adIn(banner.adViewLayout).isShown());
        assertEquals(View.VISIBLE, banner.adLayout.getVisibility());
        // Hiding and showing toggle only the outer container's visibility; the ad view stays
        // inside it.
        banner.hideBanner();
        assertEquals(View.GONE, banner.adLayout.getVisibility());
        banner.showBanner();
        assertEquals(View.VISIBLE, banner.adLayout.getVisibility());
    }

    @Test
    public void withABackgroundImageTheAdSitsInItsOwnLayout() {
        // With both background resources set, an extra layout sits between the ad and
        // adViewLayout, and both heights differ from the plain 50.
        AdBannerCfg.backgroundImageResource = android.R.color.darker_gray;
        AdBannerCfg.backgroundImageResource2 = android.R.color.white;
        AdAdapterBannerBigoBid banner = new AdAdapterBannerBigoBid();
        banner.init(activity, "slot", "", 1);
        assertSame(banner.adViewBgLayout, adIn(banner.adViewLayout));
        assertEquals(62, banner.adViewLayout.getLayoutParams().height);
        assertEquals(53, banner.adViewBgLayout.getLayoutParams().height);

        // A price query alone fetches an ad that show() can place; this test never calls
        // preload().
        banner.bidQueryPrice();
        idle();
        banner.show();
        assertTrue(adIn(banner.adViewBgLayout).isShown());
    }

    // Job 11
    @Test
    public void smaatoLoadsIntoTheCacheAndShowSwapsTheViews() {
        AdAdapterBannerSmaato banner = new AdAdapterBannerSmaato();
        banner.init(activity, "app", "smaato-space", 1);
        // Each preload loads a new BannerView into a cache; show() moves the cached view into the
        // layout.
        banner.preload();
        idle();
        banner.show();
        View first = adIn(banner.adViewLayout);
        assertTrue(first instanceof BannerView);
        // A second load does not touch the view already shown; only the next show() swaps it for
        // the new one.
        banner.preload();
        idle();
        assertSame(first, adIn(banner.adViewLayout));
        banner.show();
        View second = adIn(banner.adViewLayout);
        assertTrue(second != first && second.isShown());
        second.performClick();
        assertEquals(with(LOADED, "onSdkAdShowing", "onSdkAdStartLoading", "onSdkAdLoaded", "onSdkAdShowing",
                "onSdkAdClicked", "onPauseGameByAd"), game());

        // Moving the clock by TTL_MS fires the expiry timer of each of the two loaded views, and
        // each expiry reaches the game as a failed loaded state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BannerView.TTL_MS));
        assertEquals(List.of("onSdkChangeLoadedState2Failed", "onSdkChangeLoadedState2Failed"), game());
    }

    @Test
    public void smaatoTellsNoFillFromErrorsUsesTheTestIdAndStopsWhenDestroyed() {
        AdAdapterBannerSmaato banner = new AdAdapterBannerSmaato();
        // An empty ad space makes the load an invalid request, reported with the "error:" prefix.
        banner.init(activity, "app", "", 1);
        banner.preload();
        idle();
        assertEquals(List.of("onSdkAdStartLoading", "onSdkAdLoadError error: error INVALID_REQUEST"), game());

        // In test mode the adapter loads with a test ad space instead of the empty one, so the
        // load succeeds.
        TestAdManager.isTestSmaato = true;
        banner.preload();
        idle();
        assertEquals(LOADED, game());

        // A network with no ad is reported with the "no fill:" prefix, apart from other errors.
        BannerView.fill = false;
        banner.preload();
        idle();
        assertEquals(List.of("onSdkAdStartLoading", "onSdkAdLoadError no fill: error NO_AD_AVAILABLE"), game());

        BannerView.fill = true;
        banner.preload();
        idle();
        // After onDestroy the expiry does not reach the game, so only the load events are logged.
        banner.onDestroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BannerView.TTL_MS));
        assertEquals(LOADED, game());
    }

    // Job 12
    @Test
    public void verveLoadsShowsCountsTheImpressionAndClicks() {
        AdAdapterBannerVerve banner = new AdAdapterBannerVerve();
        banner.init(activity, "zone", "", 1);
        // The error is reported at once, without a start-loading event and without running the
        // looper.
        HyBid.initialized = false;
        banner.preload();
        assertEquals(List.of("onSdkAdLoadError error: sdk isn't init"), game());

        HyBid.initialized = true;
        banner.preload();
        idle();
        banner.show();
        adIn(banner.adViewLayout).performClick();
        assertEquals(with(LOADED, "onSdkAdShowing", "onSdkAdClicked", "onPauseGameByAd"), game());

        // After onDestroy the ad view is still in the layout, but a click on it sends nothing.
        banner.onDestroy();
        adIn(banner.adViewLayout).performClick();
        assertEquals(List.of(), game());
    }

    // Job 13
    @Test
    public void bigoBannerBidsShowsTheQueriedAdAndHearsTheAuction() {
        // The Bigo SDK answers each price query with this value.
        System.setProperty("bigo.bid.price", "0.75");
        AdAdapterBannerBigoBid banner = new AdAdapterBannerBigoBid();
        banner.init(activity, "slot", "", 1);
        banner.preload();
        // The preload and two queries together give one load and one price event.
        banner.bidQueryPrice();
        banner.bidQueryPrice();
        idle();
        // The win is passed to the SDK, which logs it under the BigoAds tag.
        banner.notifyWin(0.5f);
        banner.show();
        View ad = adIn(banner.adViewLayout);
        ad.performClick();
        assertEquals("notifyWin(0.5)", ShadowLog.getLogsForTag("BigoAds").get(0).msg);
        assertEquals(with(LOADED, "OnSdkPriceReady 0.75", "onSdkAdShowing", "onSdkAdClicked", "onPauseGameByAd"), game());

        banner.bidQueryPrice();
        idle();
        banner.notifyLoss(1.25f);
        banner.show();
        View next = adIn(banner.adViewLayout);
        // The next query's ad replaces the one shown first, which is released.
        banner.bidQueryPrice();
        idle();
        // The replaced ad and, after onDestroy, the current one send nothing when clicked.
        ad.performClick();
        banner.onDestroy();
        next.performClick();
        // get(0) is the loss because game() cleared the log after the first round.
        assertEquals("notifyLoss(1.25)", ShadowLog.getLogsForTag("BigoAds").get(0).msg);
        // Later queries report only the price, with no load events.
        assertEquals(List.of("OnSdkPriceReady 0.75", "onSdkAdShowing", "OnSdkPriceReady 0.75"), game());
    }

    @Test
    public void bigoBannerPriceErrorsAndDestructedQueries() {
        AdAdapterBannerBigoBid noBid = new AdAdapterBannerBigoBid();
        noBid.init(activity, "slot", "", 1);
        // With the property empty the query ends in a price error; with an empty slot id the query
        // fails outright.
        System.setProperty("bigo.bid.price", "");
        noBid.bidQueryPrice();
        idle();
        AdAdapterBannerBigoBid noSlot = new AdAdapterBannerBigoBid();
        noSlot.init(activity, "", "", 1);
        noSlot.bidQueryPrice();
        idle();
        assertEquals(List.of("OnSdkPriceError price is 0.", "OnSdkPriceError query price fail : Slot id is empty"), game());

        // destructCallback before the looper runs drops the pending query's result.
        noSlot.bidQueryPrice();
        noSlot.destructCallback();
        idle();
        assertEquals(List.of(), game());
    }

    // Job 14
    @Test
    public void bigoInterstitialBidsAndShows() {
        AdAdapterInterstitialBigoBid interstitial = new AdAdapterInterstitialBigoBid();
        interstitial.init(activity, "slot", "", 2);
        // show() before any load sends onSdkAdClosed at once, the first event expected below.
        interstitial.show();
        interstitial.preload();
        interstitial.bidQueryPrice();
        interstitial.bidQueryPrice();
        idle();
        interstitial.notifyWin(0.5f);
        interstitial.show();
        idle();
        // Showing the same ad again fails, which closes it for the game.
        interstitial.show();
        idle();
        assertEquals("notifyWin(0.5)", ShadowLog.getLogsForTag("BigoAds").get(0).msg);
        // The first show ends in one close after showing and pausing; the repeated show adds only
        // the last close.
        assertEquals(List.of("onSdkAdClosed", "onSdkAdStartLoading", "onSdkAdLoaded", "OnSdkPriceReady 0.5",
                "onSdkAdShowing", "onPauseGameByAd", "onSdkAdClosed", "onSdkAdClosed"), game());
    }

    @Test
    public void bigoInterstitialPriceErrorsAndDestructedQueries() {
        AdAdapterInterstitialBigoBid interstitial = new AdAdapterInterstitialBigoBid();
        interstitial.init(activity, "slot", "", 2);
        System.setProperty("bigo.bid.price", "");
        interstitial.bidQueryPrice();
        idle();
        interstitial.bidQueryPrice();
        // Only two errors reach the game although three queries run, since the destructed one
        // reports nothing.
        interstitial.destructCallback();
        idle();
        AdAdapterInterstitialBigoBid noSlot = new AdAdapterInterstitialBigoBid();
        noSlot.init(activity, "", "", 2);
        noSlot.bidQueryPrice();
        idle();
        assertEquals(List.of("OnSdkPriceError price is 0.", "OnSdkPriceError query price fail : Slot id is empty"), game());
    }

    // Job 15
    @Test
    public void unityStartsThenLoadsAndShowsAnInterstitial() {
        AdAdapterInterstitialUnity interstitial = new AdAdapterInterstitialUnity();
        interstitial.init(activity, "app", "interstitial", 3);
        // Before the Unity SDK is started, preload fails at once.
        interstitial.preload();
        new AdAdapterUnity().init(activity, 3, "game-id");
        idle();
        interstitial.preload();
        idle();
        interstitial.show();
        idle();
        // The repeated show sends onSdkAdShowing at once; the rest of it is run by the idle()
        // below.
        interstitial.show();
        assertEquals(List.of("onSdkAdLoadError error: unity sdk not initialized", "onSdkAdStartLoading", "onSdkAdLoaded",
                "onSdkAdShowing", "onPauseGameByAd", "onSdkAdClosed", "onSdkAdShowing"), game());
        // What this runs reaches the game before the next assertion, so its close is the first
        // event there.
        idle();

        AdAdapterInterstitialUnity noPlacement = new AdAdapterInterstitialUnity();
        noPlacement.init(activity, "app", "", 3);
        // With an empty placement the load starts and then fails in the SDK's callback.
        noPlacement.preload();
        idle();
        noPlacement.show();
        assertEquals(List.of("onSdkAdClosed", "onSdkAdStartLoading",
                "onSdkAdLoadError error: unity load error: Placement id is empty", "onSdkAdClosed"), game());
    }

    @Test
    public void unityRewardsOnlyACompletedVideo() {
        new AdAdapterUnity().init(activity, 3, "game-id");
        idle();
        AdAdapterVideoUnity video = new AdAdapterVideoUnity();
        video.init(activity, "app", "rewarded", 4);
        video.preload();
        idle();
        video.show();
        idle();
        // The stub ends the next view with this state; a skipped video closes without a reward.
        UnityAds.viewerEnds = UnityAds.UnityAdsShowCompletionState.SKIPPED;
        video.preload();
        idle();
        video.show();
        idle();
        // onSdkVideoAdRewardGot appears only for the completed first view.
        assertEquals(with(LOADED, "onSdkAdShowing", "onPauseGameByAd", "onSdkVideoAdRewardGot", "onSdkAdClosed",
                "onSdkAdStartLoading", "onSdkAdLoaded", "onSdkAdShowing", "onPauseGameByAd", "onSdkAdClosed"), game());
    }

    // Job 16
    @Test
    public void vungleStartsButItsInterstitialNeverLoadsAndClosesAtOnce() {
        new AdAdapterVungle().init(activity, 5, "vungle-app");
        assertEquals("AdAdapterVungle init: 5, vungle-app", ShadowLog.getLogsForTag("【ad】AdPlatformAdapter").get(0).msg);
        AdAdapterInterstitialVungle interstitial = new AdAdapterInterstitialVungle();
        interstitial.init(activity, "app", "placement", 2);
        // Even after the Vungle start above, preload reports the SDK as not initialized, and show
        // closes at once.
        interstitial.preload();
        interstitial.show();
        assertEquals(List.of("onSdkAdLoadError error: Vungle sdk not initialized", "onSdkAdClosed"), game());
    }
}
