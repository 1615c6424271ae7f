/*
 * Static wrappers over TextUtils and Context.getString. isEmpty is true for null or zero length,
 * and isEqual treats two nulls as equal.
 */
package com.peltelin.driver.util;

import android.content.Context;
import android.text.TextUtils;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }
}
