/*
 * Renders a card into a View by creating a new render engine from renderEngineClass on every call,
 * giving it the context, cache, host and delegate, then calling createView on the main dispatcher.
 * A render-result event is reported with type 1 plus a duration on success, or type 0 on failure.
 * Null is returned whenever the engine cannot be built or rendering fails.
 */
package com.didi.casper.core.render

import android.content.Context
import android.view.View
import com.didi.casper.core.base.protocol.CACasperEventReporter
import com.didi.casper.core.base.protocol.CACasperManagerDelegate
import com.didi.casper.core.business.model.CACasperCardModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CARenderEngineManager {
     var renderHost: CARenderHost? = null
     var renderCache: CARenderCache? = null
     /**
      * Read on each renderView; null, or a class that cannot be instantiated or cast, makes
      * renderView return null without rendering.
      */
     var renderEngineClass: Class<*>? = null

    suspend fun renderView(
        context: Context,
        cardModel: CACasperCardModel,
        casperDelegate: CACasperManagerDelegate,
        batchCardRenderStartTimeBlock: ((CACasperCardModel,Long) -> Long?)?,
        batchRenderDurationListener: ((CACasperCardModel, Long) -> Unit)?
    ): View? {
        val renderEngineInstance = newRenderEngineInstance(renderEngineClass)
        return renderEngineInstance?.let {
            renderViewEx(cardModel) {
                val startTime = System.currentTimeMillis()
                // the caller may replace the start time used for the duration listener
                val renderStart = batchCardRenderStartTimeBlock?.invoke(cardModel,startTime) ?: startTime
                it.attachContext(context)
                it.attachRenderCache(renderCache)
                it.attachRenderHost(renderHost)
                it.attachDelegate(casperDelegate)
                val result = it.createView(cardModel)

                if (result.isSuccess) {
                    val currentTime = System.currentTimeMillis()
                    // Listener duration counts from renderStart: if the block returns 900 while
                    // startTime is 1000 and rendering ends at 1300, the listener gets 400.
                    val duration = currentTime - renderStart
                    batchRenderDurationListener?.invoke(cardModel, duration)

                    val eventMapRender = mutableMapOf<String, Any>(
                        "type" to 1
                    )
                    // The reported event duration always uses the local startTime, so in that
                    // example it would be 300.
                    eventMapRender["duration"] = currentTime - startTime
                    eventMapRender.putAll(cardModel.toMonitorMap())
                    CACasperEventReporter.onCAEvent("tech_casper_monitor_instance_render_result", eventMapRender)
                }

                if (result.isFailure) {
                    val eventMapRender = mutableMapOf<String, Any>(
                        "type" to 0,
                    )
                    eventMapRender.putAll(cardModel.toMonitorMap())
                    CACasperEventReporter.onCAEvent("tech_casper_monitor_instance_render_result", eventMapRender)
                }
                // A failed result yields null rather than throwing.
                result.getOrNull()
            }
        }
    }

    private suspend fun renderViewEx(cardModel: CACasperCardModel, renderBlock: suspend () -> View?): View? {
        val view = withContext(Dispatchers.Main) {
            renderBlock()
        }
        return view
    }
}
