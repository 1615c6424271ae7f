/*
 * Calls the privacy web handler directly with one openbrowse link and two links it must refuse,
 * reading started activities from the shadow application.
 */
package com.peltelin.driver.other.privacy

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The privacy pages' "openbrowse" links open their target outside the app; other links are left
 * to the page.
 */
@RunWith(RobolectricTestRunner::class)
class PrivacyLinkTest {

    @Test
    fun openbrowseLinkOpensItsTargetAndOthersAreNotHandled() {
        val app = RuntimeEnvironment.getApplication()
        val handler = PrivacyProtocolManager.webHandler
        assertTrue(handler.handleUrlLoading(app, "openbrowse://open?uri=https%3A%2F%2Fexample.org%2Fterms%3Fv%3D2"))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.org/terms?v=2", opened.dataString)

        assertFalse(handler.handleUrlLoading(app, "https://example.org/terms"))
        // An openbrowse link without a uri parameter is refused too, and neither refusal starts an
        // activity, as the null check confirms.
        assertFalse(handler.handleUrlLoading(app, "openbrowse://open"))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
