/*
 * A bottom-bar button that opens the mode settings screen and shows or hides itself based on three
 * sources: the HomeRepository Boolean observer, the online-state start-off callback, and a
 * link-online broadcast. All three subscriptions are made in onAttachedToWindow and removed in
 * onDetachedFromWindow, so the button reacts only while it is attached. Clicks go only through its
 * own internal listener.
 */
package com.peltelin.driver.home.component.mainview.widgets.bottom

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import com.didi.sdk.business.api.ModeSettingsManager
import com.didi.sdk.business.api.OnlineStateService
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.ClickUtils
import com.peltelin.driver.home.HomeRepository
import com.peltelin.driver.util.AppEventTracker

class HomeModeSettingsBtn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    HomeBottomBtn(context, attrs, defStyleAttr), View.OnClickListener, LifecycleObserver, Observer<Boolean>, OnlineStateServiceProvider.OnlineStateListener {

    init {
        // Calls the super version because this class's own setOnClickListener override always
        // throws.
        super.setOnClickListener(this)
    }

    override fun onChanged(showFlag: Boolean?) {
        // A null flag leaves the current visibility unchanged.
        showFlag?.run {
            visibility = if (this) View.VISIBLE else View.GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        HomeRepository.getInstance().observe(this)
        OnlineStateService.getInstance().addCallback(this)
        registerBroadCastReceiver()

    }

    override fun onDetachedFromWindow() {
        HomeRepository.getInstance().removeObserver(this)
        OnlineStateService.getInstance().removeCallback(this)
        unRegisterBroadCastReceiver()
        // Unsubscribing happens before the super call.
        super.onDetachedFromWindow()
    }

    /**
     * Ending start-off does not hide the button, so it stays visible until the repository flag
     * changes it.
     */
    override fun onEndOff(triggeredBySetOnline: Boolean, extras: Bundle?) {

    }

    override fun onStartOff(triggeredBySetOnline: Boolean, extras: Bundle?) {
        visibility = View.VISIBLE
    }

    // The click handling of this button is fixed; outside listeners are rejected.
    override fun setOnClickListener(listener: View.OnClickListener?) {
        throw UnsupportedOperationException("")
    }

    override fun onClick(v: View?) {
        // Taps that ClickUtils treats as a fast double click are dropped before tracking or
        // opening settings.
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        AppEventTracker.trackClick()
        ModeSettingsManager.getInstance().showSettings()
    }

    // Shows the button again once the link state turns online.
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("action_link_state_online" == intent.action) {
                val onlineStateService = OnlineStateService.getInstance()
                // The broadcast can only make the button visible, and only when the service
                // reports isPermitted; otherwise nothing changes.
                if (onlineStateService.isPermitted) {
                    visibility = View.VISIBLE
                }
            }
        }
    }
    private fun registerBroadCastReceiver() {
        BroadcastUtil.registerReceiver(receiver, "action_link_state_online")
    }

    private fun unRegisterBroadCastReceiver() {
        // Any throwable from unregistering is swallowed, so detach still reaches
        // super.onDetachedFromWindow.
        try {
            BroadcastUtil.unregisterReceiver(receiver)
        } catch (e: Throwable) { }
    }

}
