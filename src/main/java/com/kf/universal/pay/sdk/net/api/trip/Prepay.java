/*
 * Request fields for the prePay API method: order and cart order ids, appid, terminal, pay
 * channels, and coupon, times card and brand coupon ids, all as strings.
 */
package com.kf.universal.pay.sdk.net.api.trip;

import com.kf.universal.pay.sdk.net.api.ApiMethod;

import java.io.Serializable;

@ApiMethod(value = "prePay")
public class Prepay implements Serializable {

    public String token;
    public String out_trade_id;
    public String cart_out_trade_ids;
    public String appid;
    public String tc_terminal;
    public String pay_channels;
    public String coupon_id;
    public String times_card_id;
    public String brand_coupon_id;
}
