/*
 * Checks through ContextCompat whether a permission is granted, and reads string resources through
 * the context that ContextProviderService supplies. The Int extension, seen from Java as stringOf,
 * reads the resource named by its own id.
 */
package com.didi.sdk.foundation.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.didi.sdk.business.api.ContextProviderService

object PermissionChecker {

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}

fun getAsString(id: Int): String = ContextProviderService.getInstance().getContext().getString(id)

@JvmName("stringOf")
fun Int.getAsString(): String = getAsString(this)
