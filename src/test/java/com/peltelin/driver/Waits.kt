package com.peltelin.driver

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** Runs the main looper, its clock moving on, until the condition holds; fails the test after the timeout. */
fun waitFor(timeoutMillis: Long = 5000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    // The condition is checked once more after the loop, so one met in the last round still
    // passes.
    while (!condition() && System.currentTimeMillis() < end) {
        // Each round moves the looper clock 50 ms so that delayed posts fall due. The looper clock
        // therefore runs ahead of real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
    assertTrue("condition not met in time", condition())
}

/** Runs what is due on the main looper, its clock standing still, until done holds; fails the test after 10 s. */
fun await(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        // done is checked before the deadline, so a condition met at the last moment still passes.
        assertTrue("timed out waiting: $what", System.currentTimeMillis() < end)
        // This runs only what is already due. Delayed posts never run while this loop waits.
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
}
