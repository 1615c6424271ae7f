/*
 * Keeps one process-wide TextToSpeechSynthesizer, built on the first play from the context stored
 * by init, so init must run first. A lifecycle callback is held in mListener so that an engine
 * created later still receives it, and setTaskLifecycleListener also pushes it to an existing
 * engine.
 */
package com.didi.sdk.foundation.tts.engine

import android.content.Context
import com.didi.sdk.foundation.tts.TtsTaskLifecycleCallback

object TtsPlayer {

    interface Listener {
        fun onNewSegmentComplete(id: Int)

        fun onSegmentError(id: Int)

        fun onTTSPlayerError(id: Int)
    }


    /**
     * 任务生命周期监听
     */
    private var mListener:TtsTaskLifecycleCallback?=null

    private lateinit var mContext: Context

    private var mSpeechEngine: TextToSpeechSynthesizer? = null

    @Synchronized
    fun init(context: Context) {
        mContext = context.applicationContext
    }

    /**
     * 首次播放时创建合成引擎
     */
    fun play(text: String, taskId: Int, listener: Listener): Boolean {
        // Reading mContext before init has run throws UninitializedPropertyAccessException.
        val engine = mSpeechEngine ?: TextToSpeechSynthesizer(mContext).apply {
            setTaskLifecycleListener(mListener)
            mSpeechEngine = this
        }
        return engine.play(text, taskId, listener)
    }

    /**
     * Yields null when no engine exists or when the engine call throws.
     */
    fun cancel(taskId: Int) = kotlin.runCatching { mSpeechEngine?.cancel(taskId) }.getOrNull()

    fun release() = kotlin.runCatching { mSpeechEngine?.release() }.getOrNull()

    fun setTaskLifecycleListener(callback: TtsTaskLifecycleCallback?){
        mListener = callback
        mSpeechEngine?.setTaskLifecycleListener(callback)
    }


}
