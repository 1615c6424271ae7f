package com.didi.sdk.business.api.serving.constants;

import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.api.OrderApi;

/**
 * <p>服务订单基本信息
 */
public interface ServingInfo
        extends IMServiceProvider.OrderInfo,
                OrderApi.Order {

    /* flags */
    int FLAG_OFF = 0;

    /**
     * FLAG_ON and FLAG_DEFAULT_ON share the value 1, so a value compared against one also matches
     * the other, and the two cannot be told apart at runtime.
     */
    int FLAG_ON = 1;

    int FLAG_DEFAULT_ON = 1;

    /**
     * 订单是否已被标记
     * */
    boolean isMarked();

    /**
     * 订单状态确认
     * */
    boolean isConfirmed();

    boolean isSupported();

    /**
     * <p>订单是否可用
     */
    boolean isAvailable();

    boolean isEnabled();

    /**
     * 订单是否已过期
     * */
    boolean isExpired();

    /**
     * <p>订单服务是否可见
     * */
    boolean isVisible();

    boolean isTracked();

    boolean isNotified();

    /**
     * 静默模式
     * */
    boolean isSilent();

    boolean isTransitient();

    /**
     * The limit flag and its bound are grouped in one nested type, so getLimits hands callers both
     * together.
     */
    interface ServingLimits {

        /**
         * 是否受限
         * */
        boolean isLimited();

        /** 上限 */
        long getLimit();
    }

    /**
     * 获取服务限制信息
     * */
    ServingLimits getLimits();

    /**
     * 等待服务
     * */
    boolean isWaiting();

    /**
     * 订单是否可被取消
     * */
    boolean isCancelAllowed();

    /**
     * 订单是否收费
     * */
    boolean isCharged();

    /**
     * 订单未完结
     * */
    boolean isPending();

    /**
     * 订单是否可开启
     * */
    boolean isOpen();

    @Override
    int getOrderStatus();

    @Override
    int getOrderType();

    /** 获取服务状态码 */
    int getStatusCode();

    /** 获取PickupPoi */
    MapServiceProvider.Poi getPickupPoi();

    /** 获取DestPoi */
    MapServiceProvider.Poi getDestinationPoi();

    /**
     * 获取服务描述文字
     * */
    String getServiceText();

    int getLevel();

    /**
     * 是否可重试
     * */
    boolean isRetryable();
}
