package com.kf.universal.base.bridge.api;

import android.content.Context;

import java.util.HashMap;

/**
 * 获取自定义参数，如果不提供，默认只增加token参数
 */
public interface ParamProvider {

    /**
     * 添加的参数
     */
    HashMap<String, Object> getParams(Context context);

    /**
     * 动态获取token参数
     */
    String getToken(Context context);
}
