/*
 * Gson TypeToken that captures HMXHttpClient.Request so the post branch can read its generic type.
 */
package com.didi.hummerx.comp;

import com.google.gson.reflect.TypeToken;

class HttpPostRequestTypeToken
extends TypeToken<HMXHttpClient.Request>
{
  final HttpClientComponent owner;
  
  HttpPostRequestTypeToken(HttpClientComponent owner)
  {
    this.owner = owner;
  }
}
