/*
 * Shows a broad order screen that is started from anywhere, by a static entry that records whether
 * the app was in the background. On creation the activity observes a view model's broad order
 * LiveData. The first non-null order picks a special or standard fragment and puts it into the
 * order container, and later orders are then ignored. Other fragments can take that container
 * through forward. The back key does nothing, and both creation and a new intent send a
 * shown-tracking event with the stored background flag.
 */
package com.didi.sdk.business.broadorder.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.broadorder.BroadOrderServiceProvider
import com.didi.sdk.business.broadorder.R
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.business.broadorder.track.BroadOrderTechOmegaUtil
import com.didi.sdk.business.broadorder.view.show.BaseBroadOrderFragment
import com.didi.sdk.business.broadorder.view.show.SpecialBroadOrderFragment
import com.didi.sdk.business.broadorder.view.show.StandardBroadOrderFragment
import com.didi.sdk.business.view.BaseRawActivity
import com.didi.sdk.tools.utils.app.AppUtils

/**
 * 播单内容展示界面
 */

@BroadOrderServiceProvider.OrderFilter(policy = BroadOrderServiceProvider.OrderFilteringPolicy.DISCARD)
class BroadOrderActivity :
    BaseRawActivity(),
    Observer<BroadOrder> {

    companion object {

        private const val TAG = "BroadOrderActivity -> "
        private const val IS_OPEN_FROM_BACKGROUND = "IS_OPEN_FROM_BACKGROUND"

        /**
         * 播单页面入口
         */
        @JvmStatic
        fun actionStart(context: Context?) {

            // 获取 Context
            var resultContext = context
            // A null argument falls back to the context from ContextProviderService; if that is
            // null too, nothing starts and only a log line is written.
            if (resultContext == null) {
                resultContext = ContextProviderService.getInstance().getContext()
            }

            // 启动页面
            if (resultContext != null) {

                // Android requires NEW_TASK when an activity is started from a non-Activity
                // context, which the fallback context may be.
                val intent = Intent(resultContext, BroadOrderActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

                // The background state is taken at launch time, before this screen comes up, so
                // onCreate sees the app's state from before the launch.
                intent.putExtra(IS_OPEN_FROM_BACKGROUND, AppUtils.isInBackground(resultContext))

                // Start failures are only logged, so callers never get an exception from this
                // method.
                try {
                    resultContext.startActivity(intent)
                } catch (e: Throwable) {
                    BusinessLogger.getInstance().i(TAG + "Failed to start broad order page. ", e)
                }

            } else {
                BusinessLogger.getInstance().i(TAG + "Cancel to start broad order page. (context is null)")
            }
        }

    }

    /**
     * Set once in onChanged and never cleared, so each activity instance shows at most one order
     * fragment; forward does not update it.
     */
    private var mShowFragment: BaseBroadOrderFragment? = null
    /**
     * Read from the intent only in onCreate; onNewIntent reuses this value and ignores the new
     * intent's extra.
     */
    private var mIsOpenFromBackground: Boolean = false

    /**
     * 显示播单
     */
    override fun onChanged(broadOrder: BroadOrder?) {

        // 检测订单数据是否为空
        if (broadOrder == null) {
            BusinessLogger.getInstance().i(TAG + "Cancel show broad order. (empty order cache)")
            return
        }

        // 检测页面是否已经显示
        if (mShowFragment != null) {
            BusinessLogger.getInstance().i(TAG + "Cancel show broad order. (there is page already)")
            return
        }


        val fragment = when (broadOrder.isSpecial) {
            true -> SpecialBroadOrderFragment()
            false -> StandardBroadOrderFragment()
        }
        // Recorded before the transaction so the guard above rejects any later emission.
        mShowFragment = fragment

        // 加载到界面
        supportFragmentManager.beginTransaction()
            .replace(R.id.order_show_layout, fragment)
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // -------------------- 初始化界面 --------------------

        // 界面初始化
        isTitleBarVisible = false
        titleBarConfig = BaseRawActivity.TitleBarConfig.Builder().setTitleBarColor(R.color.transparent).build()

        // 获取启动信息
        mIsOpenFromBackground = intent.getBooleanExtra(IS_OPEN_FROM_BACKGROUND, false)

        setContentView(R.layout.activity_borad_order)

        // -------------------- 初始化数据 --------------------

        val model = ViewModelProviders.of(this).get(BroadOrderViewModel::class.java)
        // Binding the observer to this activity's lifecycle delivers the current value once it is
        // started and stops delivery when it is destroyed.
        model.broadOrderLiveData.observe(this, this)

        // -------------------- 触发埋点 --------------------
        BusinessLogger.getInstance().d("BroadOrderActivity -- > onCreate")
        BroadOrderTechOmegaUtil.techTrackBroadOrderShown(mIsOpenFromBackground)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        BusinessLogger.getInstance().d("BroadOrderActivity -- > onNewIntent")
        // Tracks another showing of the already created page, using the flag from the first
        // launch.
        BroadOrderTechOmegaUtil.techTrackBroadOrderShown(mIsOpenFromBackground)
    }

    /**
     * Not calling super means the back key never finishes this activity.
     */
    override fun onBackPressed() {
        // 不允许返回
        BusinessLogger.getInstance().i(TAG + "onBackPressed")
    }

    /**
     * 页面跳转
     */
    fun forward(fragment: Fragment) {

        // 防重复添加
        if (fragment.isAdded) {
            BusinessLogger.getInstance().i(TAG + "Cancel forward page. (has added already)")
            return
        }

        // A commit after the state has been saved throws IllegalStateException; it is caught here
        // and the page simply stays unchanged.
        try {
            BusinessLogger.getInstance().i(TAG + "forward ${fragment}")
            supportFragmentManager.beginTransaction()
                .replace(R.id.order_show_layout, fragment).commit()
        } catch (e: Exception) {
            BusinessLogger.getInstance().i(TAG + "Failed to forward page. ${fragment}, ${e.localizedMessage}")
        }

    }

}
