/*
 * Captures List<String>; WheelViewComponent uses it to parse setData input.
 */
package com.didi.hummerx.comp;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ListStringTypeToken extends TypeToken<List<String>> {
}
