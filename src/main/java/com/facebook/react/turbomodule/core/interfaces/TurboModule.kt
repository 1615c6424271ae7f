package com.facebook.react.turbomodule.core.interfaces

interface TurboModule {
  /**
   * This method is invoked on a TurboModule before TurboModuleRegistry.getEnforcing returns. It
   * should be used to initialize the TurboModule and its state.
   */
  fun initialize()

  /** This method is invoked on a TurboModule when its CatalystInstance is destroyed. */
  fun invalidate()
}
