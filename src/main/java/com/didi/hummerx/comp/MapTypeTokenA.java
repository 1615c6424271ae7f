/*
 * Gson type token for Map<String, Object> that also keeps the MapParamComponent it was created
 * with.
 */
package com.didi.hummerx.comp;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class MapTypeTokenA extends TypeToken<Map<String, Object>> {

  final MapParamComponent component;

  MapTypeTokenA(MapParamComponent component) {
    this.component = component;
  }
}
