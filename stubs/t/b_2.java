/* Stand-in (billing service): hears an acknowledgement's result. */
package t;

public interface b_2 {
    void a(com.android.billingclient.api.d_2 billingResult);
}
