/*
 * Builds the home page header as a constraint layout that sits below the status bar, inflates its
 * child views and sends taps on two image buttons through one click handler. The personal center
 * button opens DriverActivity. The message center button opens the message box and hides the red
 * dot. Fast repeated taps are ignored.
 */
package com.peltelin.driver.home.component.mainview.widgets.title

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver
import com.didi.sdk.tools.utils.ClickUtils
import com.didi.sdk.tools.utils.StatusBarUtils
import com.didi.sdk.tools.widgets.NetImageView
import com.peltelin.driver.R
import com.peltelin.driver.home.component.mainview.widgets.msg.HomeMsgRedDotView
import com.peltelin.driver.home.main.DriverActivity
import com.peltelin.driver.msg.msgbox.MsgBoxActivity
import com.peltelin.driver.util.AppEventTracker

/**
 * 首页标题视图
 *
 */
class HomeTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener, LifecycleObserver {

    init {
        // The top padding equals the status bar height, so the inflated content starts below the
        // status bar.
        setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0)
        setBackgroundResource(R.drawable.shape_bg_home_page_header)
        // Because attachToRoot is true, the children are added directly to this view, so the
        // findViewById calls below can find them. This call must run before those lookups.
        LayoutInflater.from(context).inflate(R.layout.layout_home_title_view, this, true)
        findViewById<NetImageView>(R.id.personalCenterBtn).setOnClickListener(this)
        findViewById<NetImageView>(R.id.msgCenterBtn).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // takeUnless turns the id into null when isFastClick reports a fast click, so no branch
        // matches and the tap does nothing. A null view also matches no branch.
        when (v?.id?.takeUnless { ClickUtils.isFastClick() }) {
            R.id.personalCenterBtn -> {
                //用户中心
                AppEventTracker.trackPersonalCenterClick()
                context.startActivity(Intent(context, DriverActivity::class.java))
            }
            R.id.msgCenterBtn -> {
                //消息中心
                AppEventTracker.trackMsgCenterClick()
                MsgBoxActivity.start(context)
                // 点击消息盒子，隐藏红点圆点
                findViewById<HomeMsgRedDotView>(R.id.msgTipsDotView).visibility = View.INVISIBLE
            }
        }
    }
}
