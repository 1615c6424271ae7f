/*
 * Sends app log calls to two places: Android logcat, gated on the stored config's debug flag, and
 * per-category log files through Logger, queued with UiThreadUtil. Call initLoggerConfig first. It
 * stores the config that the gates, the login buffering, the error formatting and clearExpired all
 * read, and it initialises Logger. Until then _config is null, so every logcat call prints and
 * clearExpired does nothing. Login messages are held in memory until the config has a token, then
 * written in order.
 */
package com.didi.sdk.foundation.logger

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.didi.sdk.business.api.ToggleService
import com.didi.sdk.logging.Level
import com.didi.sdk.logging.Logger
import com.didi.sdk.tools.utils.UiThreadUtil
import java.io.File

open class SlaveLogger : LoggerI {
    private val _tempLoginLog = ArrayList<String>()

    override fun initLoggerConfig(context: Context, config: LoggerConfig): LoggerConfig {
        // Reads an experiment parameter that defaults to 0: the value 1 switches the upload base
        // URL to a fixed collector host, and any other value keeps config.host.
        val catchdataSwitch =
            ToggleService.getInstance().getToggle("hhdriver_domain_downgrade_switch").getExperiment().getParam("catchdata_domain_switch", 0)
        val host = if (catchdataSwitch == 1) "https://collector.example/" else config.host
        // Stored before Logger.init, so the logcat gates and the login token check see this config
        // from here on.
        this._config = config
        // The level is fixed at DEBUG and encryption is always on, while console output and debug
        // mode follow isDebugEnabled; file names and tags come from suppliers built from the same
        // config.
        val loggerConfig = com.didi.sdk.logging.LoggerConfig.Builder()
            .setDebug(config.isDebugEnabled)
            .setLevel(Level.DEBUG)
            .setBaseUrl(host)
            .setAppKey(config.appKey)
            .setDeviceId(config.deviceId)
            .setEnabled(true)
            .setEncrypt(true)
            .setConsole(config.isDebugEnabled)
            .setLogDir(config.logDir)
            .setUid(config.uid)
            .setFileNameSupplier(FileNameSupplier(config))
            .setTagSupplier(TagSupplier(config))
            .build()

        Logger.init(context, loggerConfig)
        return config
    }

    override fun v(tag: String?, msg: String?, e: Throwable?) {
        // With no config yet the check passes, so logcat prints before initialisation whatever the
        // build; after it, only when isDebugEnabled is set. A null tag becomes "default".
        if (_config == null || _config!!.isDebugEnabled) {
            Log.v(if (tag == null) "default" else tag, msg, e)
        }
    }

    override fun d(tag: String?, msg: String?, e: Throwable?) {
        if (_config == null || _config!!.isDebugEnabled) {
            Log.d(if (tag == null) "default" else tag, msg, e)
        }
    }

    override fun i(tag: String?, msg: String?, e: Throwable?) {
        if (_config == null || _config!!.isDebugEnabled) {
            Log.i(if (tag == null) "default" else tag, msg, e)
        }
    }

    override fun w(tag: String?, msg: String?, e: Throwable?) {
        if (_config == null || _config!!.isDebugEnabled) {
            Log.w(if (tag == null) "default" else tag, msg, e)
        }
    }

    override fun e(tag: String?, msg: String?, e: Throwable?) {
        if (_config == null || _config!!.isDebugEnabled) {
            Log.e(if (tag == null) "default" else tag, msg, e)
        }
    }

    /**
     * The variants ending in d also queue a file write to "default_main" at the matching level;
     * unlike the logcat call, that write is not gated by the debug flag.
     */
    override fun vd(tag: String?, msg: String?, e: Throwable?) {
        if (_config == null || _config!!.isDebugEnabled) {
            Log.v(if (tag == null) "default" else tag, msg, e)
        }
        log2sd("default_main", tag ?: "default", msg, e, LOG_LEVEL_VERBOSE)
    }

    override fun dd(tag: String?, msg: String?, e: Throwable?) {
        if (_config == null || _config!!.isDebugEnabled) {
            Log.d(if (tag == null) "default" else tag, msg, e)
        }
        log2sd("default_main", tag ?: "default", msg, e, LOG_LEVEL_DEBUG)
    }

    override fun id(tag: String?, msg: String?, e: Throwable?) {
        if (_config == null || _config!!.isDebugEnabled) {
            Log.i(if (tag == null) "default" else tag, msg, e)
        }
        log2sd("default_main", tag ?: "default", msg, e, LOG_LEVEL_INFO)
    }

    override fun wd(tag: String?, msg: String?, e: Throwable?) {
        if (_config == null || _config!!.isDebugEnabled) {
            Log.w(if (tag == null) "default" else tag, msg, e)
        }
        log2sd("default_main", tag ?: "default", msg, e, LOG_LEVEL_WARNING)
    }

    override fun ed(tag: String?, msg: String?, e: Throwable?) {
        if (_config == null || _config!!.isDebugEnabled) {
            Log.e(if (tag == null) "default" else tag, msg, e)
        }
        log2sd("default_main", tag ?: "default", msg, e, LOG_LEVEL_ERROR)
    }

    /**
     * The methods from here to test write only to a file, at the default INFO level, each into its
     * own file name.
     */
    override fun sd(tag: String?, msg: String?, e: Throwable?) {
        log2sd("default_main", tag ?: "default", msg, e)
    }

    override fun push(tag: String?, msg: String?, e: Throwable?) {
        log2sd("push", tag ?: "default", msg, e)
    }

    override fun loc(tag: String?, msg: String?, e: Throwable?) {
        log2sd("loc", tag ?: "default", msg, e)
    }

