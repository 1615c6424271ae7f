/*
 * Defines polling status constants: one positive success value, zero as the default state, and a
 * distinct negative value for each failure kind, so the sign of a status alone separates success,
 * pending and error.
 */
package com.didi.payment.sign.sdk.open.fortythreedacqvkid;

public class PollingCodes {

    // 成功
    public static final int statusSuccess = 1;

    // 默认状态
    public static final int statusNone = 0;

    // 失败
    public static final int errFailed = -1;

    // 取消
    public static final int errCancelled = -2;

    // 超时
    public static final int errTimeout = -3;

    // 拒绝
    public static final int errRejected = -4;

    // 未知错误
    public static final int errUnknown = -5;

    // 服务器异常
    public static final int errServer = -6;

    // 网络异常
    public static final int errNetwork = -7;

    // 过期 ，超过最大查询次数
    public static final int errExpired = -8;

    // 参数错误
    public static final int errInvalidParam = -9;

}
