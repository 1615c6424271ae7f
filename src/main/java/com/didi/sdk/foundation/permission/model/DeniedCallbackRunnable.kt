/*
 * Wraps a denial notice as a Runnable, so code that runs actions later can report the denial to
 * the caller.
 */
package com.didi.sdk.foundation.permission.model

import com.didi.sdk.business.api.PermissionServiceProvider

/**
 * 向调用方回调拒绝状态
 */
internal class DeniedCallbackRunnable(
    private val callback: PermissionServiceProvider.RequestCallback?,
    private val permission: PermissionServiceProvider.Permission
) : Runnable {

    override fun run() {
        // A null callback makes this a no-op.
        callback?.onPermissionDenied(permission)
    }
}
