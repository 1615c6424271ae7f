package com.peltelin.driver.home.main.homepage.component.controlpanelcomp.presenter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.didi.sdk.business.api.OnlineStateChecker

/**
 * 控制面板广播接收器
 */
class ControlPanelReceiver(private val presenter: ControlPanelPresenter) : BroadcastReceiver() {
    /**
     * This method is called when the BroadcastReceiver is receiving an Intent
     * broadcast.
     *
     * @param context The Context in which the receiver is running.
     * @param intent  The Intent being received.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // Action strings must match the senders exactly, including case; any other action falls to
        // the empty else branch.
        when (intent.action) {
            "ACTION_START_CAR_REQUEST" -> {
                // Every branch dereferences presenter.view with !!, so a broadcast that arrives
                // after the view is cleared throws.
                presenter.view!!.onStartCarRequest()
            }
            "action_link_state_offline" -> {
                presenter.view!!.setOfflineState()
            }
            "action_link_state_online" -> {
                presenter.view!!.updateListenButtonText()
                // The button text is always updated when going online, but the online state is
                // refreshed only if the checker allows it.
                if (OnlineStateChecker.getInstance().isAllowed) {
                    presenter.view!!.refreshOnlineState()
                }
            }
            "action_update_listen_btn_txt" -> {
                presenter.view!!.updateListenButtonText()
            }
            "ACTION_MODE_SET_BUTTON_STATE_CHANGE" -> {
                // A missing extra defaults to 1, so the mode switch is shown unless the sender
                // passes some other value.
                val modeSetStateIsShow = intent.getIntExtra("ACTION_MODE_SET_BUTTON_STATE_CHANGE_DATA", 1)
                presenter.view!!.setShowModeChange(modeSetStateIsShow == 1)
            }
            else -> {}
        }
    }
}
