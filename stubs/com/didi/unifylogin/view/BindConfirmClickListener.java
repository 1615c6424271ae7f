// Stand-in for the sign-in SDK's bind button: asks LoginStandIn to bind the page's phone; a bind moves the flow on, a refusal shows why.
package com.didi.unifylogin.view;

import android.view.View;

import com.didi.unifylogin.utils.LoginState;

public class BindConfirmClickListener implements View.OnClickListener {
    private final BaseOneKeyFragment fragment;

    public BindConfirmClickListener(BaseOneKeyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LoginMessenger messenger = fragment.getMessenger();
        LoginStandIn.bindPhone(messenger.getPhone(), messenger.getThirdToken(), messenger, (success, message) -> {
            if (success) {
                fragment.changeState(LoginState.STATE_LOGIN_SUCCESS);
            } else {
                fragment.showError(message);
            }
        });
    }
}
