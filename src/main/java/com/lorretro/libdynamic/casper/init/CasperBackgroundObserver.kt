/*
 * Watches activity-stack changes and, whenever the app is reported as not in the background,
 * launches a coroutine on the main dispatcher.
 */
package com.lorretro.libdynamic.casper.init

import android.util.SparseArray
import com.lorretro.libdynamic.lifecycle.OnBackgroundObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CasperBackgroundObserver internal constructor() : OnBackgroundObserver {
    override fun onActivityChanged(stack: SparseArray<String> , background: Boolean) {
        // Only react when the app comes back to the foreground
        if (!background) {
            // GlobalScope binds the coroutine to no lifecycle, so each foreground call starts a
            // new, independent launch of this block.
            GlobalScope.launch(Dispatchers.Main,block = CasperInitHelperOnActivityChanged())
        }
    }
}
