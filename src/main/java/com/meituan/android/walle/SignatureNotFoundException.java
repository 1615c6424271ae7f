package com.meituan.android.walle;

/**
 * The file has no APK signing block where one should be.
 */
public class SignatureNotFoundException extends Exception {

    /**
     * A checked exception; the message tells which check failed.
     */
    public SignatureNotFoundException(String message) {
        super(message);
    }
}
