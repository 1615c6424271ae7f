/*
 * Captures ResponseBean<Object> as a runtime type for Gson through getType().
 */
package com.didi.hummerx.comp;

import com.didichuxing.kop.ResponseBean;
import com.google.gson.reflect.TypeToken;

final class ResponseBeanTypeToken
  extends TypeToken<ResponseBean<Object>>
{}
