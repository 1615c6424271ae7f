package com.didi.sdk.foundation.storage

import android.content.Context
import android.content.SharedPreferences
import com.didi.sdk.tools.utils.UiThreadUtil

/**
 * A KVStorage in the shared preferences file of the given name; values are written on commit.
 */
class PreferenceKVStorage(name: String, context: Context) : KVStorage {

    /**
     * One editor lives for the whole object, so puts gather in it until a commit writes them.
     */
    private val editor: SharedPreferences.Editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit()

    override fun putBoolean(key: String, value: Boolean) {
        editor.putBoolean(key, value)
    }

    override fun commit(callback: KVStorage.Callback?) {
        UiThreadUtil.runInBackground(CommitTask(editor, callback))
    }
}
