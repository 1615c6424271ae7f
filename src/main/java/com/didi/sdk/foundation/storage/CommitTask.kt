package com.didi.sdk.foundation.storage

import android.content.SharedPreferences
import com.didi.sdk.tools.utils.EventBus2

internal class CommitTask(
    private val editor: SharedPreferences.Editor,
    private val callback: KVStorage.Callback?
) : () -> Unit {
    override operator fun invoke() {
        // commit() writes synchronously and returns whether the write succeeded, which is why this
        // runs as a task rather than inline.
        val result = editor.commit()
        // The result is delivered through EventBus2, not on the thread that committed; a null
        // callback skips posting.
        callback?.let { EventBus2.post { it.done(result) } }
    }
}
