/*
 * Describes four remote calls as annotated interface methods; SignServiceImpl gets an instance by
 * passing this interface and a base URL to fortythreefnuyy, then calls it with parameter maps it
 * has built. Each method takes one parameter map and a callback typed by its result bean: withhold
 * uses SignResult, cancelWithhold uses SignCancelResult, and pollWithhold and getWithholdInfo both
 * use SignStatus. All four methods carry the same three annotations and differ only in their path
 * string, and each returns Object, which the shown caller ignores.
 */
package com.didi.payment.sign.sdk.server;

import com.didi.payment.base.interceptor.HeaderInterceptor;
import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.gson.fortythreeifhdne;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.fortythreebgrldlz;
import com.didichuxing.foundation.rpc.annotation.fortythreefxyjs;
import com.didichuxing.foundation.rpc.annotation.fortythreegvhkqd;
import com.didichuxing.foundation.rpc.annotation.fortythreeomuoafyp;
import com.didichuxing.foundation.rpc.annotation.fortythreeoshblco;
import com.didichuxing.foundation.rpc.annotation.fortythreevczkx;
import com.didichuxing.foundation.rpc.fortythreeolsmac;

import java.util.Map;

/**
 * The path annotation here holds "/web_wallet/passenger", and the same annotation type appears
 * again on each method with its own segment such as "/withholdSign"; HeaderInterceptor and the
 * long literal are given only at this interface level, not on any method.
 */
@fortythreefxyjs(fortythreeprcmqbtk = "/web_wallet/passenger")
@fortythreebgrldlz(fortythreeprcmqbtk = HeaderInterceptor.class)
@fortythreegvhkqd(fortythreeprcmqbtk = 30_000L)
public interface SignRpcApi extends fortythreeolsmac {

    /**
     * 签约
     */
    @fortythreevczkx(fortythreeprcmqbtk = fortythreeifhdne.class)
    @fortythreefxyjs(fortythreeprcmqbtk = "/withholdSign")
    @com.didichuxing.foundation.rpc.annotation.fortythreedacqvkid_2(fortythreeprcmqbtk = com.didichuxing.foundation.gson.fortythreedacqvkid_2.class)
    Object withhold(@fortythreeomuoafyp(fortythreeprcmqbtk = "") Map<String, Object> params,
                    @fortythreeoshblco(fortythreeprcmqbtk = ThreadType.MAIN) fortythreeolsmac.fortythreeprcmqbtk_2<SignResult> callback);


    /**
     * 轮询
     *
     * @param params   参数
     * @param callback 回调
     */
    @fortythreevczkx(fortythreeprcmqbtk = fortythreeifhdne.class)
    @fortythreefxyjs(fortythreeprcmqbtk = "/withholdPollingQuery")
    @com.didichuxing.foundation.rpc.annotation.fortythreedacqvkid_2(fortythreeprcmqbtk = com.didichuxing.foundation.gson.fortythreedacqvkid_2.class)
    Object pollWithhold(@fortythreeomuoafyp(fortythreeprcmqbtk = "") Map<String, Object> params,
                        @fortythreeoshblco(fortythreeprcmqbtk = ThreadType.MAIN) fortythreeolsmac.fortythreeprcmqbtk_2<SignStatus> callback);

    /**
     * 解约
     *
     * @param params   参数
     * @param callback 回调
     */
    @fortythreevczkx(fortythreeprcmqbtk = fortythreeifhdne.class)
    @fortythreefxyjs(fortythreeprcmqbtk = "/withholdCancel")
    @com.didichuxing.foundation.rpc.annotation.fortythreedacqvkid_2(fortythreeprcmqbtk = com.didichuxing.foundation.gson.fortythreedacqvkid_2.class)
    Object cancelWithhold(@fortythreeomuoafyp(fortythreeprcmqbtk = "") Map<String, Object> params,
                          @fortythreeoshblco(fortythreeprcmqbtk = ThreadType.MAIN) fortythreeolsmac.fortythreeprcmqbtk_2<SignCancelResult> callback);


    /**
     * 查询 单边支付签约信息
     * @param params   参数
     * @param callback 回调
     */
    @fortythreevczkx(fortythreeprcmqbtk = fortythreeifhdne.class)
    @fortythreefxyjs(fortythreeprcmqbtk = "/withholdSignInfo")
    @com.didichuxing.foundation.rpc.annotation.fortythreedacqvkid_2(fortythreeprcmqbtk = com.didichuxing.foundation.gson.fortythreedacqvkid_2.class)
    Object getWithholdInfo(@fortythreeomuoafyp(fortythreeprcmqbtk = "") Map<String, Object> params,
                          @fortythreeoshblco(fortythreeprcmqbtk = ThreadType.MAIN) fortythreeolsmac.fortythreeprcmqbtk_2<SignStatus> callback);

}
