/*
 * Walks MarketPopupUtil.getSourceTxt through the states of one toggle. Unset gives an empty
 * string, and use_service 1 gives the passed text. use_service "0" gives the zx_act_main_part
 * value, and a disabled toggle gives empty again even with that value present.
 */
package com.didi.sdk.business.api.popup

import com.didi.sdk.business.api.ToggleService
import com.didichuxing.apollo.sdk.Apollo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class MarketPopupUtilTest {

    @After
    fun reset() = Apollo.clear()

    @Test
    fun theToggleDecidesTheSourceText() {
        assertEquals("", MarketPopupUtil.getSourceTxt("server"))
        // use_service is given as the number 1 here and as the string "0" below, so both value
        // types are read.
        ToggleService.getInstance().set("kfdriver_pop_source_config", true, mapOf("use_service" to 1))
        assertEquals("server", MarketPopupUtil.getSourceTxt("server"))
        ToggleService.getInstance().set("kfdriver_pop_source_config", true, mapOf("use_service" to "0", "zx_act_main_part" to "zx"))
        assertEquals("zx", MarketPopupUtil.getSourceTxt("server"))
        ToggleService.getInstance().set("kfdriver_pop_source_config", false, mapOf("zx_act_main_part" to "zx"))
        assertEquals("", MarketPopupUtil.getSourceTxt("server"))
    }
}
