/*
 * Forwards online state callbacks to the presenter. Start-off calls handleStartOff and end-off
 * calls handleEndOff, and each then writes a log line. Neither triggeredBySetOnline nor the bundle
 * is read.
 */
package com.peltelin.driver.home.main.homepage.component.controlpanelcomp.presenter

import android.os.Bundle
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.OnlineStateServiceProvider

class ControlPanelCarListener(private val presenter: ControlPanelPresenter) : OnlineStateServiceProvider.OnlineStateListener {

    override fun onStartOff(triggeredBySetOnline: Boolean, bundle: Bundle?) {
        // The log line comes after the handler, so it is written only if handleStartOff returns
        // normally.
        this.presenter.handleStartOff()
        BusinessLogger.getInstance().info("ControlPanelPresenter doStartOffSuccess")
    }

    override fun onEndOff(triggeredBySetOnline: Boolean, bundle: Bundle?) {
        this.presenter.handleEndOff()
        BusinessLogger.getInstance().info("ControlPanelPresenter doEndOffSuccess")
    }
}
