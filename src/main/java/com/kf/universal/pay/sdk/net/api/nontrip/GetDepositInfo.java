/*
 * Request parameters for the getDepositInfo API method: a biz_content string plus its sign and
 * sign_type.
 */
package com.kf.universal.pay.sdk.net.api.nontrip;

import com.kf.universal.pay.sdk.net.api.ApiMethod;

import java.io.Serializable;

@ApiMethod(value = "getDepositInfo")
public class GetDepositInfo implements Serializable {

    public String biz_content;
    public String sign;
    public String sign_type;
}
