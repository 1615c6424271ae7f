/*
 * Drives the push centre end to end: each test starts a LocalServer, points the network layer at
 * it and starts the push service whose start the app requested at launch. Pushes are posted as
 * forms to the server's /push/send, which forwards them to the connected client. Each test then
 * waits with await until a handler's effect shows up: a broadcast, a stored config, a report on
 * the server, a database row or a listener call. App-level pushes are Wire messages that sendApp
 * serializes, Base64-encodes and URL-encodes into the form, while home-card and DMC pushes go as
 * JSON data tagged with hhType.
 */
package com.didi.sdk.foundation.push

import com.peltelin.driver.await
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import com.didi.sdk.business.api.ConfigurationManager
import com.didi.sdk.business.api.ServerConfigs
import com.didi.sdk.business.api.dmc.message.DmcMessage
import com.didi.sdk.business.api.fortythreedacqvkid.PushServiceDelegate
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.protobuf.CommonMsgReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.OrderRealtimeFeeReqV2
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.protobuf.UnifyReq
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.foundation.push.didi.connection.PushConnService
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.peltelin.backend.BizConfigEndpoint
import com.peltelin.backend.LocalServer
import com.peltelin.backend.PushEndpoint
import com.peltelin.driver.R
import com.peltelin.driver.msg.db.HomeMsg
import com.peltelin.driver.msg.db.HomeMsgDb
import com.peltelin.driver.order_serving.fortythreedacqvkid.ChargeFeeDispatcher
import com.peltelin.driver.order_serving.fortythreedacqvkid.OrderFeeInfo
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.squareup.wire.Message
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Pushes sent through the local server reach the push centre that the app starts, and each
 * handler has its effect.
 */
@RunWith(RobolectricTestRunner::class)
class DiPushCenterTest {
    private lateinit var app: Application
    private lateinit var server: LocalServer
    private lateinit var service: ServiceController<PushConnService>

    @Before
    fun startPush() {
        app = org.robolectric.RuntimeEnvironment.getApplication()
        server = LocalServer.start()
        NetRequestManager.setBaseUrl(server.baseUrl())
        // The app asked for the push service at launch; the host starts it.
        val intent = shadowOf(app).nextStartedService
        assertEquals(PushConnService::class.java.name, intent.component?.className)
        // create() followed by startCommand(flags 0, startId 1) mirrors the host starting the
        // requested service; await then waits until the connection is up.
        service = Robolectric.buildService(PushConnService::class.java, intent).create().startCommand(0, 1)
        await("connected") { DiPushCenter.isConnected() }
    }

    @After
    fun stopPush() {
        service.destroy()
        server.stop()
    }

