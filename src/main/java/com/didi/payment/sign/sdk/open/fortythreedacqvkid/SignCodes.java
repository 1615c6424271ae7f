/*
 * Lists five integer channel codes as constants, plus a membership test over exactly those five.
 */
package com.didi.payment.sign.sdk.open.fortythreedacqvkid;

/**
 * 签约渠道码
 */
public class SignCodes {

    public static final int bindCode = 134;

    public static final int unbindCode = 133;

    public static final int queryCode = 183;

    public static final int withholdCode = 408;

    public static final int signSceneCode = 194;

    /**
     * Returns true only when code equals one of the five constants above; any other value,
     * including zero or a negative number, gives false.
     */
    public static boolean isKnownCode(int code) {
        return code == bindCode || code == unbindCode || code == queryCode || code == withholdCode || code == signSceneCode;
    }

}
