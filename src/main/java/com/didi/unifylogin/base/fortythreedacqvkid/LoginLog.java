/*
 * Lazily created singleton logger that tags each message and forwards it to the printer
 * LoginConfig returns.
 */
package com.didi.unifylogin.base.fortythreedacqvkid;

import com.didi.unifylogin.base.config.LoginConfig;

public final class LoginLog {

    private LoginLog() {
    }

    private static class InstanceHolder {
        private static final LoginLog INSTANCE = new LoginLog();
    }

    public static LoginLog getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public synchronized void log(String content) {
        LogPrinter logPrinter = LoginConfig.getLogPrinter();
        // The printer is looked up on every call, so messages are silently dropped while none is
        // configured.
        if (logPrinter != null) {
            logPrinter.print("[ LoginSDK ] " + content);
        }
    }
}
