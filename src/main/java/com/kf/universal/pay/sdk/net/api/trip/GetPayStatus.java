/*
 * Request fields for the getPayStatus API method, which queries payment state by token and
 * out_trade_id.
 */
package com.kf.universal.pay.sdk.net.api.trip;

import com.kf.universal.pay.sdk.net.api.ApiMethod;

import java.io.Serializable;

// 支付状态查询
@ApiMethod(value = "getPayStatus")
public class GetPayStatus implements Serializable {

    public String token;
    public String out_trade_id;
}
