/*
 * Payment method that needs no outside app: prepay goes straight to the callback, it reports type
 * 0 and result code 0, and it accepts any parameter as supported and available.
 */
package com.kf.universal.pay.sdk.method.internal;

import android.content.Context;

import com.kf.universal.pay.sdk.method.model.PrepayInfo;

public class InnerPayMethod extends PayMethod {
    public InnerPayMethod(Context context) {
        super(context);
    }

    @Override
    public void onPrepay(PrepayInfo prepayInfo) {
        // The prepayInfo argument is ignored, and with no callback set prepay does nothing.
        if (mCallBack != null)
            mCallBack.onPrepay();
    }

    @Override
    public int getPayType() {
        return 0;
    }

    @Override
    public <T> boolean isSupported(T payParam) {
        return true;
    }

    @Override
    public int getResultCode() {
        return 0;
    }

    @Override
    public <T> boolean isAvailable(T payParam) {
        return true;
    }
}
