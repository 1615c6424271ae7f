/*
 * Dialog confirm handler that restarts signing with the presenter's payChannel and contractId as
 * they are at click time, not at construction.
 */
package com.didi.payment.sign.presenter;

import com.didi.payment.base.view.CommonDialog;

class ConfirmClickListener implements CommonDialog.OnClickListener {

    final SignPresenter presenter;

    ConfirmClickListener(SignPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick() {
        presenter.startSign(presenter.payChannel, presenter.contractId);
    }
}
