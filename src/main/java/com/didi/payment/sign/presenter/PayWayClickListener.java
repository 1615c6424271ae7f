/*
 * Dialog button handler that asks the auto-pay view to show the owner's payWay, read at click
 * time.
 */
package com.didi.payment.sign.presenter;

import com.didi.payment.base.view.CommonDialog;

class PayWayClickListener implements CommonDialog.OnClickListener {

    final AutoPayPresenter owner;

    PayWayClickListener(AutoPayPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        owner.view.showPayWay(owner.payWay);
    }
}
