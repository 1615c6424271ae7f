package com.didi.sdk.business.api.serving.constants;

/**
 * <p>服务状态
 */
public interface ServingState {

    /**
     * 空闲/待命状态
     * */
    int STATE_IDLE = 0;

    /**
     * 活动状态
     * */
    int STATE_ACTIVE = 1;

    /**
     * 结束状态
     * */
    int STATE_DONE = 2;
}
