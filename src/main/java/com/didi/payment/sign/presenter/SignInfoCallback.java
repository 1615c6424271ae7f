package com.didi.payment.sign.presenter;

import com.didi.payment.sign.R;
import com.didi.payment.sign.server.bean.SignInfo;
import com.didi.sdk.util.ToastHelper;
import com.didichuxing.foundation.rpc.fortythreeolsmac;

import java.io.IOException;

class SignInfoCallback implements fortythreeolsmac.fortythreeprcmqbtk_2<SignInfo> {

    final SignPresenter callback;

    SignInfoCallback(SignPresenter callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(SignInfo signInfo) {
        handleSignInfo(signInfo);
    }

    /**
     * Loading is dismissed before the errNo check, so it never stays on screen.
     */
    public void handleSignInfo(SignInfo signInfo) {
        callback.view.dismissLoading();
        if (signInfo.errNo == 0) {
            // On success the status is reloaded for the same contract before the server's message
            // is shown. A non-zero errNo shows nothing.
            callback.refreshSignStatus(callback.contractId);
            ToastHelper.fortythreevczkx(callback.view.getActivity(), signInfo.dialogMsg);
        }
    }

    @Override
    public void onFailure(IOException e) {
        callback.view.dismissLoading();
        ToastHelper.fortythreedacqvkid(callback.view.getContext(), R.string.wallet_toast_network_failed);
    }
}
