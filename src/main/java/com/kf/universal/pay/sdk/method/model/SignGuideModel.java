package com.kf.universal.pay.sdk.method.model;

/**
 * The password-free pay guide: its texts, images and the pay channel it signs (194 WeChat, 134 Alipay).
 */
public class SignGuideModel {
    /**
     * Any field may be left null or 0; nothing here checks them.
     */
    public String title;
    public String subtitle;
    public String bubble;
    public String imageUrl;
    public String btnText;
    public int payChannel;
    public String logoUrl;
    public String directPayText;
    public int isAllowance;
}
