/*
 * Request fields for the getPayInfo API method outside a trip: token, out_trade_id, appid and
 * tc_terminal.
 */
package com.kf.universal.pay.sdk.net.api.nontrip;

import com.kf.universal.pay.sdk.net.api.ApiMethod;

import java.io.Serializable;

//非打车支付详情
@ApiMethod(value = "getPayInfo")
public class NonTripGetPayInfo implements Serializable {
    public String token;
    public String out_trade_id;
    public String appid;
    public String tc_terminal;
}
