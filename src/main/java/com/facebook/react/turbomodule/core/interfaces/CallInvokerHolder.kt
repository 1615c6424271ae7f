package com.facebook.react.turbomodule.core.interfaces

/**
 * This interface exists to allow decoupling DefaultTurboModuleManagerDelegate from
 * ReactInstanceManager. This is used by the DefaultTurboModuleManagerDelegate to pass
 * JSCallInvokerHolder to native.
 */
interface CallInvokerHolder
