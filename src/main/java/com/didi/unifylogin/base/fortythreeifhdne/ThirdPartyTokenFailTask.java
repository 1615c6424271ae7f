/*
 * Runnable for when obtaining a third-party token fails; it reaches the presenter through the
 * callback's host and reads the callback's third-party channel. It shows a generic failure
 * message, increases the fail counter and logs the scene and one-key flag. It then picks one of
 * three outcomes: a one-key bind scene moves to manual phone binding, repeated one-key failures
 * offer another login way, and everything else shows a token error.
 */
package com.didi.unifylogin.base.fortythreeifhdne;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.api.LoginApiConfig;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.store.LoginFailCounter;
import com.didi.unifylogin.utils.LogUtils;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.TrackEvent;

class ThirdPartyTokenFailTask implements Runnable {
    final BaseLoginPresenter.ThirdPartyTokenCallback owner;

    ThirdPartyTokenFailTask(BaseLoginPresenter.ThirdPartyTokenCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.host.view.showFailMessage(
                owner.host.context.getString(R.string.login_unify_login_fail));
        // Increased before getCount is read below, so this failure already counts toward the
        // threshold.
        LoginFailCounter.increase();
        // messenger may be null here, as the check below expects.
        LogUtils.log(owner.host.tag + "getThirdPartyToken() "
                + "onFailure :" + (owner.host.messenger == null ? null
                : owner.host.messenger.getScene().getSceneName()) + "  "
                + owner.thirdParty.isOneKeyLogin());
        // Messenger is checked first, so getScene is never called on a null messenger.
        if (owner.host.messenger != null
                && owner.host.messenger.getScene() == LoginScene.SCENE_THIRD_ONE_BIND_LOGIN
                && owner.thirdParty.isOneKeyLogin()) { //一键登录获取token失败，如果是绑定场景，直接输入号码
            owner.host.view.showError(R.string.login_unify_onekey_get_token_error);
            new TrackEvent("pub_authorized_login_oauth_fail_sw").send();
            owner.host.changeState(LoginState.STATE_BIND_THIRD_PHONE);
        } else if (owner.thirdParty.isOneKeyLogin()
                && LoginFailCounter.isEnabled()) {
            int loginFailedCount = LoginFailCounter.getCount();
            // Example: with the count at 3 and other ways enabled, the dialog appears; at 1 or 2,
            // only the error is shown.
            if (loginFailedCount > 2 && LoginApiConfig.isOtherWayEnabled()) {
                // token_from is 2 for channel oneKeyCL and 1 for any other channel, including
                // null, because equals is called on the literal.
                int isChinaPhoneNumber = 2;
                if (!"oneKeyCL".equals(owner.thirdParty.getChannel())) {
                    isChinaPhoneNumber = 1;
                }
                new TrackEvent("pub_passport_app_login_other_sw")
                        .add("token_from", Integer.valueOf(isChinaPhoneNumber))
                        .send();
                // Both listeners receive this task, through which they reach the host presenter.
                owner.host.view.showDialog(
                        owner.host.context.getString(R.string.login_unify_login_authorize_failed),
                        owner.host.context.getString(R.string.login_unify_login_with_other_way),
                        owner.host.context.getString(R.string.login_unify_third_hint),
                        owner.host.context.getString(R.string.login_unify_third_party_cancel_btn),
                        new LoginOtherWayListener(this),
                        new LoginCancelListener(this));
            } else {
                owner.host.view.showError(
                        R.string.login_unify_onekey_get_token_error);
            }
        } else {
            // Fallback for logins that are not one-key, or when the fail counter is disabled.
            owner.host.view.showError(
                    R.string.login_unify_onekey_get_token_error);
        }
    }
}
