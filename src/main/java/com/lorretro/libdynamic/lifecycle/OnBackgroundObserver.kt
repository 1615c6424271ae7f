/*
 * Callback contract receiving the activity-state map and the computed background flag.
 */
package com.lorretro.libdynamic.lifecycle

import android.util.SparseArray

interface OnBackgroundObserver {
    fun onActivityChanged(stack: SparseArray<String>, background: Boolean)
}
