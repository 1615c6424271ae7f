/*
 * Forwards get and set on one PermissionDescHost's decorView, giving a second show path its own
 * property reference; it behaves the same as the other decorView references because each one
 * resolves to the same host property.
 */
package com.didi.sdk.keyreport.permission

import android.view.ViewGroup
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Second bound mutable reference to the host's decorView, used when showing the permission description.
internal class ShowPermissionDescDecorView2(host: PermissionDescHost) : MutablePropertyReference0(host) {
    override fun get() = (receiver as PermissionDescHost).decorView

    /**
     * Writing null or another view type throws at the cast, leaving the host's decorView
     * unchanged.
     */
    override fun set(value: Any?) {
        (receiver as PermissionDescHost).decorView = value as ViewGroup
    }

    override fun getName(): String = "decorView"

    override fun getSignature(): String = "getDecorView()Landroid/view/ViewGroup;"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(PermissionDescHost::class.java)
}
