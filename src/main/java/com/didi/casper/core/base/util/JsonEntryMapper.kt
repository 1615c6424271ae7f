/*
 * Turns a JSON key into a key-value pair, first passing any nested JSONObject value to
 * CAScreenUtil.checkNestedObject.
 */
package com.didi.casper.core.base.util

import org.json.JSONObject

private class JsonEntryMapper(private val json: JSONObject) {

    operator fun invoke(key: String): Pair<String, Any> {
        // JSONObject.get throws JSONException when the key has no mapping.
        when (val value = json[key]) {
            is JSONObject -> {
                CAScreenUtil.checkNestedObject(value)
            }
        }
        return key to json[key]
    }
}
