/*
 * Product kinds named in the config; config values must match these names exactly.
 */
package com.belvalix.iap;

public enum IAPProductType {
    Consumable,
    Non_Consumable
}
