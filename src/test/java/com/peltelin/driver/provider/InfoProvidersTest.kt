/*
 * Checks the values the app's providers feed to SDK callers. A dialog is shown through
 * DialogServiceManager over a running MainActivity, then the business and device providers are
 * loaded from ServiceLoader. The dialog part needs the activity alive, so the controller is
 * destroyed only after it.
 */
package com.peltelin.driver.provider

import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.didi.sdk.business.api.AppInfoProvider
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.BusinessInfoProvider
import com.didi.sdk.business.api.DialogServiceManager
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo
import com.didichuxing.foundation.spi.ServiceLoader
import com.peltelin.driver.R
import com.peltelin.driver.home.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's info providers are what the service loader hands out, and what they supply is what
 * AppInfoService's callers read: a dialog's highlighted button takes the app's main colour.
 */
@RunWith(RobolectricTestRunner::class)
class InfoProvidersTest {

    @Test
    fun callersReadTheValuesTheAppsProvidersSupply() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val info = DialogInfo.Builder().title("Notice").content("Online now?")
            .addButton(DialogButtonInfo.Builder().type(1).text("Start").highlight(true).build()).build()
        // show returns the dialog fragment; idling the main looper lets it create its view before
        // the view is searched.
        val dialog = DialogServiceManager.getInstance().show(activity, info, null)!!
        shadowOf(Looper.getMainLooper()).idle()
        val found = ArrayList<View>()
        // The button is found by its text, and a highlighted button is expected to use main_color.
        dialog.requireView().findViewsWithText(found, "Start", View.FIND_VIEWS_WITH_TEXT)
        assertEquals(app.getColor(R.color.main_color), (found.first() as TextView).currentTextColor)
        assertEquals("#22B2F4", AppInfoService.getInstance().primaryColorStr)
        controller.destroy()

        val business = ServiceLoader.load(BusinessInfoProvider::class.java).get()
        val version = app.packageManager.getPackageInfo(app.packageName, 0)
        assertEquals(version.versionName, business.versionName)
        // The user agent joins the mvpdriver/Android prefix, the platform release, brand, model
        // and the package's versionName with slashes.
        assertEquals("mvpdriver/Android/${Build.VERSION.RELEASE}/${Build.BRAND}/${Build.MODEL}/${version.versionName}", business.userAgent)
        // Only the part before the first dash is compared: versionName and then versionCode in
        // parentheses, for example 1.0.0(1) for versionName 1.0.0 and code 1.
        assertEquals(business.versionName + "(" + version.versionCode + ")", business.buildSignature.substringBefore("-"))

        val device = ServiceLoader.load(AppInfoProvider::class.java).get()
        assertTrue(device is AppInfoProviderImpl)
        // The language is the first configured locale, written as a language tag.
        assertEquals(app.resources.configuration.locales[0].toLanguageTag(), device.language)
    }
}
