/*
 * Declares integer result-code constants inside a nested static class, so callers refer to them as
 * ErrorCodes.ResultCode members.
 */
package com.didi.payment.sign.sdk.code;

public class ErrorCodes {

    public static class ResultCode{
        public static final int success = 0;
        public static final int processing = 101;
        /**
         * 签约中 或 解约中
         */
        public static final int signConflict = 10608;
        /**
         * 登录态过期
         */
        public static final int tokenExpired = 10006;
    }

}
