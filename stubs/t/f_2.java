/* Stand-in (billing service): hears a consumption's result. */
package t;

public interface f_2 {
    void a(com.android.billingclient.api.d_2 billingResult, String purchaseToken);
}
