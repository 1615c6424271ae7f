/*
 * Dialog button handler that tells PayBaseUtils the page is exiting and then finishes the
 * presenter's activity; finish() needs getActivity() to be non-null.
 */
package com.didi.payment.sign.presenter;

import com.didi.payment.base.utils.PayBaseUtils;
import com.didi.payment.base.view.CommonDialog;

class FinishClickListener implements CommonDialog.OnClickListener {

    final SignPresenter presenter;

    FinishClickListener(SignPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick() {
        PayBaseUtils.onPageExit(presenter.view.getActivity());
        presenter.view.getActivity().finish();
    }
}
