/*
 * Exposes a PermissionDescHost's decorView as a bound, writable property reference, so the hide
 * path can read or replace that view through the KMutableProperty0 interface on the one host given
 * at construction.
 */
package com.didi.sdk.keyreport.permission

import android.view.ViewGroup
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound mutable reference to the host's decorView, used when hiding the permission description.
internal class HidePermissionDescDecorView(host: PermissionDescHost) : MutablePropertyReference0(host) {
    override fun get() = (receiver as PermissionDescHost).decorView

    /**
     * The cast to non-null ViewGroup makes a null or non-ViewGroup value throw instead of being
     * stored.
     */
    override fun set(value: Any?) {
        (receiver as PermissionDescHost).decorView = value as ViewGroup
    }

    override fun getName(): String = "decorView"

    override fun getSignature(): String = "getDecorView()Landroid/view/ViewGroup;"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(PermissionDescHost::class.java)

}
