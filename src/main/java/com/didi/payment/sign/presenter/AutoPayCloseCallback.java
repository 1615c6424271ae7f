/*
 * Handles the server reply to an auto-pay switch request, updating the shared AutoPayInfo on
 * success and surfacing errors as toasts through the presenter's view.
 */
package com.didi.payment.sign.presenter;

import com.didi.payment.sign.server.bean.AutoPayInfo;
import com.didi.payment.sign.server.bean.BaseResponse;
import com.didichuxing.foundation.rpc.fortythreeolsmac;

import java.io.IOException;

class AutoPayCloseCallback implements fortythreeolsmac.fortythreeprcmqbtk_2<BaseResponse> {

    final SignPresenter presenter;
    final AutoPayInfo autoPayInfo;
    final boolean open;

    AutoPayCloseCallback(SignPresenter presenter, AutoPayInfo autoPayInfo, boolean open) {
        this.presenter = presenter;
        this.autoPayInfo = autoPayInfo;
        this.open = open;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        handleResponse(baseResponse);
    }

    public void handleResponse(BaseResponse baseResponse) {
        if (baseResponse.errNo == 0) {
            // The flag stores the inverse of the requested state: open=true leaves closed=false,
            // and open=false sets closed=true; the object is changed in place.
            autoPayInfo.closed = !open;
        } else {
            presenter.view.showToast(baseResponse.errMsg);
        }
    }

    @Override
    public void onFailure(IOException e) {
        // A network failure passes a null message; how null is shown is up to the view.
        presenter.view.showToast(null);
    }
}
