/*
 * Fills in default request headers before passing the request on: a request id derived from the
 * device id, the city id from the configured provider, and the configured user agent. The user
 * agent is applied only when the request has none, or when it equals "okhttp/" plus VersionInfo's
 * version name. A request builder is created lazily, only when some header must change, so a
 * request that needs no change is forwarded as the same object.
 */
package com.didiglobal.rabbit.fortythreedacqvkid;

import android.text.TextUtils;

import com.didiglobal.rabbit.config.RabbitConfig;
import com.didiglobal.rabbit.core.Rabbit;
import com.didiglobal.rabbit.stat.RequestStat;
import com.didiglobal.rabbit.util.DebugLogger;
import com.didiglobal.rabbit.util.RidGenerator;
import com.didiglobal.rabbit.util.VersionInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 对头部的默认填充和修改
 */
public class HeaderInterceptor implements Interceptor {

    // 请求的REQUEST ID
    public static final String RID_HEADER = "didi-header-rid";
    // 城市ID
    public static final String CITY_ID_HEADER = "CityId";
    // 原有User-Agent
    public static final String USER_AGENT_HEADER = "User-Agent";

    @Override
    public Response intercept(Chain chain) throws IOException {
        RequestStat stat = RequestStat.fromChain(chain);
        Request request = chain.request();
        // Stays null until some header must change; the final proceed treats a non-null builder as
        // the signal to build a new request.
        Request.Builder builder = null;
        // 填充:Header.Rid
        if (TextUtils.isEmpty(request.header(RID_HEADER))) {
            String rid = RidGenerator.generate(stat.getRequestInfo().getDeviceInfo().deviceId);
            builder = request.newBuilder();
            builder.addHeader(RID_HEADER, rid);
        } else {
            // A caller-supplied rid is kept unchanged and only triggers a warning log.
            DebugLogger.warn("错误提醒", "请不要随意往Header中添加" +
                    RID_HEADER + "，否则出现问题自负！");
        }
        // 填充:Header.CityId
        if (TextUtils.isEmpty(request.header(CITY_ID_HEADER))) {
            // The provider is read on every request, so a changed city applies from the next call;
            // the default provider yields 0, which is sent as "0".
            int cityId = Rabbit.getConfig().getCityProvider().getId();
            String mCityId = cityId + "";
            if (builder == null) {
                builder = request.newBuilder();
            }
            builder.addHeader(CITY_ID_HEADER, mCityId);
        }
        String originalUserAgent = request.header(USER_AGENT_HEADER);
        // Replacement happens only when the header is absent or matches the okhttp default
        // ignoring case; any other caller-set agent is kept.
        if (TextUtils.isEmpty(originalUserAgent) ||
                originalUserAgent.equalsIgnoreCase(
                        "okhttp/" + VersionInfo.getVersionName())) {
            String preFix = RabbitConfig.userAgent;
            // An empty configured agent leaves the header untouched, including the okhttp default.
            if (!TextUtils.isEmpty(preFix)) {
                if (builder == null) {
                    builder = request.newBuilder();
                }
                if (!TextUtils.isEmpty(originalUserAgent)) {
                    // Removed first because addHeader appends, which would otherwise leave two
                    // User-Agent values.
                    builder.removeHeader(USER_AGENT_HEADER);
                }
                builder.addHeader(USER_AGENT_HEADER, preFix);
            }
        }
        return chain.proceed(builder != null ? builder.build() : request);
    }
}
