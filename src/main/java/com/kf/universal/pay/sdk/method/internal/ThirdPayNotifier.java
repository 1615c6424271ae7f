/*
 * Runnable that, when run, hands the stored result to the method's callback.
 */
package com.kf.universal.pay.sdk.method.internal;

import com.kf.universal.pay.sdk.model.ThirdPayResult;

class ThirdPayNotifier implements Runnable {
    final PayMethod method;
    final ThirdPayResult result;

    ThirdPayNotifier(PayMethod thirdPayMethod, ThirdPayResult thirdPayResult) {
        method = thirdPayMethod;
        result = thirdPayResult;
    }

    @Override
    public void run() {
        // The callback is read at run time, not at construction, so one cleared before then drops
        // the result.
        if (method.mCallBack != null)
            method.mCallBack.onResult(result);
    }
}
