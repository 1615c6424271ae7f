/*
 * Registers a background observer on the application and drives one activity through setup, then
 * pause, stop and state save, then restart. After each step it checks the background flag the
 * observer last received.
 */
package com.lorretro.libdynamic.lifecycle

import android.app.Activity
import android.os.Bundle
import android.util.SparseArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ActivityLifecycleManagerTest {

    @Test
    fun anActivityStoppedAndThenSavedLeavesTheAppInTheBackground() {
        val app = RuntimeEnvironment.getApplication()
        // Null until the first callback; after that, the flag from the latest one.
        var last: Boolean? = null
        val observer = object : OnBackgroundObserver {
            override fun onActivityChanged(stack: SparseArray<String>, background: Boolean) {
                last = background
            }
        }
        ActivityLifecycleManager.init(app, observer)
        val page = Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(false, last)
        // newer Android saves the state after stop
        page.pause().stop().saveInstanceState(Bundle())
        assertEquals(true, last)
        page.restart()
        assertEquals(false, last)
        // Removing the observer keeps later tests on the same application from calling into it.
        ActivityLifecycleManager.unregisterObserver(app, observer)
    }
}
