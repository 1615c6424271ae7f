/*
 * Contract for applying grey styling across the given Application.
 */
package com.didi.sdk.tools.widgets.graystyle

import android.app.Application

interface GreyStyleStrategy {

    /**
     * 处理灰色逻辑
     */
    fun apply(app: Application)
}
