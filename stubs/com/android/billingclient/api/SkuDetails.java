/* Stand-in (billing service): a product of the local store's catalog, as V5 queries return it. */
package com.android.billingclient.api;

import org.json.JSONObject;

public class SkuDetails {
    private final JSONObject entry;
    private final String type;

    SkuDetails(JSONObject entry, String type) {
        this.entry = entry;
        this.type = type;
    }

    public String a() {
        return type;
    }

    public String c() {
        return entry.optString("price");
    }

    public String d() {
        return entry.optString("productId");
    }

    public String e() {
        return entry.optString("title");
    }
}
