/*
 * Request fields for the getBillDetail API method, sent as a token and an oid.
 */
package com.kf.universal.pay.sdk.net.api.trip;

import com.kf.universal.pay.sdk.net.api.ApiMethod;

import java.io.Serializable;

//账单详情
@ApiMethod(value = "getBillDetail")
public class GetBillDetail implements Serializable {
    public String token;
    public String oid;
}
