/* Stand-in (billing service): hears the product details found. */
package t;

import com.android.billingclient.api.e_2;

import java.util.List;

public interface h_2 {
    void a(com.android.billingclient.api.d_2 billingResult, List<e_2> productDetails);
}
