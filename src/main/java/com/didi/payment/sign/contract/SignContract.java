/*
 * Declares the contract between the signing presenter and its screen (View), and a listener for
 * signing outcomes (SignCallback); the presenter-package callbacks below reach the screen only
 * through View.
 */
package com.didi.payment.sign.contract;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.didi.payment.sign.sdk.sign.SignSuccessCallback;
import com.didi.payment.sign.server.bean.AutoPayInfo;
import com.didi.payment.sign.server.bean.SignInfo;
import com.didi.payment.sign.server.bean.SignStatus;

public interface SignContract {

    interface View {
        FragmentActivity getActivity();

        Context getContext();

        /**
         * The presenter callbacks pass cancelable=false while a signing result is still pending.
         */
        void showLoading(String msg, boolean cancelable);

        void dismissLoading();

        void showError(String message);

        void showToast(String message);

        void showMessage(String message);

        /**
         * Receives the status only when the server returned errNo 0; every other reply arrives
         * through showError.
         */
        void onSignStatus(SignStatus status);

        void onSignError(String message);
    }

    interface SignCallback {

        void onSignResult(SignSuccessCallback callback);

        void onSignSuccess(SignInfo signInfo, int channelId);

        void onSignFailed(int channelId);

        void onSignCancel(int channelId);

        void onResultCode(int code);

        void updateAutoPay(AutoPayInfo autoPayInfo, boolean success);
    }
}
