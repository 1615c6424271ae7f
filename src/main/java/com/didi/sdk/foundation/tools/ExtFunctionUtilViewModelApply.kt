/*
 * Callable over a ViewModel whose invocation does nothing and returns Unit.
 */
package com.didi.sdk.foundation.tools

import androidx.lifecycle.ViewModel

object ExtFunctionUtilViewModelApply : (ViewModel) -> Unit {
    override fun invoke(viewModel: ViewModel) {
        // Default initializer: does nothing
    }
}
