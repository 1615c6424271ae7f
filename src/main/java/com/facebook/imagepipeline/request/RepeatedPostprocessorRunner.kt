/*
 * Declares a single update callback with no arguments and no result.
 */
package com.facebook.imagepipeline.request

interface RepeatedPostprocessorRunner {
  fun update()
}
