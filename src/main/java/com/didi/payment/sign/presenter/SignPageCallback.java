/*
 * Forwards events from the signing flow to the presenter: failure shows a non-cancelable loading
 * state, results pass straight to presenter.onResult, and cancel may close the page.
 */
package com.didi.payment.sign.presenter;

import com.didi.payment.sign.R;
import com.didi.payment.sign.sdk.open.callback.SignProcessCallback;

class SignPageCallback implements SignProcessCallback {

    final SignPresenter presenter;

    SignPageCallback(SignPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure() {
        presenter.view.showLoading(presenter.view.getContext().getString(R.string.wallet_toast_sign_result_loading), false);
    }

    @Override
    public void onResult(int resultCode, String title, String message) {
        presenter.onResult(resultCode, title, message);
    }

    @Override
    public void onCancel() {
        // 页面关闭时结束当前 Activity
        if (presenter.view != null && presenter.view.getActivity() != null && !presenter.keepOpen) {
            // Skipped when keepOpen is true, which leaves the activity and any loading shown by
            // onFailure in place.
            presenter.view.dismissLoading();
            presenter.view.getActivity().finish();
        }
    }
}
