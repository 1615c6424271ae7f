package com.didi.map.sdk.assistant.bus;

/**
 * 事件发布的监听器接口。
 * <p>
 * 实现类由 {@link EventBus} 加载。
 */
@com.didichuxing.foundation.spi.annotation.ServiceProviderInterface
public interface EventListener {
    /**
     * The one implementation kept by EventBus receives every published name and value, whether or
     * not isReportable accepts the name.
     */
    void onEvent(String eventName, String eventValue);
}
