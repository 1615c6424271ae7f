/*
 * Holds the string keys used for analytics: EventNames are event identifiers handed to the
 * tracking SDK, and Params are keys inside each event's data map.
 */
package com.didi.payment.sign.fortythreedacqvkid;

public class TrackConstants {

    /**
     * Names ending in _sw mark exposure events and names ending in _ck mark click events, as the
     * inline notes show; the prefixes differ between groups, so copy a value exactly rather than
     * deriving it from another.
     */
    public static class EventNames {

        public static final String SIGN_CHANNEL_SW = "kf_payset_sign_channel_sw";    // 可签约渠道曝光

        public static final String SIGN_CHANNEL_CLICK = "kf_payset_sign_channel_ck";    // 可签约渠道点击事件

        public static final String CHANNEL_CLOSE_POPUP_CONFIRM_CLICK = "kf_payset_sign_channel_close_popup_confirm_ck";    //解约弹框点击埋点

        public static final String CHANNEL_CLOSE_POPUP_CANCEL_CLICK = "kf_payset_sign_channel_close_popup_cancel_ck";    //解约弹框取消点击埋点

        public static final String CHANNEL_CLOSE_CLICK = "kf_payset_sign_channel_close_ck";    //解约点击事件

        /**
         * Of these bind-error names, TrackUtils.trackBindError selects only WECHAT_BIND_ERROR and
         * ALIPAY_BIND_ERROR.
         */
        public static final String WECHAT_BIND_ERROR = "tong_p_x_password_free_wechat_bind_error";    //微信绑定失败

        public static final String ALIPAY_BIND_ERROR = "tong_p_x_password_free_alipay_bind_error";    //支付宝绑定失败

        public static final String NETBANK_BIND_ERROR = "tong_p_x_password_free_netbank_bind_error";    //网银绑定失败

        public static final String BIND_19PAY_ERROR = "tong_p_x_19pay__bind_error";    //19pay绑定失败

        public static final String QQ_BIND_ERROR = "tong_p_x_password_free_qq_bind_error";    //qq绑定失败

        public static final String REBATE_SWITCH = "tone_p_x_wallet_payment_tehuifanli_sw";  // 付款-特惠返利曝光

        public static final String REBATE_CLICK = "tone_p_x_wallet_payment_tehuifanli_ck";  // 付款-特惠返利点击

        public static final String TRAVELCARD_SWITCH = "tone_p_x_wallet_payment_travelcard_sw";    // 付款-行程卡曝光

        public static final String TRAVELCARD_CLICK = "tone_p_x_wallet_payment_travelcard_ck";    // 付款-行程卡-点击事件

        public static final String PAYMENT_GUIDE_CLICK = "tone_p_x_wallet_payment_payment_guide_ck"; //付款-指南点击事件

        public static final String PAYMENT_INSURED_CLICK = "tone_p_x_wallet_payment_payment_insured_ck"; //付款-保险点击

        public static final String AUTOPAY_POPUP_SWITCH = "kf_autopay_popup_sw"; //自动支付弹框 曝光埋点

        public static final String AUTOPAY_POPUP_CLOSE_CLICK = "kf_autopay_popup_close_ck"; //自动支付弹框 关闭点击埋点

        public static final String AUTOPAY_PAYWAY_ITEM_CLICK = "kf_autopay_payway_item_ck";  // 支付方式列表item点击埋点

        public static final String AUTOPAY_RETURN_BUTTON_CLICK = "kf_autopay_return_bt_ck";       //自动支付 返回按钮点击埋点
    }

    /**
     * Keys for the data map sent with an event; the values are whatever the caller puts under
     * them.
     */
    public static class Params {
        /**
         * TrackUtils.trackEvent writes the same literal keys passenger_id and city_id rather than
         * these constants, so changing a value here would make the two disagree.
         */
        public static final String PASSENGER_ID = "passenger_id";   // 用户id

        public static final String CITY_ID = "city_id";     // 城市id
        /**
         * pay_channel and channel_id are separate keys; the caller decides which one an event
         * carries.
         */
        public static final String PAY_CHANNEL = "pay_channel";     // 支付渠道

        public static final String AUTO_PAY_STATUS = "auto_pay_status";       //自动支付开关状态

        public static final String CHANNEL_ID = "channel_id";  //渠道号

        public static final String BUTTON_TEXT = "bt_txt";   //按钮文案
    }

}
