/*
 * Reads two Apollo toggles by key and turns each into a Boolean. Each lookup runs again on every
 * call, with no caching, so the result can change while the app runs.
 */
package com.didi.sdk.foundation.storage

import com.didichuxing.apollo.sdk.Apollo

internal class Toggles {
    companion object {

        // kfdriver_storage_switch_to_mmkv
        private const val KFDRIVER_STORAGE_SWITCH_TO_MMKV = "kfdriver_storage_switch_to_mmkv"
        internal fun shouldSwitchToMMKV(): Boolean {
            val toggle = Apollo.getToggle(KFDRIVER_STORAGE_SWITCH_TO_MMKV, false)
            // A null toggle counts as off, so this returns true only when the toggle exists and
            // allow() returns true.
            return toggle?.allow() ?: false
        }

        // kfdriver_preferences_optimization
        private const val KFDRIVER_PREFERENCES_OPTIMIZATION = "kfdriver_preferences_optimization"
        internal fun shouldOptimizeSharedPreferences(): Boolean {
            val toggle = Apollo.getToggle(KFDRIVER_PREFERENCES_OPTIMIZATION, false)
            return toggle?.allow() ?: false
        }
    }
}
