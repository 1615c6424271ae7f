/*
 * Lets a caller hide the sign guide bubble or check it against SignGuideModel data.
 */
package com.kf.universal.pay.onecar.view.listener

import com.kf.universal.pay.sdk.method.model.SignGuideModel

interface SignBubbleGuideListener {
    fun hideGuideBubble()
    fun checkShowGuideBubble(data: SignGuideModel)
}
