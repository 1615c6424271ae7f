/*
 * RPC callback for a login token request: a response with errno 0 runs its actions and completes
 * login on the owning presenter, while a null or failed response, or a transport error, finishes
 * the flow with -1.
 */
package com.didi.unifylogin.base.fortythreeifhdne;

import com.didi.unifylogin.base.action.ActionHandler;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

class LoginTokenCallback implements RpcService.Callback {

    final BaseLoginPresenter owner;

    LoginTokenCallback(BaseLoginPresenter presenter) {
        owner = presenter;
    }

    @Override
    public void onSuccess(Object value) {
        ActionResponse response = (ActionResponse) value;
        handleResponse(response);
    }

    public void handleResponse(ActionResponse response) {
        if (response != null && response.errno == 0) {
            // Server actions are handled before the owner is told that login succeeded.
            ActionHandler.handleActions(response.actions);
            owner.onLoginSuccess();
        } else {
            owner.view.onFlowFinish(-1);
        }
    }

    @Override
    public void onFailure(IOException exception) {
        owner.view.onFlowFinish(-1);
        exception.printStackTrace();
    }
}
