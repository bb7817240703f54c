/* Stand-in (billing service): hears the purchases found. */
package t;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface j_2 {
    void a(com.android.billingclient.api.d_2 billingResult, List<Purchase> purchases);
}
