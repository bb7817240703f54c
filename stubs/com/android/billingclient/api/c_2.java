/* Stand-in (billing service): the parameters of a purchase flow, one product. */
package com.android.billingclient.api;

import java.util.List;

public class c_2 {
    final String productId;

    private c_2(String productId) {
        this.productId = productId;
    }

    public static a_2 a() {
        return new a_2();
    }

    public static class a_2 {
        private String productId;

        /** V5: the SKU to buy. */
        public a_2 c(SkuDetails skuDetails) {
            productId = skuDetails == null ? null : skuDetails.d();
            return this;
        }

        /** V6: the products to buy. */
        public a_2 b(List<b_2> products) {
            // Keeps only the first product; an empty list gives a null product, where the real
            // build() throws.
            productId = products.isEmpty() ? null : products.get(0).productId;
            return this;
        }

        public c_2 a() {
            return new c_2(productId);
        }
    }

    public static class b_2 {
        final String productId;

        private b_2(String productId) {
            this.productId = productId;
        }

        public static a_2 a() {
            return new a_2();
        }

        public static class a_2 {
            private String productId;

            public a_2 b(e_2 productDetails) {
                productId = productDetails == null ? null : productDetails.d();
                return this;
            }

            public b_2 a() {
                return new b_2(productId);
            }
        }
    }
}
