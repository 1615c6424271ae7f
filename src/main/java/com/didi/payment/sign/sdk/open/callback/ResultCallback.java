package com.didi.payment.sign.sdk.open.callback;

/**
 * 结果回调
 */
public interface ResultCallback {

    /**
     * 返回结果
     * @param code 错误码
     * @param errorMsg 错误信息
     * @param data 返回数据
     */
    void onResult(int code, String errorMsg, String data);
}
