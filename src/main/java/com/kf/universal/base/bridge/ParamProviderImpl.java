/*
 * Wraps a host-supplied ParamProvider so that every params map holds a "token" key taken from
 * getToken, plus whatever the delegate returns. A null delegate gives an empty token and no other
 * entries.
 */
package com.kf.universal.base.bridge;

import android.content.Context;

import com.kf.universal.base.bridge.api.ParamProvider;

import java.util.HashMap;

/**
 * 对ParamProvider进行包装，默认增加token参数
 */

class ParamProviderImpl implements ParamProvider {
    final ParamProvider delegate;
    final BridgeManager manager;

    ParamProviderImpl(BridgeManager manager, ParamProvider provider) {
        this.manager = manager;
        this.delegate = provider;
    }

    @Override
    public HashMap<String, Object> getParams(Context context) {
        HashMap<String, Object> allParams = new HashMap<>();
        allParams.put("token", getToken(context));
        // A null delegate or a null returned map adds nothing beyond the token entry.
        HashMap<String, Object> params = delegate == null ? null : delegate.getParams(context);
        if (params != null) {
            // This merge runs after the token is put, so a delegate map that has its own "token"
            // wins: with getToken returning "a" and params {token: "b"}, the result holds "b".
            allParams.putAll(params);
        }
        return allParams;
    }

    @Override
    public String getToken(Context context) {
        return delegate == null ? "" : delegate.getToken(context);
    }
}
