/*
 * Parses the game's IAP JSON into an enable flag, a consumeAsNonConsume flag and an ordered map
 * from product id to type, and answers lookups on them. The products object is required, and each
 * of its values must name an IAPProductType exactly. Any parse or type failure clears the map and
 * leaves both flags false, so the config counts as disabled.
 */
package com.belvalix.iap;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 游戏传入的内购配置，格式见 README：
 * {"enable":true,"consumeAsNonConsume":false,"products":{"coins_100":"Consumable","no_ads":"Non_Consumable"}}
 * 无法解析的配置视为不启用。
 */
public class IAPConfig {
    private boolean enable = false;
    private boolean consumeAsNonConsume = false;
    /**
     * Keeps ids in the order keys() yields them, which is the order getProductIds returns.
     */
    private final Map<String, IAPProductType> products = new LinkedHashMap<>();

    public IAPConfig() {
    }

    public IAPConfig(String json) {
        try {
            JSONObject config = new JSONObject(json);
            JSONObject productTypes = config.getJSONObject("products");
            for (Iterator<String> ids = productTypes.keys(); ids.hasNext(); ) {
                String id = ids.next();
                products.put(id, IAPProductType.valueOf(productTypes.getString(id)));
            }
            consumeAsNonConsume = config.optBoolean("consumeAsNonConsume", false);
            // The flags are set only after every product has parsed, so a bad entry can never
            // leave enable true.
            enable = config.optBoolean("enable", false);
        } catch (JSONException | IllegalArgumentException e) {
            IAPLogger.log("IAPConfig", "IAPConfig", "配置解析失败，不启用: " + e.getMessage());
            // Drops the products added before the entry that failed.
            products.clear();
        }
    }

    public boolean isNotEnable() {
        return !enable;
    }

    public boolean isConsumeAsNonConsume() {
        return consumeAsNonConsume;
    }

    public IAPProductType getProductType(String productId) {
        return products.get(productId);
    }

    /**
     * Returns, in map order, the ids whose type is among the given types; an empty array gives an
     * empty list.
     */
    public List<String> getProductIds(IAPProductType[] types) {
        List<String> ids = new ArrayList<>();
        List<IAPProductType> wanted = Arrays.asList(types);
        for (Map.Entry<String, IAPProductType> product : products.entrySet()) {
            if (wanted.contains(product.getValue())) {
                ids.add(product.getKey());
            }
        }
        return ids;
    }
}
