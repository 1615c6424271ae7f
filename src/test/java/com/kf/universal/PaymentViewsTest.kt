/*
 * Shows each payment dialog on a bare FragmentActivity and checks the texts in its fixed view ids.
 * It then clicks the buttons and checks what the callbacks recorded, whether the dialog is still
 * added and, for the guide dialog, the logged events. Each window is also drawn to a PNG under
 * target. shown() must come before any click, because it runs the show transaction and returns the
 * view the clicks search.
 */
package com.kf.universal

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.kf.universal.base.dialog.CommonDialogFragment
import com.kf.universal.base.dialog.ErrorDialogFragment
import com.kf.universal.base.dialog.WithoutCodeGuideDialog
import com.kf.universal.base.track.PayParamsHolder
import com.kf.universal.open.param.UniversalPayParams
import com.kf.universal.pay.biz.model.ErrorMessage
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.view.onecar.PayGuideSignBubbleView
import com.kf.universal.pay.sdk.method.model.SignGuideModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaymentViewsTest {

    /**
     * Built on first use, so a test that shows nothing makes no activity; JUnit makes a new
     * instance per test, so each test gets its own activity.
     */
    private val activity by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }
    /**
     * Every callback appends here in call order, so one list equality shows which callbacks ran,
     * in what order, and that no others did.
     */
    private val clicks = mutableListOf<Any>()

    @After
    fun forgetOrder() {
        // The pay params are held globally; clearing them keeps one test's order out of the events
        // logged by the next.
        PayParamsHolder.payParams = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun png(root: View, name: String) {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/$name").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Idling after show runs the fragment transaction. The PNG is taken of the window's decor view
     * so the dialog frame is drawn. The returned view is the fragment's own content, where the ids
     * are looked up.
     */
    private fun shown(dialog: DialogFragment, tag: String?, png: String? = null): View {
        dialog.show(activity.supportFragmentManager, tag)
        idle()
        assertTrue(dialog.dialog!!.isShowing)
        png?.let { png(dialog.dialog!!.window!!.decorView, it) }
        return dialog.requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Idles after the click so any dismiss it starts has finished before isAdded is read.
     */
    private fun View.click(id: Int) = findViewById<View>(id).performClick().also { idle() }

    @Test
    fun commonAndErrorDialogsShowTheirTextsAndTheButtonsDoWhatTheySay() {
        val common = CommonDialogFragment().apply {
            setTitle("Payment failed")
            setMessage("The card was declined. Choose another way to pay.")
            setButton("Choose another way") { clicks += "button" }
        }
        val view = shown(common, null, "pay_common_dialog.png")
        assertEquals("Payment failed", view.text(R.id.universal_common_dialog_title))
        assertEquals("The card was declined. Choose another way to pay.", view.text(R.id.universal_common_dialog_detail))
        view.click(R.id.universal_common_dialog_btn)
        assertEquals(listOf<Any>("button"), clicks)
        assertFalse(common.isAdded)

        val closed = CommonDialogFragment().apply { setMessage("Retry?"); setButton("Retry") { clicks += "retry" } }
        // The close view dismisses without running the button's action, so clicks still holds only
        // the first entry.
        shown(closed, "pay").click(R.id.universal_common_dialog_close)
        assertFalse(closed.isAdded)
        assertEquals(listOf<Any>("button"), clicks)

        // the error is given before the dialog is shown; with no button of its own it gets the confirm button
        val error = ErrorDialogFragment().apply { showError(ErrorMessage().apply { message = "The network is down." }) }
        val errorView = shown(error, null, "pay_error_dialog.png")
        // No title was set on the error dialog, so its title view is hidden.
        assertEquals(View.GONE, errorView.findViewById<View>(R.id.universal_common_dialog_title).visibility)
        assertEquals("The network is down.", errorView.text(R.id.universal_common_dialog_detail))
        assertEquals(activity.getString(R.string.universal_confirm), errorView.text(R.id.universal_common_dialog_btn))
        errorView.click(R.id.universal_common_dialog_btn)
        assertFalse(error.isAdded)
    }

    @Test
    fun withoutCodeGuideShowsTheModelAndReportsTheChoiceWithTheOrderTracked() {
        // These values appear in every logged event: order-7 as order_id. The prepay flag makes
        // the reported source differ from the 3 set here.
        PayParamsHolder.payParams = UniversalPayParams().apply { bid = 260; oid = "order-7"; isPrepay = true; source = 3 }
        val model = SignGuideModel().apply {
            title = "Pay after the ride"
            subtitle = "The fare is charged when the trip ends"
            bubble = "Save 2.00"
            btnText = "Turn on password-free pay"
            payChannel = 194
            isAllowance = 1
        }
        val guide = WithoutCodeGuideDialog()
        guide.setData(model, null, object : WithoutCodeGuideDialog.PaymentModeCallback {
            override fun onClickPayment(payMode: Int) { clicks += payMode }
        })
        val view = shown(guide, "guide", "pay_withoutcode_guide.png")
        assertEquals("Pay after the ride", view.text(R.id.dialog_title))
        assertEquals("Save 2.00", view.text(R.id.dialog_bubble))
        assertEquals("Turn on password-free pay", view.text(R.id.dialog_btn_text))
        // The model sets no text for this button, so its label comes from the dialog's own
        // resources.
        assertEquals("直接支付", view.text(R.id.dialog_btn_direct))
        // The main button reports pay mode 1 and leaves the dialog up. The direct button then
        // reports 2 and dismisses it, which gives the list [1, 2].
        view.click(R.id.dialog_btn_bg)
        assertTrue(guide.isAdded)
        view.click(R.id.dialog_btn_direct)
        assertEquals(listOf<Any>(1, 2), clicks)
        assertFalse(guide.isAdded)

        // Each message starts with the event name, then its parameters, so only the first word is
        // compared: one event for the show, one for the main button, one for the direct button, in
        // that order.
        val events = ShadowLog.getLogsForTag("OmegaSDK").map { it.msg }
        assertEquals(listOf("kf_pay_end_pay_bubble_sw", "kf_pay_end_pay_confirm_ck", "kf_pay_end_pay_refuse_ck"),
            events.map { it.substringBefore(' ') })
        // a prepay order reports source 1
        assertTrue(events.all { "pay_channel=194" in it && "order_id=order-7" in it && "source=1" in it })
    }

    @Test
    fun signGuideBubbleShowsItsTextAndReportsTheClose() {
        val bubble = PayGuideSignBubbleView(activity)
        // With isDown = false the arrow above the text is the visible one. The callback runs only
        // from the close view.
        bubble.setContent("Turn on password-free pay and skip the wait", isDown = false) { clicks += "close" }
        // Setting it as the content view lays it out, so it has a size to draw and can take the
        // click.
        activity.setContentView(bubble)
        idle()
        png(bubble, "pay_sign_bubble.png")
        assertEquals("Turn on password-free pay and skip the wait", bubble.text(R.id.sign_tips_text))
        assertEquals(View.VISIBLE, bubble.findViewById<View>(R.id.sign_tips_indicator_up).visibility)
        assertEquals(View.GONE, bubble.findViewById<View>(R.id.sign_tips_indicator_down).visibility)
        bubble.click(R.id.sign_tips_close)
        assertEquals(listOf<Any>("close"), clicks)
    }
}
