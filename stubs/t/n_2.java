/* Stand-in (billing service): hears the SKU details found. */
package t;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface n_2 {
    void a(com.android.billingclient.api.d_2 billingResult, List<SkuDetails> skuDetails);
}
