/*
 * Callable taking a ViewModel whose body is empty, so the ViewModel stays untouched.
 */
package com.didi.sdk.foundation.tools

import androidx.lifecycle.ViewModel

object ExtFunUtilGetViewModelApply : (ViewModel) -> Unit {
    override fun invoke(viewModel: ViewModel) {
        // Default initializer: does nothing
    }
}
