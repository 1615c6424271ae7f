/*
 * Builds a typed message from either a UnifyReq or a JSONObject. Both constructors fill the public
 * header fields and use Gson to parse JSON into the body of type T, using the type that
 * TypeResolver returns for the callback. The UnifyReq constructor copies headers from the request
 * and parses msg_body, while the JSONObject constructor sets the headers to UnifyReq defaults or
 * empty strings and parses the whole object.
 */
package com.didi.sdk.business.api.dmc.message;

import com.didi.sdk.business.api.dmc.DmcCallback;
import com.didi.sdk.foundation.protobuf.UnifyReq;
import com.didichuxing.foundation.util.TypeResolver;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONObject;

/**
 * 可直接访问public fields
 */
public final class DmcMessage<T> {
    private static final String TAG = "DmcMsg -> ";

    public Integer id;
    public String messageId;
    public String msgType;
    public Integer businessId;
    public Integer expireTime;
    public String level;
    public String media;

    public T body;

    public DmcMessage(UnifyReq message, DmcCallback<T> callback) throws JsonParseException {
        id = message.id;
        messageId = message.msg_id;
        msgType = message.msg_type;
        businessId = message.business_id;
        expireTime = message.expire_time;
        level = message.level;
        media = message.media;
        // Gson throws JsonParseException when msg_body does not fit the resolved type, so callers
        // of either constructor must handle it.
        body = new Gson().fromJson(message.msg_body, TypeResolver.resolveType(callback));
    }

    public DmcMessage(JSONObject message, DmcCallback<T> callback) throws JsonParseException {
        id = UnifyReq.DEFAULT_ID;
        messageId = "";
        msgType = "";
        businessId = UnifyReq.DEFAULT_BUSINESS_ID;
        expireTime = UnifyReq.DEFAULT_EXPIRE_TIME;
        level = "";
        media = "";
        // No header values are read from the JSON; the entire object is taken as the body.
        body = new Gson().fromJson(message.toString(), TypeResolver.resolveType(callback));
    }

    public @interface DmcErrorCode {
        int CODE_90000 = 90000;
        int CODE_90001 = 90001;
        int CODE_10011 = 10011;
        int CODE_10034 = 10034;
        int CODE_10061 = 10061;
        int CODE_15000 = 15000;
        int CODE_16000 = 16000;
    }
}
