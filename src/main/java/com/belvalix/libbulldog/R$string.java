/*
 * Maps the libbulldog package's named string resources to integer resource IDs, one static field
 * per string, for lookup through Android's resource APIs.
 */
package com.belvalix.libbulldog;

public final class R$string {
    public static int adConfigData = 2131886108;
    public static int adjust_app_token = 2131886110;
    public static int admobBigBannerId = 2131886111;
    public static int appsFlyerId = 2131886132;
    public static int facebookSmallAdID = 2131886265;
    public static int facebook_app_id = 2131886266;
    public static int facebook_invite_url = 2131886268;
    public static int facebook_referral_key = 2131886269;
    public static int max_sdk_key = 2131886304;
    public static int um_channel_list = 2131886537;
    public static int um_country_list = 2131886538;
    public static int um_type = 2131886539;
    public static int um_weight_list = 2131886540;

    /**
     * The private constructor blocks instantiation, since only the static fields are meant to be
     * read.
     */
    private R$string() {
    }
}
