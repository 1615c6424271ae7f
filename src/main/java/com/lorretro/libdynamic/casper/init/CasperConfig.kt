/*
 * Holds a Casper host, optional feed extensions and an optional Casper HTTP delegate.
 */
package com.lorretro.libdynamic.casper.init

import com.lorretro.libdynamic.fortythreedacqvkid.DynamicNet

class CasperConfig @JvmOverloads constructor(var casperHost: String,
    var casperFeedExtensions: MutableMap<String, Any?>? = mutableMapOf(),
    var casperHttpDelegate: DynamicNet.CasperHttpDelegate? = null) {

    /**
     * Copies the three field values; the map and delegate references are shared, not duplicated.
     */
    fun build(): CasperConfig {
        return CasperConfig(casperHost, casperFeedExtensions, casperHttpDelegate)
    }
}
