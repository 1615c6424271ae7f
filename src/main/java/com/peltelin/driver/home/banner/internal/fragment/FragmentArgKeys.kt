/*
 * Holds the argument key that stores a fragment's banner data.
 */
package com.peltelin.driver.home.banner.internal.fragment

object FragmentArgKeys {

    const val KEY_DATA = "key_data"

}
