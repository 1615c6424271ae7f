/*
 * Plays one sound resource at a time through a single MediaPlayer field, releasing the old player
 * before it creates the next. The synchronized method keeps two callers from swapping the field at
 * once.
 */
package com.didi.sdk.business.broadorder

import android.media.MediaPlayer
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.broadorder.model.BroadOrder

/**
 * Plays the sounds of a broadcast order (accepted, ...), one at a time.
 */
class BroadOrderAudio private constructor() {
    private var player: MediaPlayer? = null

    @Synchronized
    fun playSound(broadOrder: BroadOrder?, resId: Int) {
        BusinessLogger.getInstance().i("BroadOrderAudio play $resId for ${broadOrder?.mOid}")
        // Stops any sound still playing, so two sounds never overlap.
        player?.release()
        // create returns null when the resource can't be played; the field is then null and
        // nothing plays.
        player = MediaPlayer.create(ContextProviderService.getInstance().context, resId)?.apply {
            setOnCompletionListener { it.release() }
            start()
        }
    }

    companion object {
        private val INSTANCE = BroadOrderAudio()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