    @Test
    fun connectionShowsStateAndBroadcastsOnline() {
        // Counts the online broadcasts that reach the registered receiver.
        var online = 0
        DiPushCenter.registerPushOnlineReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                online++
            }
        })
        DiPushCenter.showPushConnectedNotification()
        await("online broadcast") { online > 0 }
        // The connected state is shown as the service's foreground notification, with a title
        // taken from push_conn_state_connected.
        val shown = shadowOf(service.get()).lastForegroundNotification
        assertEquals(app.getString(R.string.push_conn_state_connected), shadowOf(shown).contentTitle)
        // The push service found through the service locator answers the connection's state.
        assertTrue(PushServiceDelegate.getInstance().isConnected)
        service.destroy()
        // Once the service is destroyed, the delegate reports the connection as down.
        assertFalse(PushServiceDelegate.getInstance().isConnected)
    }

    @Test
    fun commonType22ReloadsServerConfig() {
        // Config is put on the server before the push, so the reload triggered by a type-22
        // message picks up this phone number.
        BizConfigEndpoint.put(server, ServerConfigs.API_SERVER_CONFIG, """{"customer_service_phone":"4000-1"}""")
        sendApp(PushMessageType.kPushMessageTypeCommonMsgReq, CommonMsgReq(22, ""))
        await("config loaded") { ConfigurationManager.getInstance().serverConfig?.customerServicePhone == "4000-1" }
    }

    @Test
    fun dmc991006UploadsDeviceStatus() {
        // backParams in the DMC body must come back as back_params in the device report the client
        // uploads.
        val body = """{"backParams":"collect-7"}"""
        sendApp(PushMessageType.kPushMessageTypeUnifyReq, UnifyReq(991006, "m1", "", 0, 0, "", "", body))
        // Shared list the server fills; the lambda gives its initial value.
        val reports = server.state(PushEndpoint.DEVICE_REPORTS) { ArrayList<JsonObject>() }
        // Guarded with synchronized because the server's threads append to this list while the
        // test reads it.
        await("device report stored") { synchronized(reports) { reports.any { it["back_params"].asString == "collect-7" } } }
        val report = synchronized(reports) { reports.first() }
        // The report carries the uid 100001 and both status fields that are checked next.
        assertEquals("100001", report["uid"].asString)
        assertTrue(report.has("wifi_toggle") && report.has("locate_perms_grant"))
    }

    @Test
    fun realtimeFeeIsStoredAndDispatched() {
        val fees = java.util.concurrent.CopyOnWriteArrayList<OrderFeeInfo>()
        BroadcastUtil.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                fees.add(intent.getSerializableExtra(ChargeFeeDispatcher.EXTRA_FEE_INFO) as OrderFeeInfo)
            }
        }, ChargeFeeDispatcher.ACTION_REALTIME_FEE)
        // The fee is sent as the string "12.5" and must arrive parsed as the number 12.5 in the
        // broadcast.
        sendApp(PushMessageType.kPushMessageTypeOrderRealtimeFeeReqV2,
                OrderRealtimeFeeReqV2("oid-9", 100, "12.5", "plutus-9"))
        await("fee dispatched") { fees.any { it.oid == "oid-9" } }
        assertEquals(12.5, fees.first { it.oid == "oid-9" }.fee, 0.0)
        // The last field of the message is stored in the order cache as the charge data for that
        // order.
        assertEquals("plutus-9", OrderCache.getInstance().getChargeData("oid-9"))
    }

    @Test
    fun homeMessagesAreStored() {
        // Cleared first so that earlier rows do not satisfy the count of three.
        HomeMsgDb.clearAll()
        for (type in listOf(201, 202, 203)) {
            // Three home-card pushes, one for each hhType 201, 202 and 203, each with its own id.
            send("hhType=$type&data=" + enc("""{"id":"m$type","title":"t$type","text":"x"}"""))
        }
        val db = SQLiteDatabase.openDatabase(app.getDatabasePath(HomeMsgDb.DB_NAME).path, null, SQLiteDatabase.OPEN_READONLY)
        // Reads the distinct card types stored for uid 100001; the cursor is closed by use.
        fun types(): Set<Int> = db.rawQuery("SELECT type FROM ${HomeMsgDb.TABLE} WHERE uid = ?", arrayOf("100001")).use { c ->
            generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toSet()
        }
        await("three cards stored") { types().size == 3 }
        // Each of the three hhType values is stored as its own HomeMsg type constant.
        assertEquals(setOf(HomeMsg.TYPE_MARKETING, HomeMsg.TYPE_PAID, HomeMsg.TYPE_REGISTER_RESULT), types())
        db.close()
    }

    @Test
    fun hhDmcMessageReachesAListenerOfTwoTypesOnce() {
        val heard = java.util.concurrent.CopyOnWriteArrayList<String>()
        val listener = object : DmcDiPushListener<JsonObject> {
            // One listener registered for two message types.
            override fun getTargetMsgTypes() = intArrayOf(7001, 7002)
            override fun onReceived(dmcMsg: DmcMessage<JsonObject>) {
                heard += dmcMsg.body["k"].asString
            }
        }
        DiPushCenter.registerDmcPushListener(listener)
        for (k in listOf("v1", "v2")) {
            // Messages are sent as UnifyReq-type pushes, each with a JSON body holding key k.
            send("hhType=${PushMessageType.kPushMessageTypeUnifyReq.value}&data=" + enc("""{"k":"$k"}"""))
        }
        await("both delivered") { heard.contains("v2") }
        DiPushCenter.unregisterDmcPushListener(listener)
        // Each message is delivered once and in sending order, even though the listener is
        // registered for two types.
        assertEquals(listOf("v1", "v2"), heard)
    }

    @Test
    fun appPushArrivalIsReported() {
        // The server's answer holds the p_id it gave the push, which is then looked up among the
        // arrival reports.
        val answer = sendApp(PushMessageType.kPushMessageTypeIM, CommonMsgReq(0, ""))
        val pid = answer["data"].asJsonObject["p_id"].asString
        val arrivals = server.state(PushEndpoint.ARRIVALS) { ArrayList<Map<String, String>>() }
        await("arrival reported") { synchronized(arrivals) { arrivals.any { it["p_id"] == pid } } }
        val arrival = synchronized(arrivals) { arrivals.first { it["p_id"] == pid } }
        // The arrival is reported with state "3" and the local driver token.
        assertEquals("3", arrival["state"])
        assertEquals("local-driver-token", arrival["token"])
    }

    /**
     * msgType marks an app push, payloadType picks the Wire message kind, and the payload is the
     * message's bytes in Base64 without line breaks, URL-encoded for the form body.
     */
    private fun sendApp(type: PushMessageType, msg: Message): JsonObject =
            send("msgType=${MsgType.kMsgTypeAppPushMessageReq.value}&payloadType=${type.value}&payload=" +
                    enc(Base64.encodeToString(msg.toByteArray(), Base64.NO_WRAP)))

    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")

    /**
     * Posts the form to /push/send and parses the server's reply as a JSON object; a non-JSON
     * reply makes the parse throw.
     */
    private fun send(form: String): JsonObject {
        val conn = URL(server.baseUrl() + "/push/send").openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        conn.outputStream.use { it.write(form.toByteArray()) }
        return JsonParser.parseString(conn.inputStream.bufferedReader().readText()).asJsonObject
    }

}
