/*
 * Wraps a result callback so that a failed result with no message reaches the presenter carrying a
 * preset title and message.
 */
package com.didi.payment.sign.presenter;

import android.text.TextUtils;

import com.didi.payment.sign.sdk.open.callback.ResultCallback;

class FallbackResultCallback implements ResultCallback {

    final SignPresenter presenter;
    final String fallbackMessage;
    final String fallbackTitle;

    FallbackResultCallback(SignPresenter presenter, String fallbackMessage, String fallbackTitle) {
        this.presenter = presenter;
        this.fallbackMessage = fallbackMessage;
        this.fallbackTitle = fallbackTitle;
    }

    @Override
    public void onResult(int resultCode, String title, String message) {
        // The title is replaced together with the message: resultCode 5, an empty message and
        // fallbackMessage "Retry" give the presenter fallbackTitle and "Retry"; resultCode 0
        // always passes through unchanged.
        if (resultCode != 0 && TextUtils.isEmpty(message) && !TextUtils.isEmpty(fallbackMessage)) {
            message = fallbackMessage;
            title = fallbackTitle;
        }
        presenter.onResult(resultCode, title, message);
    }
}
