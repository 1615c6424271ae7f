/*
 * Runs a DialogInfo-driven dialog through the fragment lifecycle. onCreate sets the style,
 * onCreateView inflates the subclass layout and lets it bind its views, and onViewCreated fills
 * the title, message and buttons through the subclass getters and starts the auto-dismiss timer.
 * onStart then applies gravity, size and animation to the window. Button taps go to
 * ButtonClickListener and the close view to CloseClickListener, and finishButtonAction tells the
 * DialogInfo callbacks and dialogCallback which button was tapped. pendingAction runs once on the
 * next onResume, and onDismiss stops the timer and tells dismissCallback.
 */
package com.didi.sdk.business.view.dialog.fragment

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.tools.utils.LocalCountDownTimer
import com.didi.sdk.tools.utils.TextFormatter

/**
 * 通用弹窗基类：按DialogInfo填充标题、内容和按钮，处理按钮点击、关闭按钮和自动关闭倒计时.
 * Subclasses give the layout, the views and the window's style, size and place.
 */
abstract class AbsDialogFragment(protected val dialogInfo: DialogInfo) : DialogFragment() {

    /**
     * 自动关闭计时器, running while the dialog has a showTime and no button was tapped.
     */
    internal var dismissTimer: LocalCountDownTimer? = null

    /**
     * The button action that waits for the return from a scheme jump.
     */
    internal var pendingAction: Runnable? = null

    var closeCallback: DialogServiceProvider.CloseCallback? = null

    /**
     * The caller's callback that DialogServiceManager.show was given.
     */
    var dialogCallback: DialogServiceProvider.DialogCallback<Any?>? = null

    var dismissCallback: DialogServiceProvider.DismissCallback? = null

    abstract fun getMsgView(): TextView?

    abstract fun getTitleView(): TextView?

    protected abstract fun getStyle(): Int

    protected abstract fun getWindowAnimations(): Int

    /**
     * 0 or less: the window wraps its content.
     */
    protected abstract fun getWindowHeightLp(): Int

    /**
     * 0 or less: the window is as wide as the screen.
     */
    protected abstract fun getWindowWidthLp(): Int

    protected abstract fun getLayoutId(): Int

    protected abstract fun onCreateViewImpl(contentView: View)

    protected abstract fun getWindowGravity(): Int

    abstract fun getButtonLayout(): ViewGroup?

    abstract fun getIconView(): ImageView?

    protected abstract fun getButtonByIndex(index: Int): TextView?

    protected abstract fun refreshButtonStyle(button: TextView, buttonInfo: DialogInfo.DialogButtonInfo)

