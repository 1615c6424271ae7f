/*
 * Receives a SignInfo reply: loading is dismissed on every outcome, and a zero errNo triggers a
 * status refresh for the presenter's contractId.
 */
package com.didi.payment.sign.presenter;

import com.didi.payment.sign.R;
import com.didi.payment.sign.server.bean.SignInfo;
import com.didi.sdk.util.ToastHelper;
import com.didichuxing.foundation.rpc.fortythreeolsmac;

import java.io.IOException;

class SignInfoCallback implements fortythreeolsmac.fortythreeprcmqbtk_2<SignInfo> {

    final SignPresenter presenter;

    SignInfoCallback(SignPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SignInfo signInfo) {
        handleSignInfo(signInfo);
    }

    public void handleSignInfo(SignInfo signInfo) {
        presenter.view.dismissLoading();
        // A non-zero errNo only dismisses loading, with no further feedback; signInfo must be
        // non-null because errNo is read directly.
        if (signInfo.errNo == 0) {
            presenter.refreshSignStatus(presenter.contractId);
            ToastHelper.fortythreevczkx(presenter.view.getActivity(), signInfo.dialogMsg);
        }
    }

    @Override
    public void onFailure(IOException e) {
        presenter.view.dismissLoading();
        ToastHelper.fortythreedacqvkid(presenter.view.getContext(), R.string.wallet_toast_network_failed);
    }
}
