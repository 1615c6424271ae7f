/*
 * Gson type token for HMXHttpClient.Request that also keeps the HttpClientComponent it was created
 * with.
 */
package com.didi.hummerx.comp;

import com.google.gson.reflect.TypeToken;

class RequestTypeTokenA extends TypeToken<HMXHttpClient.Request> {

  final HttpClientComponent component;

  RequestTypeTokenA(HttpClientComponent component) {
    this.component = component;
  }
}
