/*
 * Builds a MainActivity for each page, swaps a ThirdOneKeyBindFragment into its main container
 * with a fixed phone and the given token, and drives the page only by tapping views found by their
 * visible text. After each tap it reads the fragment's messenger scene and state. Each controller
 * is kept so the teardown can destroy every activity the test built.
 */
package com.didi.unifylogin.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.didi.unifylogin.base.net.LoginScene
import com.didi.unifylogin.utils.LoginState
import com.peltelin.driver.R
import com.peltelin.driver.home.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The one-key bind page, added to an activity with the phone and the third-party token it binds:
 * "bind" goes to the sign-in stand-in, "other phone" moves the flow to entering another number.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ThirdOneKeyBindTest {

    /**
     * Holds each controller that page() builds; one test can build several, and each must be
     * destroyed after it.
     */
    private val controllers = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun closePages() {
        controllers.forEach { it.destroy() }
    }

    /**
     * A null token is allowed; the second half of the test uses it to reach the expired case.
     */
    private fun page(token: String?): ThirdOneKeyBindFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { controllers += it }.get()
        val fragment = ThirdOneKeyBindFragment()
        fragment.arguments = bundleOf(BaseOneKeyFragment.ARG_PHONE to "13800000007", BaseOneKeyFragment.ARG_THIRD_TOKEN to token)
        activity.supportFragmentManager.beginTransaction().replace(R.id.main_container, fragment).commitNow()
        // commitNow adds the view synchronously, but work the fragment posts to the main looper
        // runs only once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    private fun View.tap(text: String) {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        // findViewsWithText matches views whose text contains the given text, ignoring case, so
        // first() takes the first match in tree order and throws if there is none.
        found.first().performClick()
    }

    @Test
    fun bindGoesToTheSignInStandInAndOtherPhoneMovesOn() {
        val bind = page("third-token-1")
        val root = bind.requireView()
        assertEquals("13800000007", bind.mPhoneText.text.toString())
        assertEquals(LoginScene.SCENE_THIRD_ONE_BIND_LOGIN, bind.messenger.scene)
        assertEquals(View.GONE, bind.mClauseText.visibility)
        // Both sizes are raised to at least 1 because createBitmap rejects a zero width or height;
        // the target directory must already exist for the PNG write.
        val shot = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        File("target/one_key_bind.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        root.tap("Bind this number")
        assertEquals(LoginState.STATE_LOGIN_SUCCESS, bind.messenger.state)

        val expired = page(null)
        expired.requireView().tap("Bind this number")
        assertNull(expired.messenger.state)
        assertEquals("The third-party sign-in has expired", (expired.mResultText as TextView).text.toString())
        expired.requireView().tap("Use another phone number")
        assertEquals(LoginState.STATE_BIND_THIRD_PHONE, expired.messenger.state)
    }
}
