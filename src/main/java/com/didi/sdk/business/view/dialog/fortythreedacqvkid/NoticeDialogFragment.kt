/*
 * Shows a centered notice dialog built on AbsDialogFragment, with a title, scrollable content, an
 * extra-content container and up to two buttons. The base class asks it for the style, animation,
 * size, gravity and layout id, then hands the inflated view to onCreateViewImpl, which binds each
 * view into a field. After that binding, the base class reaches those views through getTitleView,
 * getMsgView, getButtonLayout and getButtonByIndex; before it, all of them return null. No icon or
 * close button is supplied.
 */
package com.didi.sdk.business.view.dialog.fortythreedacqvkid

import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.view.R
import com.didi.sdk.business.view.dialog.fragment.AbsDialogFragment
import com.didi.sdk.tools.widgets.KfTextView

/**
 * <p>
 * 通用弹窗-居中小样式.
 *    ___________________________
 *
 *             Title
 *
 *     _____________________
 *
 *             content
 *
 *              [按钮]
 *    ___________________________
 *</p>
 *
 */
open class NoticeDialogFragment : AbsDialogFragment {

    private var title//标题
            : KfTextView? = null
    private var content//选填内容, 可滚动
            : KfTextView? = null
    private var extraInfoLayout//额外内容的容器
            : FrameLayout? = null
    private var buttonLayout//按钮区的容器
            : ViewGroup? = null
    private var firstButton//索引0的按钮
            : KfTextView? = null
    private var secondButton//索引1的按钮
            : KfTextView? = null

    /**
     * Passes the dialog data straight to AbsDialogFragment; no views exist until onCreateViewImpl
     * runs.
     */
    constructor(dialogInfo: DialogServiceProvider.DialogInfo) : super(dialogInfo) {}

    /**
     * Goes through the open getContent, so a subclass that overrides getContent also changes the
     * view the base class fills with the message.
     */
    override fun getMsgView(): TextView? {
        return getContent()
    }

    override fun getTitleView(): TextView? {
        return getTitle()
    }

    /**
     * These protected accessors let subclasses read or replace the bound views; a view set after
     * onCreateViewImpl is what the base-class getters then return.
     */
    protected fun getMTitle(): KfTextView? {
        return title
    }

    protected fun setMTitle(title: KfTextView?): Unit {
        this.title = title
    }

    protected fun setMContent(content: KfTextView?): Unit {
        this.content = content
    }

    protected fun getMContent(): KfTextView? {
        return content
    }

    protected fun setMExtraInfoLayout(extraInfoLayout: FrameLayout?): Unit {
        this.extraInfoLayout = extraInfoLayout
    }

    protected fun getMExtraInfoLayout(): FrameLayout? {
        return extraInfoLayout
    }

    protected fun setMButtonLayout(buttonLayout: ViewGroup?): Unit {
        this.buttonLayout = buttonLayout
    }

    protected fun getMButtonLayout(): ViewGroup? {
        return buttonLayout
    }

    protected fun getMFirstButton(): KfTextView? {
        return firstButton
    }

    protected fun setMFirstButton(firstButton: KfTextView?): Unit {
        this.firstButton = firstButton
    }

    protected fun setMSecondButton(secondButton: KfTextView?): Unit {
        this.secondButton = secondButton
    }

    protected fun getMSecondButton(): KfTextView? {
        return secondButton
    }

    /**
     * 获取弹窗样式
     */
    protected override fun getStyle(): Int {
        return R.style.KfDialog
    }

    /**
     * 获取动画
     */
    protected override fun getWindowAnimations(): Int {
        return R.style.CenterNoticeDialogAnimStyle
    }

    /**
     * 获取弹窗显示高度
     */
    protected override fun getWindowHeightLp(): Int {
        // getDimensionPixelSize turns the dimension resource into a whole pixel count for the
        // window height.
        return getResources().getDimensionPixelSize(R.dimen._257_dp)
    }

    /**
     * 获取弹窗显示宽度
     */
    protected override fun getWindowWidthLp(): Int {
        return 0
    }

    /**
     * 获取布局文件Id
     */
    protected override fun getLayoutId(): Int {
        return R.layout.kf_intercept_notice_dialog_layout
    }

    protected override fun onCreateViewImpl(contentView: View): Unit {
        // findViewById yields null when the layout lacks an id, which leaves that field and its
        // getter null.
        title = contentView.findViewById(R.id.title)
        content = contentView.findViewById(R.id.content)
        // Lets text longer than the content view scroll inside it instead of being cut off.
        content?.setMovementMethod(ScrollingMovementMethod.getInstance())
        extraInfoLayout = contentView.findViewById(R.id.extra_content)
        buttonLayout = contentView.findViewById(R.id.ll_buttons)
        firstButton = contentView.findViewById(R.id.first_button)
        secondButton = contentView.findViewById(R.id.second_button)
    }


    /**
     * 设置弹窗位置在屏幕居中
     */
    protected override fun getWindowGravity(): Int {
        return Gravity.CENTER
    }

    open fun getTitle(): KfTextView? {
        return title
    }

    open fun getContent(): KfTextView? {
        return content
    }

    /**
     * 中间内容区域
     */
    fun getExtraInfoLayout(): FrameLayout? {
        return extraInfoLayout
    }

    /**
     * 底部按钮容器
     */
    override fun getButtonLayout(): ViewGroup? {
        return buttonLayout
    }

    /**
     * Returns null because this layout supplies no icon view.
     */
    override fun getIconView(): ImageView? {
        return null
    }

    protected override fun getButtonByIndex(index: Int): TextView? {
        // Only indices 0 and 1 map to buttons; any other index, such as 2 or -1, falls through to
        // null.
        when (index) {
            0 -> return firstButton
            1 -> return secondButton
        }
        return null
    }

    protected override fun refreshButtonStyle(button: TextView, buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo): Unit {
        // Highlighted buttons take the app-wide highlight color from AppInfoService; all others
        // use the fixed color_666666 resource.
        if (buttonInfo.is_highlight) {
            button.setTextColor(AppInfoService.getInstance().higlightColor)
        } else {
            button.setTextColor(getResources().getColor(R.color.color_666666))
        }
    }

    /**
     * Returns null because no close button is bound from this layout.
     */
    override fun getCloseBtn(): View? {
        return null
    }
}
