/*
 * Replaces React Native's built-in ExceptionsManager module, so error reports from JS are handled
 * here instead. Each report is turned into a JavascriptException plus a JSON object of extra data.
 * The report is linked to the render container found for its root view tag and handed to
 * DRNExceptionReporter.
 */
package com.didi.drn.exception

import com.didi.drn.container.render.DRNRenderContainer
import com.didi.drn.exception.model.DRNExceptionInfo
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.common.JavascriptException
import com.facebook.react.devsupport.interfaces.DevSupportManager
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.modules.core.ExceptionsManagerModule
import com.facebook.react.util.ExceptionDataHelper
import com.facebook.react.util.JSStackTrace
import org.json.JSONObject

/**
 * canOverrideExistingModule here and in the override below both let this module take the place of
 * the default module registered under the same name.
 */
@ReactModule(name = "ExceptionsManager", canOverrideExistingModule = true)
class DRNExceptionsManagerModule(
    private val reactContext: ReactApplicationContext,
    devSupportManager: DevSupportManager
) : ExceptionsManagerModule(devSupportManager) {

    private val TAG = "DRNExceptionsManagerMod"

    override fun reportException(data: ReadableMap?) {
        // Missing keys or null values fall back to an empty string or empty array, so
        // JSStackTrace.format always gets non-null input.
        val message = if (data?.hasKey("message") == true) data.getString("message") ?: "" else ""
        val name = if (data?.hasKey("name") == true) data.getString("name") ?: "" else ""
        val stack: ReadableArray =
            if (data?.hasKey("stack") == true) data.getArray("stack") ?: Arguments.createArray() else Arguments.createArray()
        // A report without isFatal is treated as non-fatal.
        val isFatal: Boolean =
            if (data?.hasKey("isFatal") == true) data.getBoolean("isFatal") else false
        val extraDataAsJson = ExceptionDataHelper.getExtraDataAsJson(data)

        val exception: Exception = JavascriptException(JSStackTrace.format(message, stack))
            .setExtraDataAsJson(extraDataAsJson)

        // isFatal and name are written into the extra data, so any same-named keys already there
        // are replaced.
        val jsonObject = JSONObject(extraDataAsJson)
        jsonObject.put("isFatal", isFatal)
        jsonObject.put("name", name)

        // With no rootViewTag in the data, -1 is passed on.
        val drnInstance = reactContext.resolveContainer(jsonObject.optInt("rootViewTag", -1))
        // The safe cast gives a null container when the resolved object is not a
        // DRNRenderContainer.
        val drnException = DRNExceptionInfo(
            exception,
            drnInstance as? DRNRenderContainer,
            jsonObject
        )

        // super.reportException is never called, so this reporter is the only handling a report
        // gets.
        DRNExceptionReporter.report(drnException)
    }

    override fun canOverrideExistingModule(): Boolean {
        return true
    }
}
