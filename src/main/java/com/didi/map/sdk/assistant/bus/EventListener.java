package com.didi.map.sdk.assistant.bus;

/**
 * 事件发布的监听器接口。
 * <p>
 * 实现类由 {@link EventBus} 加载。
 */
@com.didichuxing.foundation.fortythreedacqvkid.fortythreeprcmqbtk.fortythreedacqvkid_2
public interface EventListener {
    /**
     * The one implementation kept by EventBus receives every published name and value, whether or
     * not isReportable accepts the name.
     */
    void onEvent(String eventName, String eventValue);
}
