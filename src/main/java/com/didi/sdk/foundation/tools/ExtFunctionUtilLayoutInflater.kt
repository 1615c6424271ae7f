/*
 * Creates a LayoutInflater from the application Context fetched from GlobalContext on each
 * invocation.
 */
package com.didi.sdk.foundation.tools

import android.view.LayoutInflater

object ExtFunctionUtilLayoutInflater : () -> LayoutInflater {
    override fun invoke(): LayoutInflater {
        return LayoutInflater.from(GlobalContext.getAppContext())
    }
}
