/*
 * Builds the common request parameters (app and device details, pay-order fields, stored
 * identifiers) and passes them with the request body to RequestBuilder2. It also creates RPC
 * services bound to the app id. The base map is rebuilt on every buildParams call, and
 * caller-supplied extras are merged over it.
 */
package com.kf.universal.base.http;

import android.content.Context;
import android.os.Build;

import com.didi.sdk.util.SystemUtil;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.kf.universal.base.log.LogUtil;
import com.kf.universal.base.utils.ParamUtils;
import com.kf.universal.open.param.UniversalPayParams;

import java.util.HashMap;
import java.util.Map;

public class HttpManager {
    private static final String TAG = "HttpManager";
    private Context context;
    private UniversalPayParams payParams;
    private String appId;
    private RequestBuilder2 requestBuilder;
    public HttpManager(Context context, UniversalPayParams payParams, String appId) {
        // SystemUtil is initialised here, before buildBaseParams reads the version name, model,
        // channel and IMEI through it.
        SystemUtil.init(context);
        this.context = context;
        requestBuilder = new RequestBuilder2();
        this.payParams = payParams;
        this.appId = appId;
    }

    public <T extends RpcService> T createService(Class<T> clazz) {
        // A new factory is created on every call, and each service it returns is bound to appId.
        RpcServiceFactory rpcFactory = new RpcServiceFactory(context);
        return rpcFactory.newRpcService(clazz, appId);
    }

    /**
     * 组装公共参数
     *
     * @param requestData 请求参数
     * @return map
     */
    public Map<String, Object> buildParams(Object requestData) {
        Map<String, String> extDatas = buildBaseParams();
        return requestBuilder.buildParams(extDatas, requestData);
    }

    /**
     * 组装公共参数
     *
     * @param extDatas    附加公共参数
     * @param requestData 请求参数
     * @return map
     */
    public Map<String, Object> buildParams(Map<String, String> extDatas, Object requestData) {
        Map<String, String> baseParams = buildBaseParams();
        // extDatas is merged only when this check returns false. Because putAll runs on the base
        // map, any key in extDatas replaces the base value of the same name.
        if (!com.didi.sdk.util.fortythreeprcmqbtk.fortythreeprcmqbtk_2.fortythreeprcmqbtk(extDatas)) {
            baseParams.putAll(extDatas);
        }
        return requestBuilder.buildParams(baseParams, requestData);
    }

    protected Map<String, String> buildBaseParams() {
        Map<String, String> baseParams = new HashMap<>();
        baseParams.put("appversion", SystemUtil.getVersionName(context));
        baseParams.put("model", SystemUtil.getModel());
        baseParams.put("os", Build.VERSION.RELEASE);
        baseParams.put("channel", SystemUtil.getChannelId());

        // When payParams is null, oid, product_id, access_key_id and the outer token are left out,
        // and the token then comes only from the stored fallback below.
        if (payParams != null) {
            baseParams.put("oid", payParams.oid);
            baseParams.put("product_id", payParams.bid + "");
            baseParams.put("access_key_id", payParams.accessKeyId + "");
            baseParams.put("token", payParams.outToken);
        }

        // An exception here stops the remaining puts but keeps the entries already added, and the
        // map is still returned. For example, if the uuid lookup throws, the token fallback,
        // app_uni_id and the ParamUtils entries are all skipped.
        try {
            baseParams.put("lang", "zh-CN");
            baseParams.put("suuid", com.didi.sdk.fortythreefsdgjlb.fortythreevahzv.fortythreeifhdne());
            baseParams.put("ddfp", SystemUtil.getIMEI());
            baseParams.put("uuid", ParamUtils.getParam(context, "uuid"));
            // The stored token is the fallback; an outer token from the pay params stays.
            if (baseParams.get("token") == null) {
                baseParams.put("token", ParamUtils.getParam(context, "token"));
            }
            baseParams.put("app_uni_id", com.didichuxing.security.safecollector.fortythreefnuyy.fortythreeifhdne(context));

            // These entries are copied last, so a key such as "token" or "uuid" here overrides the
            // earlier value. Entries with a null key or null value are skipped, and values are
            // stored through toString.
            Map<String, Object> uidInfo = ParamUtils.getParams(context);
            for (Map.Entry<String, Object> entry : uidInfo.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    baseParams.put(entry.getKey(), entry.getValue().toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 只输出参数名，避免token等敏感值进入日志
        LogUtil.fi(TAG, "buildBaseParams-> " + baseParams.keySet().toString());
        return baseParams;
    }
}
