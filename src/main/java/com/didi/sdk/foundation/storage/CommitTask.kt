package com.didi.sdk.foundation.storage

import android.content.SharedPreferences
import com.didi.sdk.tools.utils.UiThreadUtil

internal class CommitTask(
    private val editor: SharedPreferences.Editor,
    private val callback: KVStorage.Callback?
) : () -> Unit {
    override operator fun invoke() {
        // commit() writes synchronously and returns whether the write succeeded, which is why this
        // runs as a task rather than inline.
        val result = editor.commit()
        // The result is delivered through UiThreadUtil, not on the thread that committed; a null
        // callback skips posting.
        callback?.let { UiThreadUtil.post { it.done(result) } }
    }
}
