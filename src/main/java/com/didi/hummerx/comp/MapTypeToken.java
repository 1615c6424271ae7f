/*
 * Captures Map<String, Object> as a runtime type for Gson through getType().
 */
package com.didi.hummerx.comp;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class MapTypeToken extends TypeToken<Map<String, Object>> {
}
