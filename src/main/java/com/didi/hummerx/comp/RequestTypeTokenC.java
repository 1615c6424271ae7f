/*
 * Gson type token for HMXKopHttpClient.Request that also keeps the KopHttpClientComponent it was
 * created with.
 */
package com.didi.hummerx.comp;

import com.google.gson.reflect.TypeToken;

class RequestTypeTokenC extends TypeToken<HMXKopHttpClient.Request> {

  final KopHttpClientComponent component;

  RequestTypeTokenC(KopHttpClientComponent component) {
    this.component = component;
  }
}
