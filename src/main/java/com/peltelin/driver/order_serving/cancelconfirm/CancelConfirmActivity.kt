/*
 * Shows a full-screen cancel-confirmation page with no title bar that hosts a single
 * CancelConfirmFragment. A caller uses actionStart, which puts the order id and reassign info into
 * the intent extras and starts the activity. onCreate then inflates the layout, adds the fragment
 * into its container on a first launch only, and registers the activity with ActivityRegistry.
 * Pressing back finishes the page directly.
 */
package com.peltelin.driver.order_serving.cancelconfirm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.didi.sdk.business.api.ActivityRegistry
import com.didi.sdk.business.view.BaseRawActivity
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.passengerinfo.model.PreCancelInfoResponse

class CancelConfirmActivity : BaseRawActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title bar is turned off both through the config object and through the showTitleBar
        // flag, so none is drawn.
        titleBarConfig = BaseRawActivity.TitleBarConfig.Builder().setTitleBarVisible(false).build()
        swipeBackEnabled = false
        showTitleBar = false
        setContentView(R.layout.activity_order_cancel_confirm)
        // The launch extras are handed over whole, so the fragment reads the order id and reassign
        // data under the same keys actionStart writes. A recreated page gets its fragment back
        // from the saved state.
        if (savedInstanceState == null) {
            addFragment(this, R.id.activity_order_cancel_confirm, CancelConfirmFragment().apply {
                arguments = intent.extras
            })
        }
        ActivityRegistry.getInstance().register(this)
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * The fragment is tagged with its simple class name, so it can be found by tag later; commit
     * schedules the transaction rather than running it at once.
     */
    fun addFragment(activity: FragmentActivity, resourceId: Int, fragment: Fragment) {
        val transaction: FragmentTransaction = activity.supportFragmentManager.beginTransaction()
        transaction.add(resourceId, fragment, fragment.javaClass.simpleName)
        transaction.commit()
    }

    override fun isSwipeBackEnabled(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun actionStart(context: Context?, orderId: String, reassignInfo: PreCancelInfoResponse.CancelInfo.ReassignInfo) {
            // A null context falls back to the current top activity, so callers without a context
            // can still open the page.
            val ctx = context ?: BaseRawActivity.getTopActivity()
            val intent = Intent(ctx, CancelConfirmActivity::class.java).apply {
                putExtra("params_oid", orderId)
                putExtra("params_data", reassignInfo)
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // non-Activity context such as an application or service.
                if (ctx !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            ctx.startActivity(intent)
        }
    }
}