    abstract fun getCloseBtn(): View?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate. STYLE_NO_TITLE drops the platform title area.
        setStyle(STYLE_NO_TITLE, getStyle())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because DialogFragment places the returned view itself.
        val contentView = inflater.inflate(getLayoutId(), container, false)
        onCreateViewImpl(contentView)
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shown flags are passed on to refreshMsgView and refreshButtonViews. The base
        // versions ignore them; overrides can use them.
        val titleViewShown = refreshTitleView(dialogInfo.title, dialogInfo.highlightColor, dialogInfo.titleGravity)
        val msgViewShown = refreshMsgView(
            dialogInfo.content, dialogInfo.highlightColor, dialogInfo.contentGravity,
            dialogInfo.contentMaxLineCount, titleViewShown
        )
        refreshButtonViews(dialogInfo.buttons, titleViewShown, msgViewShown)
        getCloseBtn()?.setOnClickListener(CloseClickListener(this, true))
        // A showTime of zero or less means no auto-dismiss. The timer is kept in dismissTimer so
        // onDismiss can cancel it.
        if (dialogInfo.showTime > 0) {
            dismissTimer = DismissCountDownTimer(
                dialogInfo.showTime.toLong(), dialogInfo.showTime.toLong(), COUNTDOWN_INTERVAL, this
            ).also { it.start() }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            val lp = it.attributes
            lp.gravity = getWindowGravity()
            // takeIf keeps only positive values: a width of 0 becomes MATCH_PARENT, while a height
            // of 600 stays 600px.
            lp.width = getWindowWidthLp().takeIf { w -> w > 0 } ?: WindowManager.LayoutParams.MATCH_PARENT
            lp.height = getWindowHeightLp().takeIf { h -> h > 0 } ?: WindowManager.LayoutParams.WRAP_CONTENT
            lp.windowAnimations = getWindowAnimations()
            // Assigning attributes back is what applies the edited values to the window.
            it.attributes = lp
        }
    }

    override fun onResume() {
        super.onResume()
        // 从scheme跳转返回后，执行延时的按钮回调
        val action = pendingAction
        // Cleared before running, so the action runs only once, and a new pendingAction set inside
        // it is not wiped.
        pendingAction = null
        action?.run()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stops a countdown that would otherwise finish after the dialog has closed.
        dismissTimer?.cancel()
        dismissTimer = null
        dismissCallback?.onDismiss()
    }

    /**
     * Shows the title, or hides its view when there is none; returns whether it is shown.
     */
    open fun refreshTitleView(title: String?, highlightColor: String?, titleGravity: Int): Boolean {
        return refreshText(getTitleView(), title, highlightColor, titleGravity, 0)
    }

    /**
     * Shows the content, or hides its view when there is none; returns whether it is shown.
     */
    open fun refreshMsgView(
        content: String?,
        highlightColor: String?,
        contentGravity: Int,
        contentMaxLineCount: Int,
        titleViewShown: Boolean
    ): Boolean {
        return refreshText(getMsgView(), content, highlightColor, contentGravity, contentMaxLineCount)
    }

    /**
     * Puts each button into its view by index; views without a button are hidden.
     */
    open fun refreshButtonViews(
        button: List<DialogInfo.DialogButtonInfo>,
        titleViewShown: Boolean,
        msgViewShown: Boolean
    ) {
        // With no buttons, the whole container is hidden; the loop below still hides each view.
        getButtonLayout()?.visibility = if (button.isEmpty()) View.GONE else View.VISIBLE
        var index = 0
        // The loop ends at the first index with no view, so the number of button views sets the
        // limit, not the list size. For example, two views and three infos show infos 0 and 1 and
        // ignore the third.
        while (true) {
            val buttonView = getButtonByIndex(index) ?: break
            val info = button.getOrNull(index)
            if (info == null) {
                buttonView.visibility = View.GONE
            } else {
                buttonView.visibility = View.VISIBLE
                buttonView.text = info.text
                refreshButtonStyle(buttonView, info)
                // setOnClickListener replaces any earlier listener, so calling this again does not
                // stack handlers.
                buttonView.setOnClickListener(ButtonClickListener(buttonView, info, this))
            }
            index++
        }
    }

    /**
     * Whether the close tap is taken here; the close callback is then not told.
     */
    open fun interceptCloseClick(view: View): Boolean {
        return false
    }

    /**
     * Each second of the auto-dismiss countdown.
     */
    open fun onDismissTimerTick(timeLeftInSecond: Int, timeShownInSecond: Int) {
    }

    internal fun updateCountdown(timeLeftInSecond: Int, timeShownInSecond: Int) {
        onDismissTimerTick(timeLeftInSecond, timeShownInSecond)
    }

    /**
     * The timer has already run out, so only the reference is cleared. isAdded skips dismissing a
     * fragment that has already been removed.
     */
    internal fun onCountdownFinished(showDurationInSecond: Long) {
        BusinessLogger.getInstance().info(TAG, "closes after ${showDurationInSecond}s")
        dismissTimer = null
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    private fun refreshText(view: TextView?, text: String?, highlightColor: String?, gravity: Int, maxLines: Int): Boolean {
        // If the subclass gives no view, this reports not shown and changes nothing.
        view ?: return false
        if (TextFormatter.isEmpty(text)) {
            view.visibility = View.GONE
            return false
        }
        view.visibility = View.VISIBLE
        view.text = text
        // A gravity of 0 keeps the layout's own gravity, and likewise maxLines of 0 or less keeps
        // the layout's limit; the title always passes 0.
        if (gravity != 0) {
            view.gravity = gravity
        }
        if (maxLines > 0) {
            view.maxLines = maxLines
        }
        if (!TextFormatter.isEmpty(highlightColor)) {
            // A string that Color.parseColor rejects is ignored and the layout's color stays;
            // "#FF0000", for example, turns the text red.
            runCatching { Color.parseColor(highlightColor) }.onSuccess { view.setTextColor(it) }
        }
        return true
    }

    companion object {
        private const val TAG = "AbsDialogFragment"
        private const val COUNTDOWN_INTERVAL = 1000L

        /**
         * Opens the button's url; returns whether a page was opened.
         */
        @JvmStatic
        fun handleButtonScheme(activity: Activity, info: DialogInfo.DialogButtonInfo): Boolean {
            // With no url, this returns false and does not touch the activity.
            if (TextFormatter.isEmpty(info.url)) {
                return false
            }
            // startActivity throws when no app can handle the Uri; that and any other failure are
            // logged and reported as false.
            return try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info.url)))
                true
            } catch (e: Exception) {
                BusinessLogger.getInstance().error(TAG, "can't open ${info.url}", e)
                false
            }
        }

        /**
         * Tells the caller's callbacks of the tapped button, then closes the dialog when the
         * button says so.
         */
        @JvmStatic
        fun finishButtonAction(fragment: AbsDialogFragment, button: TextView, info: DialogInfo.DialogButtonInfo) {
            val dialogInfo = fragment.dialogInfo
            // indexOf compares with equals, so the index is -1 if info is not in the list, and the
            // first match if equal entries repeat.
            val index = dialogInfo.buttons.indexOf(info)
            // When the info has no text, the label shown on the button is used.
            val text = info.text ?: button.text?.toString()
            dialogInfo.callback?.onClick(info.type, index, text)
            dialogInfo.buttonClickCallback?.onClick(info.type, info.scheme_type, text)
            // Type 1 maps to submit and every other type to cancel, so types 0 and 2 both report
            // ACTION_CANCEL.
            fragment.dialogCallback?.onDialogAction(
                if (info.type == 1) DialogServiceProvider.DialogCallback.ACTION_SUBMIT
                else DialogServiceProvider.DialogCallback.ACTION_CANCEL,
                null, text
            )
            // The callbacks are told before the dialog closes. A button with dismissOnClick false
            // leaves the dialog open, and a fragment that is no longer added is not dismissed.
            if (info.dismissOnClick && fragment.isAdded) {
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}
