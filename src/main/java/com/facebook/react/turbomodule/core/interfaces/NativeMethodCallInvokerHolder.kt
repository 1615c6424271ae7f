package com.facebook.react.turbomodule.core.interfaces

/**
 * This interface exists to allow decoupling DefaultTurboModuleManagerDelegate from
 * ReactInstanceManager. This is used by the DefaultTurboModuleManagerDelegate to pass
 * NativeMethodCallInvokerHolder to native.
 */
interface NativeMethodCallInvokerHolder
