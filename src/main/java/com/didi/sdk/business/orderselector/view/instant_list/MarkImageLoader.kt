/*
 * Runnable that loads the mark image URL into the holder's mark image view, so the load can be
 * posted later.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import com.didi.sdk.business.broadorder.model.BroadOrderMarkInfo

internal class MarkImageLoader(
    private val markInfo: BroadOrderMarkInfo,
    private val holder: OrderChooserViewHolder
): Runnable {
    override fun run() {
        holder.markImageView.loadImage(markInfo.markImageUrl)
    }
}
