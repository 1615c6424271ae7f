/*
 * Gson-mapped deduction entry whose fields mostly bind to snake_case JSON keys; amounts such as
 * deduction and deductionLeft stay strings, while cost is a long.
 */
package com.kf.universal.pay.sdk.method.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Because the class is Serializable, a non-null displayKey must also be Serializable or Java
 * serialization of an entry fails.
 */
public class DeductionInfo implements Serializable{
    /**
     * Gson fills type with whatever int the JSON holds, so values outside these constants, such as
     * 4 or 7, reach callers unchanged.
     */
    public static final int DEDUCTION_TYPE_1 = 1;
    public static final int DEDUCTION_TYPE_2 = 2;
    public static final int DEDUCTION_TYPE_3 = 3;
    public static final int DEDUCTION_TYPE_5 = 5;
    public static final int DEDUCTION_TYPE_6 = 6;
    public static final int DEDUCTION_TYPE_8 = 8;

    @SerializedName("type")
    public int type;

    @SerializedName("name")
    public String name;

    @SerializedName("deduction")
    public String deduction;

    @SerializedName("deduction_left")
    public String deductionLeft;

    @SerializedName("brand_coupon_id")
    public String brandCouponId;

    @SerializedName("coupon_id")
    public String couponId;

    @SerializedName("cost")
    public long cost;

    public String deduction_id;

    public String info;

    @SerializedName("tag")
    public String tag;

    @SerializedName("tag_icon")
    public String tag_icon;

    @SerializedName("channel_id")
    public int channelId;

    @SerializedName("show_cancel_btn")
    public int showCancelBtn;

    @SerializedName("url")
    public String url;

    @SerializedName("status")
    public int status;

    @SerializedName("display_key")
    public DeductionDisplayKey displayKey;
}
