package com.didi.payment.sign.sdk.open.callback;

/**
 * 可取消的结果回调
 */
public interface CancelableCallback extends ResultCallback{

    /**
     * 取消
     */
    void onCancel();

    /**
     * 失败
     */
    void onFailure();
}
