/*
 * Checks each form the dialog service can show, using an activity that Robolectric builds on first
 * use. Every dialog is built from a DialogInfo whose callback records each tap as
 * "type/index/text" in clicks, so assertions compare plain strings. shown() runs pending
 * main-looper work, asserts the dialog is on screen and draws its window into a PNG under target/.
 * Timed behaviour is driven by moving the paused main looper forward with idle(ms), so countdowns
 * finish without real waiting. The @Before hook resets the tap guard's static last-tap time so a
 * value left by an earlier test does not meet a clock that has started again.
 */
package com.didi.sdk.business.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.didi.sdk.business.api.DialogServiceManager
import com.didi.sdk.business.api.DialogServiceProvider.DialogButtonCallback
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo
import com.didi.sdk.business.api.KVStorageServiceProvider
import com.didi.sdk.business.api.ToastService
import com.didi.sdk.business.modesettings.dest.CheckBoxDialogInit
import com.didi.sdk.business.modesettings.dest.DestView
import com.didi.sdk.business.modesettings.dest.NoRemindButtonCallback
import com.didi.sdk.business.modesettings.dest.dialog.InterceptDialogWithCheckBox
import com.didi.sdk.business.view.dialog.bottom_style.KfDialogFragment
import com.didi.sdk.business.view.dialog.fortythreedacqvkid.NoticeDialogFragment
import com.didi.sdk.tools.utils.FastClickGuard
import com.peltelin.driver.home.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DialogServiceTest {

    /**
     * Built lazily, so a test that never touches activity never creates it; setup() takes the
     * activity through create, start and resume before get() returns it.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    private val clicks = mutableListOf<String>()
    /**
     * Records one entry per reported tap, for example "2/0/Later" for a type-2 button at index 0
     * labelled Later.
     */
    private val recorder = DialogButtonCallback { type, index, text -> clicks += "$type/$index/$text" }

    @Before
    fun clearLastClick() {
        // the tap guard's last tap is static; Robolectric's clock starts again in each test
        FastClickGuard::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -1L)
    }

    /**
     * Buttons are added in argument order, so a button's reported index is its position here (the
     * first is 0).
     */
    private fun info(vararg buttons: DialogButtonInfo) = DialogInfo.Builder().title("Notice").content("Go online now?")
        .apply { buttons.forEach { addButton(it) } }.setCallback(recorder).build()

    /**
     * dismiss defaults to true, so a button closes its dialog unless a test passes false.
     */
    private fun button(type: Int, text: String, dismiss: Boolean = true) =
        DialogButtonInfo.Builder().type(type).text(text).dismissOnClick(dismiss).build()

    /**
     * With ms = 0 only tasks that are already due run; a positive ms also moves the looper clock
     * forward and runs whatever falls due in that span.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Throws if the service returned null or the fragment has no dialog yet.
     */
    private fun <T : DialogFragment> shown(fragment: T?, png: String): T {
        idle()
        val dialog = fragment!!.dialog!!
        assertTrue(dialog.isShowing)
        val root = dialog.window!!.decorView
        // Both sides are raised to at least 1 because createBitmap rejects a zero width or height,
        // which a window that is not laid out would give.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/$png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return fragment
    }

    /**
     * Idles first so a dismiss posted by a tap or a countdown has run; a missing dialog also
     * counts as gone.
     */
    private fun DialogFragment.isGone(): Boolean {
        idle()
        return dialog?.isShowing != true
    }

    @Test
    fun noticeDialogReportsTheTappedButtonAndClosesOnItsCountdown() {
        // The first button keeps the dialog open when tapped, while the second closes it, so the
        // test can tell the two apart.
        val info = info(button(2, "Later", dismiss = false), button(1, "Go"))
        val notice = shown(DialogServiceManager.getInstance().show(activity, info, null) as NoticeDialogFragment, "dialog_notice.png")
        assertEquals("Go online now?", notice.getContent()!!.text.toString())
        notice.requireView().findViewById<TextView>(R.id.first_button).performClick()
        // 600 ms pass after the tap on "Later"; the dialog must still be up because that button
        // does not dismiss.
        idle(600)
        assertFalse(notice.isGone())
        notice.requireView().findViewById<TextView>(R.id.second_button).performClick()
        // Both taps are reported in order, with types and indexes taken from how info() added the
        // buttons.
        assertEquals(listOf("2/0/Later", "1/1/Go"), clicks)
        assertTrue(notice.isGone())

        // showTime 3000: the dialog is still up after 1000 ms and gone after 3500 ms in all.
        val timed = info(button(1, "OK")).apply { showTime = 3000 }
        val countdown = shown(DialogServiceManager.getInstance().showDialog(activity, timed), "dialog_notice_timed.png")
        idle(1000)
        assertFalse(countdown.isGone())
        idle(2500)
        assertTrue(countdown.isGone())
        // Still two entries, so closing on the countdown reports no button tap.
        assertEquals(2, clicks.size)
    }

    @Test
    fun bottomDialogShowsTheSameInfoAndItsCloseButtonClosesIt() {
        // STYLE_BOTTOM makes show() return a KfDialogFragment; the cast on the next line fails if
        // it does not.
        val info = info(button(2, "Cancel"), DialogButtonInfo.Builder().type(1).text("Confirm").highlight(true).build())
            .apply { dialogStyle = DialogInfo.STYLE_BOTTOM }
        val bottom = shown(DialogServiceManager.getInstance().show(activity, info, null) as KfDialogFragment, "dialog_bottom.png")
        assertEquals("Notice", bottom.titleView()!!.text.toString())
        bottom.getCloseBtn()!!.performClick()
        assertTrue(bottom.isGone())
        // The close button dismisses the dialog without reaching the button callback.
        assertTrue(clicks.isEmpty())
    }

    @Test
    fun interceptDialogStoresTheNoRemindBox() {
        // Collects every write the no-remind callback makes to storage, keyed by name.
        val stored = mutableMapOf<String, Boolean>()
        val storage = KVStorageServiceProvider.Storage { key, value -> stored[key] = value }
        // The same holder goes to the dialog's init hook and to the button callback, which is how
        // the checkbox state reaches the callback.
        val noRemind = Ref.BooleanRef()
        val destView = DestView()
        val info = info(button(2, "I know")).apply {
            dialogStyle = DialogInfo.STYLE_BOTTOM
            buttonClickCallback = NoRemindButtonCallback(destView, storage, noRemind)
        }
        val dialog = InterceptDialogWithCheckBox(info).apply { setOnInterceptPageInitCallBack(CheckBoxDialogInit(noRemind)) }
        // Shown directly through the fragment manager rather than through the service, so shown()
        // receives an existing fragment.
        dialog.show(activity.supportFragmentManager, "dest")
        shown(dialog, "dialog_intercept_checkbox.png")
        // The message view is hidden in this dialog.
        assertEquals(View.GONE, dialog.msgView()!!.visibility)
        dialog.requireView().findViewById<CheckBox>(R.id.checkBoxView).performClick()
        dialog.requireView().findViewById<TextView>(R.id.first_button).performClick()
        // Ticking the box and then tapping the button stores dest_no_remind = true, and the tap is
        // still reported to the recorder.
        assertEquals(mapOf("dest_no_remind" to true), stored)
        assertEquals(listOf("2/0/I know"), clicks)
        assertFalse(destView.remind)
    }

    @Test
    fun loadingDialogShowsItsTextUntilHidden() {
        val loading = shown(DialogServiceManager.getInstance().showLoading(activity, "Loading..."), "dialog_loading.png")
        assertEquals("Loading...", loading.dialog!!.findViewById<TextView>(com.didi.sdk.tools.widgets.R.id.loading_text).text.toString())
        DialogServiceManager.instance.hideLoading()
        assertTrue(loading.isGone())
        // After hideLoading the fragment is dismissed as well as no longer showing.
        assertTrue(loading.isDismissed())

        // A null text still shows the loading dialog, and dismiss(activity) closes it as well.
        val again = shown(DialogServiceManager.getInstance().showLoading(activity, null), "dialog_loading_plain.png")
        DialogServiceManager.getInstance().dismiss(activity)
        assertTrue(again.isGone())
    }

    @Test
    fun eachToastFormShowsItsText() {
        // Reads the lazy property only so that the activity exists before any toast is shown.
        activity
        ToastService.getInstance().showToast("Network error")
        assertEquals("Network error", ShadowToast.getTextOfLatestToast())
        ToastService.getInstance().show("Jump failed")
        assertEquals("Jump failed", ShadowToast.getTextOfLatestToast())
        ToastService.getInstance().showInfoToast("Saved")
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        ToastService.getInstance().showToast("")
        // The empty message adds no toast, so the count stays at the three shown above.
        assertEquals(3, ShadowToast.shownToastCount())
    }
}
