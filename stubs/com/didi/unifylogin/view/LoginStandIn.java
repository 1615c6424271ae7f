// Stand-in for the sign-in SDK's server side: binds a phone to a third-party account from what it is given; no real sign-in.
package com.didi.unifylogin.view;

import android.text.TextUtils;

public final class LoginStandIn {

    public interface BindCallback {
        void onResult(boolean success, String message);
    }

    private LoginStandIn() {
    }

    /**
     * A bind needs a mainland mobile number (11 digits starting with 1) and the third-party
     * token of the account being bound; anything else is refused with the reason.
     */
    public static void bindPhone(String phone, String thirdToken, LoginMessenger messenger, BindCallback callback) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            callback.onResult(false, "Invalid phone number");
        } else if (TextUtils.isEmpty(thirdToken)) {
            callback.onResult(false, "The third-party sign-in has expired");
        } else if (!messenger.isOneKeyBind()) {
            callback.onResult(false, "Not a bind flow");
        } else {
            callback.onResult(true, phone);
        }
    }
}
