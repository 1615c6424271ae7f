/*
 * Reads Apollo feature toggles by name; the two constants are toggle names to pass to
 * getApolloToggle.
 */
package com.peltelin.driver.util

import com.didichuxing.apollo.sdk.Apollo

object ApolloUtils {
    const val UPDATE_APOLLO: String = "driver_upgrade_tool_switcher"

    const val CHANGE_PHONE_APOLLO: String = "driver_change_phone_switch"

    fun getApolloToggle(name: String): Boolean {
        return Apollo.getToggle(name).allow()
    }
}
