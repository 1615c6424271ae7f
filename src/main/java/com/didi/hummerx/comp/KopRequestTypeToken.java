/*
 * Captures HMXKopHttpClient.Request as a runtime type for Gson through getType().
 */
package com.didi.hummerx.comp;

import com.google.gson.reflect.TypeToken;

class KopRequestTypeToken extends TypeToken<HMXKopHttpClient.Request> {
}
