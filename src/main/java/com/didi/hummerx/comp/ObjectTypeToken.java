/*
 * Captures plain Object as a runtime type for Gson through getType().
 */
package com.didi.hummerx.comp;

import com.google.gson.reflect.TypeToken;

class ObjectTypeToken extends TypeToken<Object> {
}
