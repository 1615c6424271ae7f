/*
 * Holds integer result codes, each constant named after its own value and reached as
 * PayConstant.ResultCode.RESULT_CODE_408 and so on.
 */
package com.kf.universal.pay.sdk.method.internal;

public class PayConstant {
    /**
     * ResultCode is a non-static inner class, but its static final int constants are compile-time
     * values, so callers read them without an instance of either class.
     */
    public class ResultCode {
        public static final int RESULT_CODE_408 = 408;
        public static final int RESULT_CODE_126 = 126;
        public static final int RESULT_CODE_127 = 127;
        public static final int RESULT_CODE_128 = 128;
        public static final int RESULT_CODE_173 = 173;
        public static final int RESULT_CODE_133 = 133;
        public static final int RESULT_CODE_134 = 134;
        public static final int RESULT_CODE_194 = 194;
        public static final int RESULT_CODE_171 = 171;
        public static final int RESULT_CODE_172 = 172;
        public static final int RESULT_CODE_170 = 170;
        public static final int RESULT_CODE_182 = 182;
        public static final int RESULT_CODE_308 = 308;
        public static final int RESULT_CODE_118 = 118;
    }
}
