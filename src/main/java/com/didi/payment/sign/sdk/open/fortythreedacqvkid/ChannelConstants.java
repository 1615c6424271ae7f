/*
 * Declares integer action-type constants for query, sign, refresh and unsign in a nested class,
 * each with a distinct value.
 */
package com.didi.payment.sign.sdk.open.fortythreedacqvkid;

public class ChannelConstants {

    public static class ChannelCodes {
        // 查询动作
        public static final int actionQuery = 1;
        // 代扣
        public static final int actionSign = 13;
        // 刷新
        public static final int actionRefresh = 24;
        // 解约
        public static final int actionUnsign = 28;

    }

}
