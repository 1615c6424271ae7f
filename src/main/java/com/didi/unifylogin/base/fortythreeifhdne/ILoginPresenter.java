/*
 * Contract for a login presenter: it exposes and switches the current login scene, moves the flow
 * between states, requests third-party info, and handles, reports and retries login results and
 * errors.
 */
package com.didi.unifylogin.base.fortythreeifhdne;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.utils.LoginState;

public interface ILoginPresenter {

    void requestThirdPartyInfo();

    /**
     * 获取用户当前场景
     *
     * @return 场景
     */
    LoginScene getScene();

    void reportLoginResult();

    /**
     * 刷新状态
     */
    void changeState(LoginState state);

    /**
     * 跳转场景
     *
     * @param scene 目标场景
     */
    void switchScene(LoginScene scene);

    void onLoginSuccess();

    void handleLoginResponse(BaseLoginSuccessResponse ver);

    int getRetryCount();

    void reportError(LoginState errorType);
}
