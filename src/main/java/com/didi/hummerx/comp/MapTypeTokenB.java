/*
 * Gson type token for Map<String, Object> that also keeps the MapParamsComponent it was created
 * with.
 */
package com.didi.hummerx.comp;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class MapTypeTokenB extends TypeToken<Map<String, Object>> {

  final MapParamsComponent component;

  MapTypeTokenB(MapParamsComponent component) {
    this.component = component;
  }
}
