/*
 * String constants that name the driver navigation scenes, grouped in a class that holds only
 * these values.
 */
package com.didi.nav.sdk.driver;

public final class NavScene {

    /**
     * The private constructor and the final class keep this from being instantiated or extended.
     */
    private NavScene() {

    }

    /**
     * 送人导航场景
     */
    public static final String SEND_OFF = "SendOffScene";

    public static final String SEND_OFF_EX = "SendOffExScene";

    /**
     * 接人时司机导航场景
     */
    public static final String PICK_UP = "PickUpScene";

    /**
     * 自行导航场景
     */
    public static final String SELF_NAV = "SelfNavScene";

    public static final String PLAY_ORDER = "PlayOrderScene";

    /**
     * 拼车接单后的等人导航场景
     */
    public static final String CAR_POOL_WAIT = "CarPoolWaitScene";

    /**
     * 拼车接单后行程中导航场景
     */
    public static final String CAR_POOL_TRIP = "CarPoolTripScene";

    /**
     * 预约接单后的等人导航场景
     */
    public static final String PROSPECT_WAIT = "ProspectWaitScene";

    /**
     * 预约接单后行程中导航场景
     */
    public static final String PROSPECT_TRIP = "ProspectTripScene";

    /**
     * 等待
     */
    public static final String WAIT = "WaitScene";

}
