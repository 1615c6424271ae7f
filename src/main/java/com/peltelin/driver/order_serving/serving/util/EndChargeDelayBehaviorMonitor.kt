/*
 * Watches one end-charge order on the way to its destination and broadcasts when the driver either
 * lingers near the destination too long or moves beyond a radius from it. The companion's
 * newInstance filters orders through a toggle, its experiment parameters, the driver's last
 * location and a process-wide set of order ids, then builds the monitor. start registers for order
 * and login broadcasts and schedules a 3-second poll that feeds the current distance to two
 * Detector instances. Each detector stops reacting once it reports itself finished. stop, reached
 * only from those broadcasts, cancels the poll and unregisters.
 */
package com.peltelin.driver.order_serving.serving.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.ToggleService
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.DistanceUtil
import com.didi.sdk.tools.utils.UiThreadUtil
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledFuture

/**
 * 此类的作用是在去终点的路上，判定两种行为，1.一直待在目的地附近却不收车，2.离开目的地较远，并将行为监测的结果广播出来
 **/
class EndChargeDelayBehaviorMonitor(
    private val orderIdToMonitor: String,
    private val destLng: Double,
    private val destLat: Double,
    /* 用于判定行为域的半径*/
    private val distanceDetectThreshold: Int,
    /* 在目的地附近停留的判定时长（毫秒） */
    private val detectDurationInMillis: Int
) : BroadcastReceiver() {

    companion object {
        /**
         * Extra key on the ACTION_END_CHARGE_BEHAVIOR_TIMEOUT broadcast; its int value is one of
         * the BEHAVIOR_ constants.
         */
        const val EXTRA_KEY_BEHAVIOR = "behavior"

        // 此车停留目的地周边指定时间以上
        const val BEHAVIOR_STAY_AROUND_DEST_WITHOUT_END_CHARGE = 1
        // 此车离开目的地超过指定距离
        const val BEHAVIOR_STAY_AWAY_FROM_DEST_WITHOUT_END_CHARGE = 2
        const val BEHAVIOR_NONE = 3

        private const val TAG = "EndChargeDelayBehaviorMonitor"
        const val ACTION_END_CHARGE_BEHAVIOR_TIMEOUT = "action_end_charge_behavior_timeout"

        // 循环判定的间隔
        private const val DETECT_INTERVAL_IN_MILLIS = 3000L

        /* 判定行为域的默认阈值 */
        private const val DISTANCE_DETECT_THRESHOLD = 200
        /* 默认判定为行为域的距离 */
        private const val DISTANCE_THRESHOLD = 200
        /* 默认在目的地附近停留的时长（秒） */
        private const val DETECT_DURATION = 180

        // 存储监听的订单的id缓存
        private val monitorOrderCache = Collections.newSetFromMap<String>(ConcurrentHashMap())

        /**
         * [order] 当前订单信息
         * [distance] 当前距离终点的物理距离
         */
        @JvmStatic
        fun newInstance(order: NOrderInfo, distance: Int): EndChargeDelayBehaviorMonitor? {
            if (!order.isEndChargeOrder) {
                // 不是延迟结束服务的订单不进行任何操作
                return null
            }
            // The toggle also carries the experiment whose params distance_a, distance_b and
            // stay_x fall back to 200, 200 and 180 when the experiment or param is missing.
            val toggle = ToggleService.getInstance().getToggle("hh_driver_going_endcharge_policy")
            if (!toggle.allow()) {
                // 开关关闭情况下不进行监测
                return null
            }

            //是否在监控距离内
            val distanceA: Int = toggle.getExperiment()?.getParam("distance_a", 200) ?: 200
            // Uses the caller-supplied distance, not the location below; with distance_a 200, a
            // distance of 200 passes and 201 returns null.
            if (distance > distanceA) {
                return null
            }
            // 活动距离b
            val distanceB: Int = toggle.getExperiment()?.getParam("distance_b", 200) ?: 200
            // 活动时间
            val stayX: Int = toggle.getExperiment()?.getParam("stay_x", 180) ?: 180

            // With no last location the distanceB check is skipped, so monitoring can still start.
            val location = LocationService.getInstance().lastLocation

            // 司机当前位置距离终点不小于distanceB时不进行监测
            if (location != null) {
                val dis = DistanceUtil.getDistance(
                    order.mToLat,
                    order.mToLng,
                    location.latitude,
                    location.longitude
                )
                //不符合规则
                if (dis.toLong() >= distanceB) {
                    return null
                }
            }

            BusinessLogger.getInstance().info(TAG, "开启监控")
            // The set is static and concurrent, so this check applies across all instances and
            // threads.
            if (monitorOrderCache.contains(order.mOrderId)) {
                // 避免同一订单重复监测
                return null
            }
            monitorOrderCache.add(order.mOrderId)
            // Arguments go lng then lat, matching the constructor's destLng, destLat order; stayX
            // is in seconds, so 180 becomes 180000 ms.
            return EndChargeDelayBehaviorMonitor(
                order.mOrderId,
                order.mToLng,
                order.mToLat,
                distanceB,
                stayX * 1000
            )
        }
    }

    private var started = false
    /**
     * Handle to the repeating poll, kept so stop can cancel it.
     */
    private var futureTask: ScheduledFuture<*>? = null
    private val detectors: MutableList<Detector> by lazy { ArrayList<Detector>() }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "action_end_charge_success",
            "action_order_canceled_by_driver",
            "action_order_cancel_by_passenger" -> {
                // 订单已结束或取消，不再判定行为是否超时
                val oid = intent.getStringExtra("params_oid")
                if (oid != null && oid == orderIdToMonitor) {
                    stop()
                }
            }

            "action_order_status_changed" -> {
                // 当前订单状态变为状态4以外的状态时停止监测
                val oid = intent.getStringExtra("parameter_order_change_oid")
                // A missing status extra reads as 12, which is not 4, so a matching oid without a
                // status still stops monitoring.
                if (orderIdToMonitor == oid && 4 != intent.getIntExtra("parameter_order_change_status", 12)) {
                    stop()
                }
            }

            "action_order_serving_activity_finished" -> {
                stop()
            }

            "didi.intent.action.loginOut_success" -> stop()
        }
    }

    /**
     * 开始行为监测
     */
    fun start() {
        // Prevents registering the receiver and scheduling the poll a second time.
        if (started) {
            return
        }
        BroadcastUtil.register(
            this,
            "action_end_charge_success",
            "action_order_status_changed",
            "action_order_canceled_by_driver",
            "action_order_cancel_by_passenger",
            "action_order_serving_activity_finished",
            "didi.intent.action.loginOut_success"
        )
        started = true
        // Both detectors get the same distanceDetectThreshold (distance_b). On the tick where the
        // driver first goes past it, the stay-around detector quits silently while the stay-away
        // detector broadcasts behavior 2.
        detectors.add(StayAroundDestDetector(detectDurationInMillis, distanceDetectThreshold))
        detectors.add(StayAwayFromDestDetector(distanceDetectThreshold))

        // First run after 3000 ms, then every 3000 ms. A tick with no last location does nothing,
        // although the stay-around deadline keeps running on the clock.
        futureTask = UiThreadUtil.schedule({
            val location = LocationService.getInstance().lastLocation
            if (location != null) {
                BusinessLogger.getInstance()
                    .info(
                        TAG, "目的地经纬度——lat：$destLat" +
                                "  lng：$destLng" +
                                " 司机经纬度——lat：${location.latitude}" +
                                "  lng：${location.longitude}"
                    )
                val distance = DistanceUtil.getDistance(
                    destLat,
                    destLng,
                    location.latitude,
                    location.longitude
                ).toLong()
                // Each tick passes the same distance to both detectors in the order they were
                // added.
                for (detector in detectors) {
                    detector.detect(distance)
                }
            }
        }, DETECT_INTERVAL_IN_MILLIS, DETECT_INTERVAL_IN_MILLIS)
    }

    /**
     * 结束行为监测并清理现场
     */
    private fun stop() {
        // Makes stop a no-op when not started, so repeated or early stop broadcasts don't
        // unregister twice.
        if (started) {
            started = false
            // cancel(true) may interrupt a tick that is already running.
            futureTask?.cancel(true)
            BroadcastUtil.unregister(this)
        }
    }

    /**
     * abstract.行为监测器
     */
    private abstract class Detector {
        /**
         * Latches: once set, detect ignores all later distances, so each detector broadcasts at
         * most once.
         */
        private var finishFlag = false

        /**
         * [distance] 当前司机到目的地的距离
         */
        fun detect(distance: Long) {
            if (!finishFlag) {
                if (performDetect(distance)) {
                    finishFlag = true
                }
            }
        }

        /**
         * 实现此方法来实现具体的行为检测行为，返回true表示检测结束
         * [distance] 当前司机到目的地的距离
         */
        protected abstract fun performDetect(distance: Long): Boolean

        /**
        [behaviorEnum] 行为类型的枚举值，见伴生对象中的BEHAVIOR_常量
         */
        protected fun notifyBehaviorDetected(behaviorEnum: Int) {
            // The lambda puts the behavior extra on the intent and returns that intent to be sent.
            BroadcastUtil.sendBroadcast(ACTION_END_CHARGE_BEHAVIOR_TIMEOUT, { intent ->
                intent.putExtra(EXTRA_KEY_BEHAVIOR, behaviorEnum)
                intent
            })
        }
    }

    /**
     * 检测司机是否在目的地指定距离内停留指定时间
     */
    private class StayAroundDestDetector(
        private val detectDurationInMillis: Int,
        /*判定停留在终点附近的距离*/
        private val distanceThreshold: Int
    ) : Detector() {

        /**
         * The deadline is fixed at construction, i.e. when start runs, on elapsedRealtime so
         * wall-clock changes don't shift it; with stay_x 180 it is 180000 ms after start.
         */
        private val detectEndTimePoint = SystemClock.elapsedRealtime() + detectDurationInMillis

        override fun performDetect(distance: Long): Boolean {
            // The distance must be strictly greater, so a driver exactly at the threshold still
            // counts as near.
            if (distance > distanceThreshold) {
                // 在监控时间段里离开了目的地一定距离，中止检测
                return true
            }
            // Strictly later than the deadline, so a tick landing exactly on it waits for the next
            // one, about 3 s on.
            if (SystemClock.elapsedRealtime() > detectEndTimePoint) {
                // 司机已经在目的地附近停留了指定时间，通知该行为
                notifyBehaviorDetected(BEHAVIOR_STAY_AROUND_DEST_WITHOUT_END_CHARGE)
                return true
            }
            //司机还在目的地范围内，并未超过时间阈值
            return false
        }
    }

    /**
     * 检测司机是否离开目的地超过指定距离
     */
    private class StayAwayFromDestDetector(
        /*判定停留在终点附近的距离*/
        private val distanceThreshold: Int
    ) : Detector() {
        override fun performDetect(distance: Long): Boolean {
            // Same boundary as the stay-around detector: with threshold 200, 200 is near and 201
            // triggers the broadcast.
            if (distance > distanceThreshold) {
                // 司机离开目的地超过阈值，通知该行为
                notifyBehaviorDetected(BEHAVIOR_STAY_AWAY_FROM_DEST_WITHOUT_END_CHARGE)
                return true
            }
            //司机还在目的地范围内，并未超过阈值
            return false
        }
    }
}
