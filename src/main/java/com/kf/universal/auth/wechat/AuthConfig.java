/*
 * WeChat-related constants shared as static finals: an app id string, result and error codes, and
 * request codes that tag each kind of request. The error codes are distinct negative values, so
 * they never collide with RESULT_CODE_FAILURE or any of the positive request codes.
 */
package com.kf.universal.auth.wechat;

public class AuthConfig {
    /**
     * 微信配置
     */
    public final static String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    public final static int RESULT_CODE_ERROR = -1;
    /**
     * 微信返回码失败
     */
    public final static int RESULT_CODE_FAILURE = 0x80;
    /**
     * 缺少参数
     */
    public final static int ERROR_CODE_PARAM = -5;
    /**
     * 网络异常
     */
    public final static int ERROR_CODE_NETWORK = -3;
    /**
     * 取消
     */
    public final static int ERROR_CODE_CANCEL = -2;
    /**
     * 超时
     */
    public final static int ERROR_CODE_TIMEOUT = -4;


    /**
     * 微信Scope
     * snsapi_userinfo --- 授权
     */
    public final static int REQUEST_CODE_AUTH = 0x65;
    /**
     * 微信Scope
     * snsapi_login --- 登陆
     */
    public final static int REQUEST_CODE_LOGIN = 127;

    /**
     * Request code for the pay flow; like the other request codes it has its own positive value,
     * so a result can be matched to its flow.
     */
    public final static int REQUEST_CODE_PAY = 150;

    /**
     * 微信Scope
     * snsapi_userinfo --- 聚合绑定
     */
    public final static int REQUEST_CODE_BIND = 192;
}
