package com.didi.hummerx.comp;

import com.didichuxing.kop.ResponseBean;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for ResponseBean with an untyped payload.
 */
final class ResponseBeanTypeToken extends TypeToken<ResponseBean<Object>> {
}
