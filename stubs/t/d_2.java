/* Stand-in (billing service): hears how the connection to the store goes. */
package t;

public interface d_2 {
    void onBillingServiceDisconnected();

    void onBillingSetupFinished(com.android.billingclient.api.d_2 billingResult);
}
