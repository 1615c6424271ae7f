/*
 * Click listener that skips fast repeat clicks. Otherwise it reads the toggle named by the
 * presenter's mTestApollo, logs whether the toggle allows and the experiment's params_0 value,
 * then calls presenter.toggleApollo.
 */
package com.peltelin.driver.home.main.homepage.component.controlpanelcomp.presenter

import android.util.Log
import android.view.View
import com.didichuxing.apollo.sdk.Apollo
import com.peltelin.driver.util.ClickUtil
import com.peltelin.driver.util.DebugLogger

class ApolloToggleClickListener(private val presenter: ControlPanelPresenter) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (ClickUtil.isFastClick()) {
            return
        }

        val apolloToggle = Apollo.getToggle(presenter.mTestApollo)
        if (apolloToggle.allow()) {
            val params = apolloToggle.experiment
            DebugLogger.info("""
    命中开关
    params_0参数的内容为${params.getString("params_0", "")}
    """.trimIndent())
            Log.i("apollo", "allow")
        } else {
            Log.i("apollo", "not allow")
        }

        // This call runs whether or not the toggle allows.
        presenter.toggleApollo()
    }
}
