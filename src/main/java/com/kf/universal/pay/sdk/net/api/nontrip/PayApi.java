/*
 * Declares the general payment engine's remote calls as an RpcService interface, and the RPC
 * framework turns these methods into HTTP requests. Each method sends a parameter map as the
 * request body and names its endpoint with @Path. It parses the response with GsonDeserializer and
 * hands the result to a ResponseCallback on the main thread. Four of the endpoint names match the
 * @ApiMethod values on the request classes in the trip and nontrip packages. Those classes list
 * the fields for each call.
 */
package com.kf.universal.pay.sdk.net.api.nontrip;

import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.net.rpc.http.annotation.HttpRequest;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.kf.universal.base.http.callback.ResponseCallback;

import java.util.Map;

/**
 * 通用版支付引擎接口
 */
public interface PayApi extends RpcService {

    String EMPTY = "";

    /**
     * ThreadType.MAIN delivers the callback on the main thread, so handlers may update UI but must
     * not block.
     */
    @Deserialization(value = GsonDeserializer.class)
    @Path(value = "getPayStatus")
    @HttpRequest
    void getPayStatus(@BodyParameter(value = EMPTY) Map<String, Object> params, @TargetThread(value = ThreadType.MAIN) ResponseCallback callback);

    @Deserialization(value = GsonDeserializer.class)
    @Path(value = "prePay")
    @HttpRequest
    void prePay(@BodyParameter(value = EMPTY) Map<String, Object> params, @TargetThread(value = ThreadType.MAIN) ResponseCallback callback);

    @Deserialization(value = GsonDeserializer.class)
    @Path(value = "changePayInfo")
    @HttpRequest
    void changePayInfo(@BodyParameter(value = EMPTY) Map<String, Object> params, @TargetThread(value = ThreadType.MAIN) ResponseCallback callback);

    @Deserialization(value = GsonDeserializer.class)
    @Path(value = "getPayInfo")
    @HttpRequest
    void getPayInfo(@BodyParameter(value = EMPTY) Map<String, Object> params, @TargetThread(value = ThreadType.MAIN) ResponseCallback callback);

    @Deserialization(value = GsonDeserializer.class)
    @Path(value = "getBillDetail")
    @HttpRequest
    void getBillDetail(@BodyParameter(value = EMPTY) Map<String, Object> params, @TargetThread(value = ThreadType.MAIN) ResponseCallback callback);

}
