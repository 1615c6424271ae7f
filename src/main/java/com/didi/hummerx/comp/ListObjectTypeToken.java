/*
 * Captures List<Object> as a runtime type for Gson through getType().
 */
package com.didi.hummerx.comp;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ListObjectTypeToken extends TypeToken<List<Object>> {
}
