/*
 * Checks that releasing an OrientationManager does not stop the next one from listening. The test
 * takes a manager, adds a listener and releases it, then takes one again from getInstance, adds
 * the listener and expects the shadow SensorManager to hold that new manager as a listener.
 */
package com.didi.common.orientation

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class OrientationManagerTest {

    @Test
    fun aManagerTakenAgainAfterReleaseListensToTheSensor() {
        val app = RuntimeEnvironment.getApplication()
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // The shadow SensorManager has no orientation sensor unless one is added here.
        @Suppress("DEPRECATION")
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION))
        val listener = OrientationListener { _, _, _ -> }
        OrientationManager.getInstance(app).apply { addListener(listener) }.release()
        val again = OrientationManager.getInstance(app)
        again.addListener(listener)
        assertTrue(shadowOf(sensors).hasListener(again))
        again.release()
    }
}
