// Stand-in for the sign-in SDK's "other phone" link: moves the flow on to entering another phone to bind.
package com.didi.unifylogin.view;

import android.view.View;

import com.didi.unifylogin.utils.LoginState;

public class OtherPhoneClickListener implements View.OnClickListener {
    private final BaseOneKeyFragment fragment;

    public OtherPhoneClickListener(BaseOneKeyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.changeState(LoginState.STATE_BIND_THIRD_PHONE);
    }
}
