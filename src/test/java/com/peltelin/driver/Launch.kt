package com.peltelin.driver

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.business.api.ToggleService
import com.peltelin.backend.CancelOrderEndpoint
import com.peltelin.backend.BroadOrderEndpoint
import com.didi.sdk.business.broadorder.view.BroadOrderActivity
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.foundation.push.didi.connection.PushConnService
import com.peltelin.backend.LocalServer
import com.peltelin.backend.OrderSelectorEndpoint
import com.google.gson.Gson
import java.io.Serializable
import com.peltelin.backend.UpgradeEndpoint
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import android.app.NotificationManager
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The run command: starts the app as its host does, under Robolectric.
 * -Dlaunch=<Activity class> (default MainActivity), -Dextras=key=value,key=value (string extras),
 * -Dshot=<png path> (default target/launch.png). Prints the texts on screen.
 * -Dserver=on|off: the local backend server runs (default) or is down; the app's host setting points
 * at it either way. -Dtoggles=name,name: feature toggles that are on.
 * -Dselector=N|closed: N orders of its own making on the order selector's server, or the selector closed.
 * -Dorders=oid,oid: orders in service that the server holds. -Dserial=key=<class>:<json>: a
 * Serializable extra, the class's object read from the JSON.
 * -Dbroadorder=<BroadOrder JSON>: the server dispatches the order with the new-order push; the shot is
 * of the broad-order page that opens.
 * -Dvendor=<body JSON>: the server sends a vendor message with that body; its notification is printed
 * and tapped, and the page that the tap opens is printed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    @Test
    fun launch() {
        // The server starts and the base URL is set before any -Dserver=off stop, so the app's
        // host still points at this server and its requests fail to connect rather than going
        // elsewhere.
        val server = LocalServer.start()
        NetRequestManager.setBaseUrl(server.baseUrl())
        if (System.getProperty("server") == "off") server.stop()
        // Blank entries, such as from a trailing comma, are dropped before any order is put.
        System.getProperty("orders")?.split(',')?.filter { it.isNotBlank() }?.forEach { CancelOrderEndpoint.put(server, it) }
        // -Dgrant=<permission>,<permission>: runtime permissions that are granted
        System.getProperty("grant")?.split(',')?.let { shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*it.toTypedArray()) }
        // -Dupgrade=<version>: the server holds that release and its package
        System.getProperty("upgrade")?.let { UpgradeEndpoint.release(server, it, "Version $it", "Orders load faster.\nFixes the trip map.", "package $it") }
        System.getProperty("selector")?.let { OrderSelectorEndpoint.fill(server, it) }
        // Toggles are set before the activity is built, so its first screen already sees them.
        System.getProperty("toggles")?.split(',')?.filter { it.isNotBlank() }?.forEach { ToggleService.getInstance().set(it, true, emptyMap<String, Any>()) }
        val name = System.getProperty("launch") ?: "com.peltelin.driver.home.main.MainActivity"
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(name) as Class<out Activity>
        val intent = Intent(RuntimeEnvironment.getApplication(), cls)
        // Entries without '=' are skipped. A value keeps everything after the first '=' ("a=b=c"
        // gives key a and value "b=c"), and it cannot hold a comma because of the split.
        System.getProperty("extras")?.split(',')?.filter { it.contains('=') }?.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        // For "order=x.Order:{...}" the key is "order", the class is "x.Order" (between the first
        // '=' and the next ':'), and the JSON starts after the first ':' in the whole string.
        System.getProperty("serial")?.let { intent.putExtra(it.substringBefore('='), Gson().fromJson(it.substringAfter(':'), Class.forName(it.substringAfter('=').substringBefore(':'))) as Serializable) }
        var activity = Robolectric.buildActivity(cls, intent).setup().get()
        System.getProperty("broadorder")?.let { order ->
            Robolectric.buildService(PushConnService::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedService).create().startCommand(0, 1)
            // This waits at most 40 rounds, about 4 s of looper time and 2 s of real time. The
            // sleep lets the connection's own threads move on.
            repeat(40) { if (!DiPushCenter.isConnected()) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(50) } }
            BroadOrderEndpoint.dispatch(server, order)
            var page: Intent? = null
            // nextStartedActivity takes the intent off the queue, so the first non-null one is
            // kept. The limit is 100 rounds, about 10 s of looper time.
            repeat(100) { if (page == null) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(50); page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity } }
            // The started intent is only recorded, so the broad-order page is built from it by
            // hand and becomes the page that is shot.
            activity = Robolectric.buildActivity(BroadOrderActivity::class.java, page).setup().get()
        }
        System.getProperty("vendor")?.let { body ->
            val form = FormBody.Builder().add("title", "Vendor message").add("content", body).add("vendor", body).build()
            // The body goes out as both content and vendor. close() releases the response.
            OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "/push/send").post(form).build()).execute().close()
            val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
            // This waits at most 60 rounds, about 6 s of looper time, for a notification to be
            // posted.
            repeat(60) { if (notifications.allNotifications.isEmpty()) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(50) } }
            // Sending the content intent does what a tap on the notification would.
            notifications.allNotifications.forEach { println("  notification: ${shadowOf(it).contentTitle} / ${shadowOf(it).contentText}"); it.contentIntent.send() }
            // Runs what the tap posted before the started activity is read.
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.let { println("  opened: ${it?.component?.className} ${it?.data}") }
        }
        // Settles for 20 rounds, 2 s of looper time and 1 s of real time, so late responses are
        // drawn before the shot.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(50) }
        val root = activity.window.decorView
        // createBitmap throws on a zero width or height, for example for a window that was never
        // laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val shot = File(System.getProperty("shot") ?: "target/launch.png")
        // PNG is lossless, so the quality of 100 has no effect.
        shot.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("launched ${activity.javaClass.simpleName}, window ${root.width}x${root.height} -> $shot")
        texts(root).forEach { println("  text: $it") }
        // a dialog on top (its own window) goes to <shot>-dialog.png
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { d ->
            val b = Bitmap.createBitmap(d.width.coerceAtLeast(1), d.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888).also { d.draw(Canvas(it)) }
            // "target/launch.png" becomes "target/launch-dialog.png". A path without ".png" simply
            // gets "-dialog.png" appended.
            File(shot.path.removeSuffix(".png") + "-dialog.png").outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
            texts(d).forEach { println("  dialog text: $it") }
        }
        // With -Dserver=off the server was already stopped right after start.
        if (System.getProperty("server") != "off") server.stop()
    }

    /**
     * A view that is not VISIBLE hides its whole subtree. Blank texts are dropped, and the order
     * is depth-first in child order.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
