/*
 * Routes a sign-status reply by errNo: 0 hands the status to the view, 101 shows a dialog with the
 * server message whose buttons go through SignStatusDialogListener, and any other code shows
 * errMsg as an error.
 */
package com.didi.payment.sign.presenter;

import com.didi.payment.sign.server.bean.SignStatus;
import com.didi.payment.sign.utils.DialogUtils;
import com.didichuxing.foundation.rpc.fortythreeolsmac;

import java.io.IOException;

class SignStatusCallback implements fortythreeolsmac.fortythreeprcmqbtk_2<SignStatus> {

    final SignPresenter presenter;

    SignStatusCallback(SignPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SignStatus signStatus) {
        handleStatus(signStatus);
    }

    public void handleStatus(SignStatus signStatus) {
        if (signStatus == null) {
            // A null body is handled like a network failure, with showError and an empty message.
            presenter.view.showError("");
            return;
        }
        if (signStatus.errNo == 101) {
            DialogUtils.showDialog(presenter.view.getActivity(), signStatus.errMsg, new SignStatusDialogListener(this));
        } else if (signStatus.errNo == 0) {
            presenter.view.onSignStatus(signStatus);
        } else {
            presenter.view.showError(signStatus.errMsg);
        }
    }

    @Override
    public void onFailure(IOException e) {
        presenter.view.showError("");
    }
}
