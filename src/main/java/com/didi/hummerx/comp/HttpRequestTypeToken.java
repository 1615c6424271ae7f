/*
 * Captures HMXHttpClient.Request as a runtime type for Gson through getType().
 */
package com.didi.hummerx.comp;

import com.google.gson.reflect.TypeToken;

class HttpRequestTypeToken extends TypeToken<HMXHttpClient.Request> {
}
