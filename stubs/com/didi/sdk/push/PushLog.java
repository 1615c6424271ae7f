// Stand-in of the push SDK (com.didi.sdk.push, outside code): its log level. See README, stubs/.
package com.didi.sdk.push;

public final class PushLog {
    private static volatile int level = 8;

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    /**
     * Levels follow android.util.Log: a message is printed when its level is at least the set one.
     */
    public static void log(int msgLevel, String msg) {
        if (msgLevel >= level) {
            System.out.println("Push: " + msg);
        }
    }
}
