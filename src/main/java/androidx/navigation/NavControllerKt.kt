/*
 * Adds a View extension that looks up its NavController through Navigation.
 */
package androidx.navigation

import android.view.View

public fun View.findNavController(): NavController = Navigation.findNavController(this)
