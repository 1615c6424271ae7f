/*
 * Builds request parameter maps for signing, cancelling, polling and info queries, and passes each
 * map with the caller's callback to a SignRpcApi instance created in the constructor. Every method
 * starts from the context's base parameters and then adds its own keys. Results arrive only
 * through the callback, and the Object returned by each RPC call is dropped.
 */
package com.didi.payment.sign.sdk.server;

import android.content.Context;
import android.text.TextUtils;

import com.didi.payment.base.util.ParamsUtil;
import com.didi.payment.base.util.UrlUtil;
import com.didi.payment.sign.sdk.open.fortythreedacqvkid.SignCodes;
import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.fortythreefnuyy;
import com.didichuxing.foundation.rpc.fortythreeolsmac;

import java.util.HashMap;

public class SignServiceImpl implements SignService {

    private SignRpcApi rpcApi;
    private Context context;

    public static final String signSceneKey = "sign_scene";
    public static final String signChannelAppidKey = "sign_channel_appid";
    public static final String bindTypeKey = "bind_type";
    public static final String channelIdKey = "channel_id";
    public static final String actionTypeKey = "action_type";
    public static final String pollingTimesKey = "polling_times";
    public static final String returnUrlKey = "return_url";
    /**
     * Same string as signSceneKey, so sign and pollSignStatus write the same map entry that
     * cancelSign writes through signSceneKey.
     */
    public static final String sceneKey = "sign_scene";

    public SignServiceImpl(Context context) {
        this.context = context;
        String base = UrlUtil.getBaseUrl(context);
        // TextUtils.isEmpty is true for null as well as for a zero-length string, so either result
        // from UrlUtil falls back to the fixed default.
        if(TextUtils.isEmpty(base)) {
            base = "https://api.example";
        }
        rpcApi = new fortythreefnuyy(context).fortythreeprcmqbtk(SignRpcApi.class, base);
    }

    /**
     * 构造一个params
     */
    private HashMap<String, Object> buildParams() {
        // Every request starts from this map, so its keys are sent together with the ones each
        // method adds; a later put with the same key replaces the base value.
        return ParamsUtil.getBaseParams(context);
    }

    @Override
    public void sign(int channelId, int signType, String signChannelAppid, String returnUrl, fortythreeolsmac.fortythreeprcmqbtk_2<SignResult> callback) {
        HashMap<String, Object> params = buildParams();
        params.put(bindTypeKey, signType);
        params.put(channelIdKey, channelId);

        // The appid and the return URL are sent only when non-empty, so null or zero-length values
        // leave those keys out.
        if (!TextUtils.isEmpty(signChannelAppid)) {
            params.put(signChannelAppidKey, signChannelAppid);
        }

        if (!TextUtils.isEmpty(returnUrl)) {
            params.put(returnUrlKey, returnUrl);
        }
        // Only channel 194 (SignCodes.signSceneCode) gets the scene flag: channelId 194 adds
        // sign_scene=1, while 134 sends no such key.
        if (channelId == SignCodes.signSceneCode) {
            params.put(sceneKey, 1);
        }
        rpcApi.withhold(params, callback);
    }

    @Override
    public void cancelSign(int channelId, int actionType, fortythreeolsmac.fortythreeprcmqbtk_2<SignCancelResult> callback) {
        HashMap<String, Object> params = buildParams();
        params.put(channelIdKey, channelId);
        // Non-positive action types are left out: actionUnsign (28) is sent as action_type=28,
        // while 0 sends no action_type key.
        if (actionType > 0) {
            params.put(actionTypeKey, actionType);
        }
        if (channelId == SignCodes.signSceneCode) {
            params.put(signSceneKey, 1);
        }
        rpcApi.cancelWithhold(params, callback);
    }

    @Override
    public void pollSignStatus(int channelId, int pollingTimes, int actionType, fortythreeolsmac.fortythreeprcmqbtk_2<SignStatus> callback) {
        HashMap<String, Object> params = buildParams();
        params.put(channelIdKey, channelId);
        // The polling count is always sent, even when it is zero or negative.
        params.put(pollingTimesKey, pollingTimes);
        if (actionType > 0) {
            params.put(actionTypeKey, actionType);
        }
        if (channelId == SignCodes.signSceneCode) {
            params.put(sceneKey, 1);
        }
        rpcApi.pollWithhold(params, callback);
    }

    @Override
    public void getSignInfo(fortythreeolsmac.fortythreeprcmqbtk_2<SignStatus> callback) {
        // Sends only the base parameters, with no channel, action or scene keys.
        HashMap<String, Object> params = buildParams();
        rpcApi.getWithholdInfo(params, callback);
    }
}
