/*
 * Holds a private tag string for popup fragments.
 */
package com.peltelin.driver.home.banner.internal

object PopupFragmentConstants {

    private const val TAG_FRAGMENT = "PopupFragment"

}
