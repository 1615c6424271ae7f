/*
 * Gson model for an agreement prompt: the text to show plus a list of named contract links.
 */
package com.kf.universal.pay.sdk.method.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentAgreement {

    @SerializedName("agree_text")
    public String agreeText;

    /**
     * Gson leaves this null when the JSON has no contracts key.
     */
    @SerializedName("contracts")
    public List<AgreementContract> contracts;

    public static class AgreementContract {
        @SerializedName("name")
        public String name;

        @SerializedName("url")
        public String url;
    }
}
