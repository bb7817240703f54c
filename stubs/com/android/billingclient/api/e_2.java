/* Stand-in (billing service): a product of the local store's catalog, as V6 queries return it. */
package com.android.billingclient.api;

import org.json.JSONObject;

public class e_2 {
    private final JSONObject entry;
    private final String type;

    e_2(JSONObject entry, String type) {
        this.entry = entry;
        this.type = type;
    }

    public String a() {
        return type;
    }

    public String b() {
        return entry.optString("name");
    }

    /** The one-time purchase offer; null for a catalog entry without a price. */
    public a_2 c() {
        return entry.has("price") ? new a_2(entry.optString("price")) : null;
    }

    public String d() {
        return entry.optString("productId");
    }

    public String f() {
        return entry.optString("title");
    }

    public static class a_2 {
        private final String formattedPrice;

        a_2(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String a() {
            return formattedPrice;
        }
    }
}
