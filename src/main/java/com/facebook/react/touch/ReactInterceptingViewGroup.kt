package com.facebook.react.touch

/**
 * This is an interface that allows [JSTouchDispatcher] to intercept touch events. This is needed for
 * JS responder handling. See [com.facebook.react.uimanager.NativeViewHierarchyManager].setJSResponder.
 */
interface ReactInterceptingViewGroup {
  fun setOnInterceptTouchEventListener(listener: OnInterceptTouchEventListener)
}
