/* Stand-in (billing service): the parameters of a SKU details query (V5). */
package com.android.billingclient.api;

import java.util.List;

public class g {
    final List<String> skus;
    final String skuType;

    private g(List<String> skus, String skuType) {
        this.skus = skus;
        this.skuType = skuType;
    }

    public static a_2 c() {
        return new a_2();
    }

    public static class a_2 {
        private List<String> skus;
        private String skuType;

        public a_2 b(List<String> skus) {
            this.skus = skus;
            return this;
        }

        public a_2 c(String skuType) {
            this.skuType = skuType;
            return this;
        }

        /**
         * Null SKUs or a null type are kept; the real build() throws.
         */
        public g a() {
            return new g(skus, skuType);
        }
    }
}
