/*
 * Groups event-name string constants into navigation, suggestion and exception families and
 * decides which names may be reported. isReportable matches a name against a fixed list drawn from
 * the three groups, and callers act on the boolean it returns. The names serve as switch case
 * labels, so each must stay a compile-time constant and all matched values must be distinct, or
 * the class no longer compiles.
 */
package com.didi.map.sdk.assistant.event;

/**
 * 事件名。
 */
public class EventNames {
    /**
     * 判断事件是否符合上报规则。
     *
     * @param eventName 事件名
     * @return 符合上报规则则 {@code true}，否则 {@code false}
     */
    public static boolean isReportable(String eventName) {
        // A null eventName throws NullPointerException, since a switch on a String calls hashCode
        // on it. Matching is exact and case-sensitive: "navi_voice_on" returns true, while
        // "NAVI_VOICE_ON" reaches default and returns false.
        switch (eventName) {
            case NaviEventNames.naviPoiFuncStart:
            case NaviEventNames.naviFuncStart:
            case NaviEventNames.naviFuncStop:
            case NaviEventNames.voiceOn:
            case NaviEventNames.voiceOff:
            case NaviEventNames.voiceMax:
            case NaviEventNames.etaFuncStart:
            case NaviEventNames.edaFuncStart:
            case NaviEventNames.viewFull:
            case NaviEventNames.viewPart:
            case NaviEventNames.viewSwitch:
            case NaviEventNames.broadcastNext:
            case NaviEventNames.routeSwitch:
            case NaviEventNames.positionCorrect:
            case NaviEventNames.trafficOn:
            case NaviEventNames.trafficOff:
            case NaviEventNames.modeSwitch:
            case SuggestEventNames.sugFuncStart:
            case SuggestEventNames.sugExaFuncStart:
            case SuggestEventNames.recFuncStart:
            case ExceptionEventNames.shutdown:
                return true;
            // ignore shares the default branch, so it returns false like any unlisted name, for
            // example exception or exception_net_unavailable.
            case ExceptionEventNames.ignore:
            default:
                return false;
        }
    }

    /**
     * Each of the 17 navigation names here is reportable; a new name added here stays unreported
     * until it is also added to isReportable.
     */
    public static class NaviEventNames {
        /**
         * 导航功能启动。
         */
        public static final String naviFuncStart = "navi_func_start";

        /**
         * 导航功能停止。
         */
        public static final String naviFuncStop = "navi_func_stop";

        /**
         * POI 导航功能启动。
         */
        public static final String naviPoiFuncStart = "navi_poi_func_start";

        /**
         * 打开语音
         */
        public static final String voiceOn = "navi_voice_on";

        /**
         * 关闭语音
         */
        public static final String voiceOff = "navi_voice_off";

        /**
         * 最大音量
         */
        public static final String voiceMax = "navi_voice_max";

        /**
         * ETA 功能启动。
         */
        public static final String etaFuncStart = "eta_func_start";
        /**
         * Reportable; it is listed in isReportable next to etaFuncStart.
         */
        public static final String edaFuncStart = "eda_func_start";

        /**
         * 全览模式。
         */
        public static final String viewFull = "navi_view_full";

        /**
         * 局部视图模式。
         */
        public static final String viewPart = "navi_view_part";

        /**
         * 视图切换。
         */
        public static final String viewSwitch = "navi_view_switch";

        /**
         * 播报下一条。
         */
        public static final String broadcastNext = "navi_broadcast_next";

        /**
         * 路线切换。
         */
        public static final String routeSwitch = "navi_route_switch";

        /**
         * 位置矫正。
         */
        public static final String positionCorrect = "navi_position_correct";

        /**
         * 路况开启。
         */
        public static final String trafficOn = "navi_traffic_on";

        /**
         * 路况关闭。
         */
        public static final String trafficOff = "navi_traffic_off";

        /**
         * 模式切换
         */
        public static final String modeSwitch = "navi_mode_switch";
    }

    /**
     * All three suggestion names are reportable.
     */
    public static class SuggestEventNames {
        /**
         * 目的地建议功能启动。
         */
        public static final String sugFuncStart = "sug_func_start";

        /**
         * Reportable, like the other two names in this group.
         */
        public static final String sugExaFuncStart = "sug_exa_func_start";

        /**
         * 路线推荐功能启动。
         */
        public static final String recFuncStart = "rec_func_start";
    }

    /**
     * Of these four names only shutdown is reportable; exception, netUnavailable and ignore return
     * false.
     */
    public static class ExceptionEventNames {
        /**
         * 异常。
         */
        public static final String exception = "exception";

        /**
         * 关闭。
         */
        public static final String shutdown = "shutdown";

        /**
         * 网络不可用
         */
        public static final String netUnavailable = "exception_net_unavailable";

        /**
         * 忽略，不上报。
         */
        public static final String ignore = "ignore";
    }
}
