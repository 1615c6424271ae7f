/*
 * String constants for analytics: ClickEventKeys holds event codes, and ParamKeys holds the keys
 * of the parameter map sent with an event, some of which EventTracker fills itself. Most event
 * values take a kf_ or fin_pay_ prefix, then a segment such as bubble, pay or cashier, and end in
 * _ck for a click or _sw for a module being shown.
 */
package com.kf.universal.base.track;

public class EventKeys {
    /**
     * The string values, not the Java names, are what goes out as event codes. Renaming a constant
     * leaves the data as it is, but editing a value sends a different event code.
     */
    public static class ClickEventKeys {

        // 预付费组件
        /* 预付费 支付方式item 被点击 */
        public static final String PRE_PAY_ITEM_CLICK = "kf_bubble_prePay_item_ck";
        /* 预付费 月结停付规则Checkbox 模块展示 */
        public static final String PRE_PAY_MONTH_PAY_SWITCH = "kf_bubble_prePay_monthPay_sw";
        /* 预付费 月结停付规则Checkbox 被点击 */
        public static final String PRE_PAY_AGREE_CLICK = "kf_bubble_prePay_agree_ck";
        /* 预付费 确认价格按钮 被点击 */
        public static final String PRE_PAY_OK_CLICK= "kf_bubble_prePay_ok_ck";
        /* 预付费 模块展示 */
        public static final String PRE_PAY_SWITCH = "kf_bubble_prePay_sw";

        // 支付方式组件
        /* 支付方式 支付列表item 被点击 */
        public static final String PAY_WAY_ITEM_CLICK = "kf_bubble_payWay_item_ck";
        /* 立即支付 按钮被点击 */
        public static final String PAY_IT_CLICK = "kf_pay_payIt_ck";
        /* 立即支付 支付成功 */
        public static final String PAY_IT_SUCCESS_SWITCH = "kf_pay_payIt_success_sw";
        /* 新增费用提示 展示 */
        public static final String FEE_WARNING_SWITCH = "kf_pay_feeWarning_sw";
        /* 新增费用提示 被点击 */
        public static final String FEE_WARNING_CLICK = "kf_pay_feewarning_ck";
        /* 支付方式 确认按钮被点击 */
        public static final String PAY_WAY_OK_CLICK = "kf_bubble_payWay_ok_ck";
        /* 支付方式 item按钮片段 被点击 */
        public static final String PAY_WAY_CLICK = "kf_pay_payWay_ck";
        /* 支付方式item 存在时触发 */
        public static final String PAY_WAY_SWITCH = "kf_bubble_payWay_sw";
        /* 支付页面默认选中支付方式 */
        public static final String PAY_DEFAULT_CHANNEL = "kf_pay_default_channel";
        /**
         * Click on the goods icon, following the _ck suffix used for click events.
         */
        public static final String PAY_GOODS_ICON_CLICK = "kf_pay_goods_icon_ck";
        /**
         * Goods tag shown; _sw marks a shown event.
         */
        public static final String PAY_GOODS_TAG_SWITCH = "kf_pay_goods_tag_sw";

        // 实际计费组件
        /* 实际计费 可见 */
        public static final String END_PRICE_EXPLAIN_SWITCH = "kf_end_price_explain_sw";
        /* 实际计费 问号icon 被点击 */
        public static final String END_PRICE_EXPLAIN_CLICK = "kf_end_price_explain_ck";
        /* 实际计费 可见 */
        public static final String END_PRICE_QUESTIONS_SWITCH = "kf_end_price_questions_sw";
        /* 实际计费 问号icon 被点击 */
        public static final String END_PRICE_QUESTIONS_CLICK = "kf_end_price_questions_ck";
        /* 收付款组件账单详情 被点击 */
        public static final String PAY_PAGE_BILL_CLICK = "kf_pay_page_bill_ck";
        /**
         * Click on refund in the pay page bill.
         */
        public static final String PAY_PAGE_BILL_REFUND_CLICK = "kf_pay_page_bill_refund_ck";
        /**
         * Bill module shown.
         */
        public static final String PAY_BILL_SWITCH = "kf_pay_bill_sw";

        /* 账单+协议支付内容点击 */
        public static final String CASHIER_CONTRACT_CLICK = "fin_pay_xzyf_cashier_contract_ck";
        /* 账单+协议支付选择框点击 */
        public static final String CASHIER_POLICY_SELECTBOX_CLICK = "fin_pay_xzyf_cashier_policy_selectbox_ck";
        /* 账单+协议支付展示 */
        public static final String CASHIER_CONTRACT_SWITCH = "fin_pay_xzyf_cashier_contract_sw";
        /* 收银台展示 */
        public static final String CASHIER_SWITCH = "fin_pay_xzyf_cashier_sw";

        /* 经济卡点击按钮 */
        public static final String ECONOMIC_CARD_BUTTON_CLICK = "kf_pay_economic_card_button_ck";
        /* 经济卡展示 */
        public static final String ECONOMIC_CARD_SWITCH = "kf_pay_economic_card_sw";
    }

    /**
     * Keys of the custom parameter map passed along with an event code.
     */
    public static class ParamKeys {
        public static final String STATUS = "status";
        public static final String TYPE = "type";
        public static final String BILL_STATUS = "bill_status";

        public static final String CASH_SHOW_STATUS = "cash_show_status";
        public static final String DETAIL_ID = "detail_id";

        public static final String ORDER_STATUS = "order_status";
        /**
         * Spelled carlevel with no underscore, unlike most keys, so use this constant rather than
         * retyping the key.
         */
        public static final String CAR_LEVEL = "carlevel";

        /**
         * business_id, order_id, order_status, carlevel and source are written by EventTracker
         * whenever pay params are held. Any value a caller puts under these keys is replaced.
         */
        public static final String BUSINESS_ID = "business_id";
        public static final String ORDER_ID = "order_id";
        public static final String PAGE = "page";
        /* 支付渠道 */
        public static final String PAY_CHANNEL = "pay_channel";
        public static final String PAY_TYPE = "pay_type";
        public static final String SKU_ID = "sku_id";
        public static final String SKU_TYPE = "sku_type";

        public static final String CONTRACT_NAME = "contract_name";
        public static final String PAY_MODEL = "pay_model";
        public static final String AUTHORIZATION_STATUS = "authorization_status";
        public static final String DEFAULT_CHECKBOX = "default_checkbox";
        public static final String SCENE = "scene";

        public static final String SOURCE = "source";
        public static final String FEE_TIP_TYPE = "fee_tip_type";
        public static final String REALNAME_STATUS = "realname_status";
        public static final String REALNAME_NAME = "realname_name";
        public static final String TITLE = "title";

    }
}
