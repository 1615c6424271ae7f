// Stand-in for Tencent's MMKV: its native library (libmmkv) does not load on a desktop JVM, so storage through it fails here.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public class MMKV {

    /** The root folder that MMKV would keep its files in; no native code runs. */
    public static String initialize(Context context) {
        return new File(context.getFilesDir(), "mmkv").getAbsolutePath();
    }

    public static MMKV mmkvWithID(String mmapID) {
        throw new UnsatisfiedLinkError("libmmkv is not available on a desktop JVM (" + mmapID + ")");
    }

    public boolean encode(String key, boolean value) {
        throw new UnsatisfiedLinkError("libmmkv is not available on a desktop JVM");
    }
}
