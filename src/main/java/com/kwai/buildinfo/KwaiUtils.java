/*
 * Holds no members; the private constructor blocks instantiation.
 */
package com.kwai.buildinfo;

public final class KwaiUtils {

  private KwaiUtils() {}
}
