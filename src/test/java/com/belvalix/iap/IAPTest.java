/*
 * Tests IAP end to end through GameActivity and TestStore, taking the calls logged under
 * IAPJniHelper as the record of what the game receives. Each test resets the store's static state
 * and builds a fresh resumed activity. The main looper is paused, so idle() or idleFor() must run
 * before queued or delayed store work shows up. The job comments group the tests: start from
 * config, product info, purchases, restore, start-up recovery, resume and destroy, and reconnect
 * backoff.
 */
package com.belvalix.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.TestStore;
import com.cyvebex.application.GameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

/** IAP as the game drives it from the Activity, seen at what reaches IAPJniHelper. */
@RunWith(RobolectricTestRunner.class)
public class IAPTest {
    /**
     * Minimal enabled config with one consumable and one non-consumable, used by most tests.
     */
    private static final String CONFIG = "{\"enable\":true,\"products\":{\"coins_100\":\"Consumable\",\"no_ads\":\"Non_Consumable\"}}";
    /**
     * The call logged once product sync finishes.
     */
    private static final String SYNCED = "nativeOnProductInfoSyncFinished()";

    private ActivityController<GameActivity> controller;

    @Before
    public void setUp() {
        // Clears the store's purchases, history and flags, which are static and would otherwise
        // carry over from the previous test.
        TestStore.reset();
        controller = Robolectric.buildActivity(GameActivity.class).setup();
    }

    @After
    public void tearDown() {
        // Clearing this here keeps the missing catalog from reaching later tests even if the test
        // that sets it fails midway.
        System.clearProperty("billing.catalog");
    }

