/*
 * Gson type token for HMXKopHttpClient.Request that also keeps the KopHttpClientComponent it was
 * created with.
 */
package com.didi.hummerx.comp;

import com.google.gson.reflect.TypeToken;

class RequestTypeTokenD extends TypeToken<HMXKopHttpClient.Request> {

  final KopHttpClientComponent component;

  RequestTypeTokenD(KopHttpClientComponent component) {
    this.component = component;
  }
}
