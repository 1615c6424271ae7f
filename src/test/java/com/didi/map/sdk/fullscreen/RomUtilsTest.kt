/*
 * Overrides a system property through Robolectric's shadow, then checks that
 * RomUtils.getSystemProperty reads that value back and that isMiui answers true once the property
 * is set.
 */
package com.didi.map.sdk.fullscreen

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemProperties

@RunWith(RobolectricTestRunner::class)
class RomUtilsTest {

    @Test
    fun theRomIsToldByItsSystemProperty() {
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V12")
        assertEquals("V12", RomUtils.getSystemProperty("ro.miui.ui.version.name"))
        assertTrue(RomUtils.isMiui())
    }
}
