package com.didi.sdk.foundation.storage

import android.content.Context
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * KVStorageFactory with the MMKV switch off keeps values in shared preferences: they are there
 * once the commit's callback reports it on the main thread.
 */
@RunWith(RobolectricTestRunner::class)
class KVStorageTest {

    @Test
    fun committedValuesLandInThePreferencesFileOfThatName() {
        val app = RuntimeEnvironment.getApplication()
        // init keeps the context, then starts MMKV, whose native library does not load on a desktop JVM
        assertTrue(runCatching { KVStorageFactory.init(app) }.exceptionOrNull() is UnsatisfiedLinkError)
        // With the MMKV switch off, the factory gives preference storage.
        val storage = KVStorageFactory().create("mode_settings")
        assertTrue(storage is PreferenceKVStorage)
        storage.putBoolean("no_remind", true)
        val done = mutableListOf<Boolean>()
        storage.commit(object : KVStorage.Callback {
            override fun done(result: Boolean) {
                done += result
            }
        })
        // The callback runs on the main looper, which Robolectric runs only when idled, so it is
        // idled for up to 5 s.
        val deadline = System.currentTimeMillis() + 5000
        while (done.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Exactly one callback, and it reports success.
        assertEquals(listOf(true), done)
        assertTrue(app.getSharedPreferences("mode_settings", Context.MODE_PRIVATE).getBoolean("no_remind", false))
    }
}
