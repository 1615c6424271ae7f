/*
 * Writes one value into a Bundle under a key, choosing the Bundle setter from the value's runtime
 * type and falling back to its string form.
 */
package com.didi.greatwall.frame.componentinit;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class BundleUtils {
    public static void putObject(final Bundle bundle, final String key, final Object vlaue) {
        if (vlaue instanceof String) {
            bundle.putString(key, (String) vlaue);
        } else if (vlaue instanceof ArrayList<?>) {
            bundle.putStringArrayList(key, (ArrayList<String>) vlaue);
        } else if (vlaue instanceof String[]) {
            bundle.putStringArray(key, (String[]) vlaue);
        } else if (vlaue instanceof Integer) {
            bundle.putInt(key, Integer.parseInt(vlaue.toString()));
        } else if (vlaue instanceof Boolean) {
            bundle.putBoolean(key, Boolean.parseBoolean(vlaue.toString()));
        } else if (vlaue instanceof Float) {
            bundle.putFloat(key, Float.parseFloat(vlaue.toString()));
        } else if (vlaue instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) vlaue);
        } else if (vlaue instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) vlaue);
        } else {
            // Null and any unmatched type end here; String.valueOf turns null into the string
            // "null".
            bundle.putString(key, String.valueOf(vlaue));
        }
    }

}
