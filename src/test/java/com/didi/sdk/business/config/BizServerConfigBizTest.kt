/*
 * Fetches config through BizServerConfigBiz.doGetConfig against a LocalServer and checks three
 * outcomes. A known name returns the stored body, and an unknown one returns errno 404. Once the
 * server is stopped, the fetch returns NetRequestManager.ERRNO_NETWORK.
 */
package com.didi.sdk.business.config

import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.config.api.BizServerConfigBiz
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.peltelin.backend.BizConfigEndpoint
import com.peltelin.backend.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BizServerConfigBizTest {

    /**
     * Turns the callback into a blocking call. The future completes with the body string on
     * success or the BaseNetResponse on error, so callers cast to what they expect. get throws a
     * TimeoutException if neither arrives within 5 seconds.
     */
    private fun fetch(apiName: String): Any? {
        val answer = CompletableFuture<Any?>()
        BizServerConfigBiz.doGetConfig(apiName, object : NetRequestCallback<String> {
            override fun onReceiveResponse(id: String?, response: String?) { answer.complete(response) }
            override fun onReceiveError(id: String?, response: BaseNetResponse?) { answer.complete(response) }
        })
        return answer.get(5, TimeUnit.SECONDS)
    }

    @Test
    fun configComesFromTheServerAndAnErrorWhenItIsDown() {
        val server = LocalServer.start()
        NetRequestManager.setBaseUrl(server.baseUrl())
        DriverInfoService.getInstance().phone = "5550100"
        BizConfigEndpoint.put(server, "driver/config/order", """{"max_orders":3}""")

        // The first fetch only supplies the failure message; the second is the one checked.
        assertTrue(fetch("driver/config/order") as String, (fetch("driver/config/order") as String).contains("\"max_orders\":3"))
        // The last logged request carries version, apptype, ostype and the phone set above.
        assertEquals(mapOf("version" to "0.1", "apptype" to "2", "ostype" to "2", "phone" to "5550100"),
            server.requests().last().params)
        assertEquals(404, (fetch("driver/config/none") as BaseNetResponse).errno)

        server.stop()
        assertEquals(NetRequestManager.ERRNO_NETWORK, (fetch("driver/config/order") as BaseNetResponse).errno)
    }
}
