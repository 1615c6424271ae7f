/*
 * Sends requests through NetManager to a LocalServer and checks what reaches the callback and on
 * which thread. Each test instance starts its own server, and the @Before hook points
 * NetRequestManager at it and registers the sum, refuse and broken endpoints. send() clears
 * results, issues one request with a = 2 and b = 3, then polls until the callback has recorded
 * exactly one (answer, thread) pair.
 */
package com.didi.sdk.foundation.net

import android.os.Looper
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.backend.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetRequestManagerTest {

    /**
     * Response type the callback is typed with; data is filled from the server's reply, so a sum
     * of 2 and 3 reads 5.
     */
    class SumResponse : BaseNetResponse() {
        var data: Int = 0
    }

    private val server = LocalServer.start()
    /**
     * A thread-safe list, because with ThreadType.WORKER the callback writes from a thread other
     * than the one reading.
     */
    private val results = java.util.concurrent.CopyOnWriteArrayList<Pair<Any?, Thread>>()

    private val callback = object : NetRequestCallback<SumResponse> {
        override fun onReceiveResponse(id: String?, response: SumResponse?) { results += response to Thread.currentThread() }
        override fun onReceiveError(id: String?, response: BaseNetResponse) { results += response to Thread.currentThread() }
    }

    @Before
    fun pointAtServer() {
        NetRequestManager.setBaseUrl(server.baseUrl())
        server.endpoint("sum") { r, _ -> LocalServer.ok(r.param("a").toInt() + r.param("b").toInt()) }
        server.endpoint("refuse") { _, _ -> LocalServer.error(7, "refused") }
        server.endpoint("broken") { _, _ -> "not json" }
    }

    @After
    fun stop() = server.stop()

    /**
     * Polls up to 250 times at 20 ms intervals, about 5 s, idling the main looper so callbacks
     * posted to the main thread run; single() fails if no answer or more than one arrived.
     */
    private fun send(path: String, method: NetRequestType = NetRequestType.POST, thread: ThreadType = ThreadType.MAIN): Pair<Any?, Thread> {
        results.clear()
        NetManager.getInstance().execute(NetRequest.Builder().url(path).method(method).threadType(thread)
            .param("a", 2).param("b", 3).build(), callback)
        repeat(250) { if (results.isEmpty()) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        return results.single()
    }

    @Test
    fun answersAreParsedIntoTheCallbackTypeOnTheAskedThread() {
        val (get, getThread) = send("sum", NetRequestType.GET)
        assertEquals(5, (get as SumResponse).data)
        assertSame(Looper.getMainLooper().thread, getThread)
        assertEquals("GET", server.requests().last().method)
        // A path with a leading slash reaches the same endpoint, and POST is the default method.
        send("/sum")
        assertEquals("POST", server.requests().last().method)
        // With ThreadType.WORKER the callback runs on a thread other than the main looper's.
        assertNotSame(Looper.getMainLooper().thread, send("sum", thread = ThreadType.WORKER).second)
    }

    @Test
    fun errnoBrokenBodyAndUnreachableServerReachOnReceiveError() {
        assertEquals("refused", (send("refuse").first as BaseNetResponse).errmsg)
        assertEquals(7, (send("refuse").first as BaseNetResponse).errno)
        // A reply that is not JSON gives an error response with ERRNO_PARSE.
        assertEquals(NetRequestManager.ERRNO_PARSE, (send("broken").first as BaseNetResponse).errno)
        // An unknown path reaches onReceiveError with the HTTP status 404 as errno.
        assertEquals(404, (send("nowhere").first as BaseNetResponse).errno)
        // Once the server has stopped, the request fails with ERRNO_NETWORK, and the answer is not
        // parsed into SumResponse.
        server.stop()
        assertEquals(NetRequestManager.ERRNO_NETWORK, (send("sum").first as BaseNetResponse).errno)
        assertTrue(results.single().first !is SumResponse)
    }
}
