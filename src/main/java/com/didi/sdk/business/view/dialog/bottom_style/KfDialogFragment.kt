/*
 * Supplies the bottom-sheet layout's views to AbsDialogFragment's hooks, which then fill them from
 * DialogInfo. onCreateViewImpl binds the views during the base onCreateView, before the base
 * onViewCreated uses them. The window sits at the bottom, full width and as tall as its content.
 * After the base fills the views, the header is shown or hidden by showHeader, subclasses can
 * adjust things in onViewCreatedImpl, and refreshLayout can cap the window at 80% of the screen
 * height.
 */
package com.didi.sdk.business.view.dialog.bottom_style

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.view.R
import com.didi.sdk.business.view.dialog.fragment.AbsDialogFragment
import com.didi.sdk.tools.widgets.KfTextView

/**
 * <p>
 * 通用弹窗-底部样式.
 *    ___________________________
 *                           [X]
 *             Title
 *            content
 *       [额外内容 contentLayout]
 *        [按钮]      [按钮]
 *    ___________________________
 * </p>
 */
open class KfDialogFragment(dialogInfo: DialogInfo) : AbsDialogFragment(dialogInfo) {

    private var header: View? = null
    private var closeView: ImageView? = null
    private var iconView: ImageView? = null
    private var title: KfTextView? = null
    private var content: KfTextView? = null
    private var buttonGroup: ViewGroup? = null
    private var firstButton: KfTextView? = null
    private var secondButton: KfTextView? = null

    /**
     * 额外内容的容器, null until the view is created.
     */
    var contentLayout: FrameLayout? = null
        private set

    /**
     * These return the same views as getMsgView, getTitleView and getButtonLayout, and are null
     * until onCreateViewImpl has run.
     */
    fun msgView(): TextView? = content

    fun titleView(): TextView? = title

    fun buttonGroup(): ViewGroup? = buttonGroup

    override fun getMsgView(): TextView? = content

    override fun getTitleView(): TextView? = title

    override fun getStyle(): Int = R.style.KfDialog

    override fun getWindowAnimations(): Int = R.style.BottomDialogAnimStyle

    /**
     * Returning 0 makes AbsDialogFragment.onStart use WRAP_CONTENT for the height, and 0 width
     * gives MATCH_PARENT.
     */
    override fun getWindowHeightLp(): Int = 0

    override fun getWindowWidthLp(): Int = 0

    override fun getLayoutId(): Int = R.layout.kf_bottom_dialog_layout

    /**
     * Called from the base onCreateView, so these fields are set before the base onViewCreated
     * fills the title, content and buttons through the getters.
     */
    override fun onCreateViewImpl(contentView: View) {
        header = contentView.findViewById(R.id.header)
        closeView = contentView.findViewById(R.id.close)
        iconView = contentView.findViewById(R.id.icon)
        title = contentView.findViewById(R.id.title)
        content = contentView.findViewById(R.id.content)
        contentLayout = contentView.findViewById(R.id.extra_content)
        buttonGroup = contentView.findViewById(R.id.ll_buttons)
        firstButton = contentView.findViewById(R.id.first_button)
        secondButton = contentView.findViewById(R.id.second_button)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super fills the texts and buttons and starts any countdown first, so onViewCreatedImpl
        // sees views that are already filled and may change them.
        super.onViewCreated(view, savedInstanceState)
        // showHeader 0 hides the header with its close button
        header?.visibility = if (dialogInfo.showHeader == 0) View.GONE else View.VISIBLE
        onViewCreatedImpl(view, savedInstanceState)
        // Posting delays the runnable until after the view has been laid out, so sizes read then
        // are real.
        view.post(RefreshLayoutRunnable(this))
    }

    /**
     * Lets subclasses fill the dialog once its views are set.
     */
    open fun onViewCreatedImpl(view: View, savedInstanceState: Bundle?) {
    }

    override fun getWindowGravity(): Int = Gravity.BOTTOM

    override fun getButtonLayout(): ViewGroup? = buttonGroup

    override fun getIconView(): ImageView? = iconView

    /**
     * Only indexes 0 and 1 have views. Returning null at index 2 ends the base class's button
     * loop, so a third button in DialogInfo is not shown.
     */
    override fun getButtonByIndex(index: Int): TextView? {
        return when (index) {
            0 -> firstButton
            1 -> secondButton
            else -> null
        }
    }

    override fun refreshButtonStyle(button: TextView, buttonInfo: DialogInfo.DialogButtonInfo) {
        // 高亮按钮: 主题色底白字; 其余: 灰底黑字
        if (buttonInfo.is_highlight) {
            button.setBackgroundColor(AppInfoService.getInstance().higlightColor)
            button.setTextColor(resources.getColor(R.color.color_white))
        } else {
            button.setBackgroundResource(R.drawable.kf_dialog_button_normal_bg)
            button.setTextColor(resources.getColor(R.color.color_333333))
        }
    }

    override fun getCloseBtn(): View? = closeView

    companion object {
        /**
         * Keeps a tall dialog within most of the screen: the content scrolls instead.
         */
        @JvmStatic
        fun refreshLayout(fragment: KfDialogFragment) {
            // Returns without change when the fragment no longer has a view by the time this runs.
            val view = fragment.view ?: return
            // For example, a 2000px-tall screen gives maxHeight 1600, so an 1800px dialog is set
            // to 1600px and a 1200px one is left as it is.
            val maxHeight = (view.resources.displayMetrics.heightPixels * MAX_HEIGHT_RATIO).toInt()
            if (view.height > maxHeight) {
                // The width stays MATCH_PARENT, as onStart set it.
                fragment.dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight)
            }
        }

        private const val MAX_HEIGHT_RATIO = 0.8f
    }
}
