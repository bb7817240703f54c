/* Stand-in (billing service): hears the purchases that a flow ends in. */
package t;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface k_2 {
    void onPurchasesUpdated(com.android.billingclient.api.d_2 billingResult, List<Purchase> purchases);
}
