/*
 * Function object that returns a string resource, read through the synthesizer's context on every
 * call.
 */
package com.didi.sdk.foundation.tts.engine

import com.didi.sdk.foundation.tts.R

class DomainKeyWords(private val synthesizer: TextToSpeechSynthesizer) : () -> String {

    override fun invoke(): String {
        return synthesizer.context.resources.getString(R.string.tts_domain_send_some_passenger)
    }

}