    override fun login(tag: String?, msg: String?, e: Throwable?) {
        // TextUtils.isEmpty treats a missing config, a null token and an empty token alike, so
        // messages are buffered. They are formatted by concatLog at buffering time.
        if (TextUtils.isEmpty(_config?.token)) {
            _tempLoginLog.add(concatLog(msg, e))
        } else {
            if (_tempLoginLog.isNotEmpty()) {
                // Buffered entries use the string overload, so they are not formatted again, and
                // they are queued before the current message so their order is kept.
                for (concatMsg in _tempLoginLog) {
                    log2sd("login", tag ?: "default", concatMsg)
                }
                _tempLoginLog.clear()
            }
            log2sd("login", tag ?: "default", msg, e)
        }
    }

    override fun net(tag: String?, msg: String?, e: Throwable?) {
        log2sd("net", tag ?: "default", msg, e)
    }

    override fun record(tag: String?, msg: String?, e: Throwable?) {
        log2sd("record", tag ?: "default", msg, e)
    }

    override fun recordService(tag: String?, msg: String?, e: Throwable?) {
        log2sd("record_service", tag ?: "default", msg, e)
    }

    override fun test(tag: String?, msg: String?, e: Throwable?) {
        log2sd("test", tag ?: "default", msg, e)
    }

    override fun clearExpired() {
        // Returns early when no config has been set, and the let below skips everything when
        // logDir is null.
        val config = this._config ?: return

        val logDir = config.logDir
        val expireMillis = config.expireMillis

        logDir?.let { dir ->
            if (!dir.exists()) return

            if (dir.isFile) {
                dir.delete()
            }

            val files = dir.listFiles() ?: return

            for (f in files) {
                // Only top-level files are checked; subdirectories are skipped.
                if (f.isDirectory) continue
                val lastModified = f.lastModified()
                val now = System.currentTimeMillis()
                //处理超时
                if (now - lastModified > expireMillis) {
                    f.delete()
                }
                val path = f.absolutePath
                // Whole kilobytes by integer division. A file over 10240 KB (10 MB) is renamed to
                // its path plus "-1.txt", replacing any earlier copy, so at most one older copy
                // exists per file.
                val size = f.length() / 1024
                //处理超大
                if (size > 10240) {
                    // Files already ending in "-1.txt" are rotated copies and are not renamed
                    // again.
                    if (path.endsWith("-1.txt")) continue
                    //重命名旧文件
                    val oldVersion = "$path-1.txt"
                    val old = File(oldVersion)
                    if (old.exists() && old.isFile) {
                        old.delete()
                    }
                    if (f.exists()) {
                        f.renameTo(old)
                    }
                }
            }
        }
    }

    /**
     * Example: msg "fail" and a throwable whose message is "timeout", with getErrorMessage
     * returning null, give "fail@timeout". With no throwable, or no message from either source,
     * the result is msg, or "" when msg is null.
     */
    private fun concatLog(msg: String?, e: Throwable?): String {
        //异常时收集一个简略信息
        var res: String? = if (e == null) {
            null
        } else if (_config != null) {
            _config!!.getErrorMessage(e) ?: getLocalizedErrorMessage(e)
        } else {
            getLocalizedErrorMessage(e)
        }

        if (res != null) res = "@$res"
        return if (res != null) (msg ?: "") + res else msg ?: ""
    }

    private fun log2sd(
        filename: String,
        tag: String,
        msg: String?,
        e: Throwable?,
        logLevel: Int = LOG_LEVEL_INFO,
    ) {
        // The write runs later through UiThreadUtil, so concatLog reads _config when the posted block
        // runs, not when the caller logged.
        UiThreadUtil.post { performLog2sd(filename, tag, concatLog(msg, e), logLevel) }
    }

    /**
     * Overload for text that concatLog has already formatted, used when flushing the login buffer.
     */
    private fun log2sd(
        filename: String,
        tag: String,
        concatMsg: String,
        logLevel: Int = LOG_LEVEL_INFO,
    ) {
        UiThreadUtil.post { performLog2sd(filename, tag, concatMsg, logLevel) }
    }

    /**
     * 写log 在队列中执行
     */
    private fun performLog2sd(
        fileName: String,
        tag: String,
        log: String,
        logLevel: Int = LOG_LEVEL_INFO,
    ) {
        // Logger is only called through d, i, w and e, so verbose and unknown levels both go
        // through d.
        when (logLevel) {
            LOG_LEVEL_VERBOSE ->
                Logger.get(tag, fileName).d(log)
            LOG_LEVEL_DEBUG ->
                Logger.get(tag, fileName).d(log)
            LOG_LEVEL_INFO ->
                Logger.get(tag, fileName).i(log)
            LOG_LEVEL_WARNING ->
                Logger.get(tag, fileName).w(log)
            LOG_LEVEL_ERROR ->
                Logger.get(tag, fileName).e(log)
            else ->
                Logger.get(tag, fileName).d(log)
        }
    }

    private fun getLocalizedErrorMessage(e: Throwable?): String? {
        return e?.localizedMessage
    }

    /**
     * Set only by initLoggerConfig; the logcat gates, login buffering, concatLog and clearExpired
     * all depend on it.
     */
    private var _config: LoggerConfig? = null

    companion object {
        /**
         * Internal level codes passed from the logging methods to performLog2sd; calls that give
         * none use INFO.
         */
        private const val LOG_LEVEL_VERBOSE = 0
        private const val LOG_LEVEL_DEBUG = 1
        private const val LOG_LEVEL_INFO = 2
        private const val LOG_LEVEL_WARNING = 3
        private const val LOG_LEVEL_ERROR = 4
    }
}
