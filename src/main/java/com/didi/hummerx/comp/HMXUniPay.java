/*
 * Turns a script-supplied map into UniversalPayParamsAPI and opens the payment or prepay screen
 * with the stored context, or closes either screen. Each open first sends "kHMXUniPayWillEnter"
 * through fortythreedacqvkid_2.fortythreeprcmqbtk. doCallback sends "kHMXUniPayDidExit" the same
 * way and then posts a {code, message} map to the script callback on the UI thread. Invalid input
 * ends at once with code -1, while results of a started screen arrive through PayCallback or
 * PrepayCallback, which hold this instance.
 */
package com.didi.hummerx.comp;

import android.content.Context;

import com.didi.api.UniversalPayAPI;
import com.didi.cons.util.UniversalPayParamsAPI;
import com.didi.hummer.annotation.Component;
import com.didi.hummer.annotation.JsMethod;
import com.didi.hummerx.util.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

@Component(fortythreeprcmqbtk = "UniPay")
public class HMXUniPay {

    private Context context;

    public HMXUniPay(Context context) {
        this.context = context;
    }

    @JsMethod(fortythreeprcmqbtk = "openUniPay")
    public void openUniPay(Map<String, Object> params, com.didi.hummer.core.engine.fortythreeprcmqbtk_2 callback) {
        // This is sent before validation, so even a rejected call announces entry, and the -1 path
        // then announces exit through doCallback.
        com.didi.hummer.module.fortythreeprcmqbtk.fortythreedacqvkid_2.fortythreeprcmqbtk("kHMXUniPayWillEnter",
                (Object) null);
        // A null or empty map is rejected with code -1 before UniversalPayAPI is touched.
        if (params == null || params.isEmpty()) {
            doCallback(callback, -1, "params not valid.");
            return;
        }
        UniversalPayParamsAPI param = new UniversalPayParamsAPI();
        // Each string field falls back to "" when it is missing or not a String; for example, a
        // numeric sign 123.0 becomes "".
        param.sign = getOrDefault(params, "sign", "");
        param.signType = getOrDefault(params, "signType", "");
        param.bizContent = getOrDefault(params, "bizContent", "");
        param.outTradeId = getOrDefault(params, "outTradeId", "");
        param.outToken = getOrDefault(params, "outToken", "");
        param.wxAppid = getOrDefault(params, "wxAppId", "");
        Object extInfo = params.get("extInfo");
        // extInfo is applied only when it is a Map; any other value is ignored.
        if (extInfo instanceof Map) {
            param.fortythreeprcmqbtk((Map) extInfo);
        }
        param.oid = getOrDefault(params, "oid", "");
        param.bid = getOrDefault(params, "oid", 0).intValue();
        // Booleans default to false, and a string "true" is not a Boolean, so it also yields
        // false.
        param.isNewPayView = getOrDefault(params, "isNewPayView", false).booleanValue();
        param.isTrip = getOrDefault(params, "isTrip", false).booleanValue();
        UniversalPayAPI.startPaymentActivity(context, param, new PayCallback(this, callback));
    }

    @JsMethod(fortythreeprcmqbtk = "openUniPrepay")
    public void openUniPrepay(Map<String, Object> params, com.didi.hummer.core.engine.fortythreeprcmqbtk_2 callback) {
        com.didi.hummer.module.fortythreeprcmqbtk.fortythreedacqvkid_2.fortythreeprcmqbtk("kHMXUniPayWillEnter",
                (Object) null);
        if (params == null || params.isEmpty()) {
            doCallback(callback, -1, "params not valid.");
            return;
        }
        UniversalPayParamsAPI param = new UniversalPayParamsAPI();
        param.sign = getOrDefault(params, "sign", "");
        param.signType = getOrDefault(params, "signType", "");
        param.bizContent = getOrDefault(params, "bizContent", "");
        param.outTradeId = getOrDefault(params, "outTradeId", "");
        param.outToken = getOrDefault(params, "outToken", "");
        param.wxAppid = getOrDefault(params, "wxAppId", "");
        Object extInfo = params.get("extInfo");
        if (extInfo instanceof Map) {
            param.fortythreeprcmqbtk((Map) extInfo);
        }
        param.oid = getOrDefault(params, "oid", "");
        param.bid = getOrDefault(params, "oid", 0).intValue();
        param.isNewPayView = getOrDefault(params, "isNewPayView", false).booleanValue();
        param.isTrip = getOrDefault(params, "isTrip", false).booleanValue();
        // Differs from openUniPay only here: the prepay activity is started, and results come back
        // through PrepayCallback.
        UniversalPayAPI.startPrepayActivity(context, param, new PrepayCallback(this, callback));
    }

    @JsMethod(fortythreeprcmqbtk = "closePay")
    public void closePay() {
        UniversalPayAPI.closePaymentActivity();
    }

    @JsMethod(fortythreeprcmqbtk = "closePrePay")
    public void closePrePay() {
        UniversalPayAPI.closePrepayActivity();
    }

    // Falls back to the default when the key is missing or its value has a different type.
    private <T> T getOrDefault(Map<String, Object> params, String key, T defaultValue) {
        if (params == null || params.get(key) == null) {
            return defaultValue;
        }
        Object value = params.get(key);
        // The check compares exact classes, so an Integer 5 against a Double default 0.0 returns
        // 0.0. A null default skips the check and casts whatever is stored.
        if (defaultValue != null && value.getClass() != defaultValue.getClass()) {
            return defaultValue;
        }
        return (T) value;
    }

    /**
     * Package-visible so the callback classes can report results. The exit event is sent before
     * the null check, so it fires even when there is no callback.
     */
    final void doCallback(com.didi.hummer.core.engine.fortythreeprcmqbtk_2 callback, int code, String msg) {
        com.didi.hummer.module.fortythreeprcmqbtk.fortythreedacqvkid_2.fortythreeprcmqbtk("kHMXUniPayDidExit",
                (Object) null);
        if (callback == null) {
            return;
        }
        try {
            Map<String, Object> response = new HashMap<>();
            response.put("code", code);
            response.put("message", msg);
            // Any exception thrown while building the map or posting it is caught and dropped.
            ThreadUtils.runOnUiThread(() -> callback.call(response));
        } catch (Exception ignored) {
        }
    }

}
