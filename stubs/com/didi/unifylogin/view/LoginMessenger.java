// Stand-in for the sign-in SDK's flow messenger: what the pages of one login flow share.
package com.didi.unifylogin.view;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.utils.LoginState;

public class LoginMessenger {
    private String phone;
    private String thirdToken;
    private boolean oneKeyBind;
    private LoginScene scene;
    private LoginState state;

    public LoginMessenger(String phone, String thirdToken) {
        this.phone = phone;
        this.thirdToken = thirdToken;
    }

    public String getPhone() {
        return phone;
    }

    public String getThirdToken() {
        return thirdToken;
    }

    public void setOneKeyBind(boolean oneKeyBind) {
        this.oneKeyBind = oneKeyBind;
    }

    public boolean isOneKeyBind() {
        return oneKeyBind;
    }

    public void setScene(LoginScene scene) {
        this.scene = scene;
    }

    public LoginScene getScene() {
        return scene;
    }

    public LoginState getState() {
        return state;
    }

    public void setState(LoginState state) {
        this.state = state;
    }
}
