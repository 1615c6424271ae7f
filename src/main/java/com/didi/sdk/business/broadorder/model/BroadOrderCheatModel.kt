package com.didi.sdk.business.broadorder.model

import android.view.MotionEvent
import java.io.Serializable

/**
 * The last touch before a grab (where and with what tool), sent along for the security check.
 */
open class BroadOrderCheatModel : Serializable {
    var source: Int = 0
    var type: Int = 0
    var toolType: Int = 0
    var rawX: Float = 0f
    var rawY: Float = 0f

    /**
     * Copies every field, so the copy keeps a touch while this model takes later ones.
     */
    fun copyFrom(model: BroadOrderCheatModel) {
        source = model.source
        type = model.type
        toolType = model.toolType
        rawX = model.rawX
        rawY = model.rawY
    }

    fun dispatchTouchEvent(event: MotionEvent) {
        // Pointer 0 only: the tool of the first finger down.
        toolType = event.getToolType(0)
        rawX = event.rawX
        rawY = event.rawY
    }
}
