/*
 * Binds one PermissionDescHost and forwards reads and writes of its decorView, letting the show
 * path handle the view as a KMutableProperty0 while the name, JVM getter signature and owning
 * class identify the property.
 */
package com.didi.sdk.keyreport.permission

import android.view.ViewGroup
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound mutable reference to the host's decorView, used when showing the permission description.
internal class ShowPermissionDescDecorView(host: PermissionDescHost) : MutablePropertyReference0(host) {
    override fun get() = (receiver as PermissionDescHost).decorView

    /**
     * Only a ViewGroup is accepted; null fails the non-null cast and nothing is written.
     */
    override fun set(value: Any?) {
        (receiver as PermissionDescHost).decorView = value as ViewGroup
    }

    override fun getName(): String = "decorView"

    override fun getSignature(): String = "getDecorView()Landroid/view/ViewGroup;"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(PermissionDescHost::class.java)
}