    private static IAP iap() {
        return IAPUtils.getInstance().getIap();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long ms) {
        // Moves the paused looper's clock forward by ms and runs the delayed tasks that fall due,
        // which the backoff timings depend on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Init then idle, so the connection and the product sync have finished by the time it returns.
     */
    private static void start(String config) {
        iap().initIAP(config);
        idle();
    }

    private static List<String> game() {
        return ShadowLog.getLogsForTag("IAPJniHelper").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * Expected failure call; for example NotReady with message m on coins_100 gives
     * "nativeOnProductPurchaseFail(coins_100, 1, m)".
     */
    private static String fail(String productId, IAPErrorCode code, String message) {
        return "nativeOnProductPurchaseFail(" + productId + ", " + code.getErrorCode() + ", " + message + ")";
    }

    private static String success(String productId) {
        return "nativeOnProductPurchaseSuccess(" + productId + ")";
    }

    private static String last(List<String> calls) {
        return calls.get(calls.size() - 1);
    }

    // Job 1
    @Test
    public void aConfigStartsTheStoreAndTellsTheGameThatProductsAreSynced() {
        // Exactly one sync call: a reset store holds no purchases or history to report.
        start(CONFIG);
        assertEquals(List.of(SYNCED), game());
    }

    @Test
    public void aConfigThatIsOffEmptyOrMalformedStartsNothing() {
        // Disabled, empty, truncated, and an unknown product type, each of which must leave IAP
        // unready.
        String[] configs = {"{\"enable\":false,\"products\":{\"coins_100\":\"Consumable\"}}", "", "{\"enable\":true,",
                "{\"enable\":true,\"products\":{\"coins_100\":\"Gold\"}}"};
        List<String> expected = new ArrayList<>();
        // Each round re-inits the same IAP; every purchase must fail at once with NotReady, and
        // not even a sync call may be logged.
        for (String config : configs) {
            start(config);
            assertNull(iap().getProductInfo("coins_100"));
            iap().purchase("coins_100");
            expected.add(fail("coins_100", IAPErrorCode.NotReady, "IAP未配置或启动失败"));
        }
        assertEquals(expected, game());
    }

    @Test
    public void theWorkerFollowsTheStoresSupportAndIsRemembered() {
        // Without ProductDetails support the V5 worker is chosen and saved as the last version;
        // turning support on and starting again switches to V6.
        TestStore.setProductDetailsSupported(false);
        start(CONFIG);
        IAPData data = new IAPData(controller.get());
        assertEquals("V5", data.getLastIAPVersion());
        assertEquals("$0.99", iap().getProductInfo("coins_100").productPrice);

        TestStore.setProductDetailsSupported(true);
        start(CONFIG);
        assertEquals("V6", data.getLastIAPVersion());
        assertEquals(List.of(SYNCED, SYNCED), game());
    }

    // Job 2
    @Test
    public void productInfoOfASyncedProduct() {
        iap().initIAP(CONFIG);
        // Sync has not run before idle, so the info is still null.
        assertNull(iap().getProductInfo("coins_100"));
        idle();
        IAPProductInfo info = iap().getProductInfo("coins_100");
        assertEquals(List.of("coins_100", "100 Coins", "inapp", "$0.99"),
                List.of(info.productId, info.productName, info.productType, info.productPrice));
        assertNull(iap().getProductInfo("gems"));
    }

    // Job 3
    @Test
    public void anUnpaidUnknownOrPendingPurchaseFails() {
        start(CONFIG);
        iap().purchase("coins_100");
        iap().purchase("gems");
        idle();
        TestStore.pay(TestStore.hold("GPA.1", "no_ads", 2));
        // gems fails at once as not configured; after idle the unpaid coins_100 flow ends as
        // UserCancel with an empty product id; the state-2 purchase reported last fails as
        // Pending.
        assertEquals(List.of(SYNCED,
                fail("gems", IAPErrorCode.ProductNotExist, "未找到ProductId: gems"),
                fail("", IAPErrorCode.UserCancel, IAPErrorCode.UserCancel.getErrorMsg()),
                fail("no_ads", IAPErrorCode.Pending, "付款未完成。")), game());
    }

    @Test
    public void aPaidPurchaseIsDeliveredOnceThenConsumedOrAcknowledged() {
        start(CONFIG);
        // State 1 is paid, so both purchases are delivered.
        Purchase coins = TestStore.hold("GPA.1", "coins_100", 1);
        Purchase noAds = TestStore.hold("GPA.2", "no_ads", 1);
        TestStore.pay(coins);
        TestStore.pay(noAds);
        idle();
        // The resume queries the store again, yet the list shows each purchase delivered only
        // once.
        controller.pause().resume();
        idle();
        assertEquals(List.of(SYNCED, success("coins_100"), success("no_ads")), game());
        // The consumable has been consumed out of the store; the non-consumable stays held with
        // i() true.
        assertFalse(TestStore.holds(coins));
        assertTrue(TestStore.holds(noAds) && noAds.i());
    }

    @Test
    public void aPurchaseBeforeTheProductsAreSyncedFailsAndQueriesAgain() {
        // With a catalog that does not exist the first product query fails; clearing the property
        // lets the retried query succeed.
        System.setProperty("billing.catalog", "no-such-catalog.json");
        start(CONFIG);
        System.clearProperty("billing.catalog");
        iap().purchase("coins_100");
        idle();
        // The purchase fails with NotReady while unsynced, and SYNCED follows once the retry runs.
        assertEquals(List.of(fail("coins_100", IAPErrorCode.NotReady, "未能与GooglePlay同步商品，正在重试，请稍后再试."), SYNCED), game());
    }

    @Test
    public void aV5FlowThatCannotStartFailsWithFlowStartError() {
        // On the V5 path, after onDestroy ends the connection, purchase cannot launch the flow and
        // fails with FlowStartError and the store's message.
        TestStore.setProductDetailsSupported(false);
        start(CONFIG);
        iap().onDestroy();
        iap().purchase("coins_100");
        assertEquals(fail("coins_100", IAPErrorCode.FlowStartError, "Service disconnected."), last(game()));
    }

    // Job 4
    @Test
    public void restoreHandsTheNonConsumablesInHistoryToTheGame() {
        // History holds one product of each type; restore must return only the non-consumable.
        TestStore.addHistory("coins_100");
        TestStore.addHistory("no_ads");
        start(CONFIG);
        iap().restorePurchases();
        idle();
        assertEquals(List.of(SYNCED, "nativeOnRestorePurchasesFinished([\"no_ads\"])"), game());
    }

    // Job 5
    @Test
    public void purchasesFoundAtStartAreHandledOnce() {
        Purchase delivered = TestStore.hold("GPA.1", "coins_100", 1);
        Purchase lost = TestStore.hold("GPA.2", "coins_100", 1);
        // GPA.1 is recorded as delivered but not consumed, so only GPA.2 may be delivered again.
        new IAPData(controller.get()).addUnconsumedPurchase("GPA.1");
        start(CONFIG);
        controller.pause().resume();
        idle();
        // One success for GPA.2, logged before SYNCED, even after a resume queries the store
        // again.
        assertEquals(List.of(success("coins_100"), SYNCED), game());
        // Both held purchases are consumed, including the one delivered before, which gets no
        // second delivery.
        assertFalse(TestStore.holds(delivered) || TestStore.holds(lost));
    }

    @Test
    public void withConsumeAsNonConsumeConsumablesInHistoryAreSynced() {
        TestStore.addHistory("coins_100");
        TestStore.addHistory("no_ads");
        // Adds consumeAsNonConsume:true to the config; at start the consumable in history is
        // synced to the game, while no_ads is left out of that list.
        start(CONFIG.replace("{\"enable\":true,", "{\"enable\":true,\"consumeAsNonConsume\":true,"));
        assertEquals(List.of("nativeSyncPurchasedProducts([\"coins_100\"])", SYNCED), game());
    }

    // Job 6
    @Test
    public void resumeQueriesAgainButNotRightAfterAFlowAndDestroyEndsTheConnection() {
        start(CONFIG);
        iap().purchase("coins_100");
        idle();
        // Held after the flow began; the first resume right after a flow does not query, so the
        // flow ends as UserCancel.
        TestStore.hold("GPA.1", "coins_100", 1);
        controller.pause().resume();
        idle();
        assertEquals(fail("", IAPErrorCode.UserCancel, IAPErrorCode.UserCancel.getErrorMsg()), last(game()));
        // This resume does query, and the held purchase is delivered.
        controller.pause().resume();
        idle();
        assertEquals(success("coins_100"), last(game()));

        controller.pause().stop().destroy();
        TestStore.addHistory("no_ads");
        iap().restorePurchases();
        idle();
        // After destroy, restore adds nothing: the log still holds only SYNCED, the cancel and the
        // success.
        assertEquals(3, game().size());
    }

    // Job 7
    @Test
    public void reconnectsWithGrowingDelaysThatStartOverAfterSuccess() {
        // The first connect fails and retries after 1000 ms, which fails too; the next retry waits
        // 2000 ms, so SYNCED appears at exactly 3000 ms, not at 2999.
        TestStore.setAvailable(false);
        start(CONFIG);
        idleFor(1000);
        TestStore.setAvailable(true);
        idleFor(1999);
        assertEquals(List.of(), game());
        idleFor(1);
        assertEquals(List.of(SYNCED), game());

        TestStore.addHistory("no_ads");
        // After a success the delays start over: the restore made while disconnected reports
        // nothing, a reconnect comes within 1000 ms rather than the 4000 ms doubling would reach
        // next, and the second restore reports no_ads.
        TestStore.disconnect();
        iap().restorePurchases();
        idleFor(1000);
        iap().restorePurchases();
        idle();
        assertEquals(List.of(SYNCED, "nativeOnRestorePurchasesFinished([\"no_ads\"])"), game());
    }

    @Test
    public void backoffIsCappedAndStopsAfterMaxRetries() {
        // Limit 3, first delay 100, cap 150: the delays are 100, 150, 150, and the fourth call is
        // refused.
        ExponentialBackoff backoff = new ExponentialBackoff(3, 100, 150);
        AtomicInteger runs = new AtomicInteger();
        for (long delay : new long[]{100, 150, 150, 150}) {
            backoff.retry(runs::incrementAndGet);
            // Stopping 1 ms short shows the task never runs early; the next millisecond runs it,
            // except for the refused fourth call, where the count stays at 3.
            idleFor(delay - 1);
            int before = runs.get();
            idleFor(1);
            assertEquals(Math.min(before + 1, 3), runs.get());
        }
        // After reset a retry is accepted again with the first delay of 100.
        backoff.reset();
        backoff.retry(runs::incrementAndGet);
        idleFor(100);
        assertEquals(4, runs.get());
    }
}
