// Stand-in for the sign-in SDK's login-flow states.
package com.didi.unifylogin.utils;

public enum LoginState {
    STATE_THIRD_ONE_KEY_BIND,
    STATE_BIND_THIRD_PHONE,
    STATE_LOGIN_SUCCESS
}
