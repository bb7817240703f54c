/* Stand-in (billing service): hears the purchase history found. */
package t;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;

public interface i_2 {
    void a(com.android.billingclient.api.d_2 billingResult, List<PurchaseHistoryRecord> records);
}
