/*
 * Read-only access to trip points: a start, an end, a list of points and a name.
 */
package com.didi.map.sdk.assistant.api;

import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.List;

public interface PoiInfoHolder {
    /**
     * 起点
     */
    RpcPoiBaseInfo getStartPoi();

    /**
     * 点位列表
     */
    List<RpcPoiBaseInfo> getPoiList();

    String getPoiName();

    /**
     * 终点
     */
    RpcPoiBaseInfo getEndPoi();
}
