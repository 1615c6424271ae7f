package com.didi.sdk.business.view

import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the business pages: an activity with the bar config its page sets.
 */
open class BaseRawActivity : AppCompatActivity() {

    var barConfig: BarConfig = BarConfig.defaultConfig()

    /**
     * How the page's bars show; built from another config.
     */
    class BarConfig private constructor(val isTitleBarVisible: Boolean) {

        class Builder(config: BarConfig) {
            private var titleBarVisible = config.isTitleBarVisible

            fun setTitleBarVisible(visible: Boolean) = apply { titleBarVisible = visible }

            fun build() = BarConfig(titleBarVisible)
        }

        companion object {
            @JvmStatic
            fun defaultConfig() = BarConfig(false)
        }
    }
}
