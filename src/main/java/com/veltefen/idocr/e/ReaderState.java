/*
 * Process-wide static state shared by BaseReader, ReaderManager and the reader classes. initialize
 * writes the connection settings and errorCode; readCard sets busy, callback, readMode and
 * startMillis; and the read and sign outcomes clear busy. The helper methods derive values from
 * these fields.
 */
package com.veltefen.idocr.e;

import android.content.Context;
import android.text.TextUtils;

import com.veltefen.idocr.sdk.Reader.ReadCallback;

public class ReaderState {
    public static Context context;
    public static String ip;
    public static String pendingIp;
    public static int port;
    public static String cardNo;
    public static int productCode;

    public static int poolSize;
    public static int retryCount = 3;

    public static int readStep;
    public static String sessionId;
    public static String hashValue;
    public static String reqIdSuffix;

    public static boolean idle = true;
    public static boolean busy;
    public static boolean hasSession;

    public static int readMode;
    public static ReadCallback callback;

    public static boolean logEnabled;
    public static boolean cancelled;
    public static int channelState;

    public static boolean isDefaultProduct;
    public static boolean useSecure = true;
    public static boolean enabled = true;

    public static boolean extraFlag;
    public static String extraInfo = "";
    public static boolean keepAlive = true;
    public static String extraPrefix = "";
    public static boolean unusedFlag;
    public static int mode;
    public static String extraData;

    public static String appKey;
    public static String pending = "";
    public static String deviceIdCache;

    public static long startMillis;
    public static int errorCode;
    public static int lastError = -1;

    public static long lastTimestamp;
    /**
     * Compared with productCode in BaseReader.initialize to set isDefaultProduct.
     */
    public static int DEFAULT_PRODUCT_CODE = 48810;
    public static int bufferSize = 128;
    public static String timeoutValue = "100000";

    /**
     * Any non-negative code counts as success, and so does -13010. errorCode starts at 0, so this
     * reports success before initialize has run.
     */
    public static boolean isSuccess() {
        return errorCode >= 0 || errorCode == -13010;
    }

    public static String getDeviceId() {
        // Fetches only while the cache is empty and a context exists; before initialize stores a
        // context, this returns the cached value, which starts as null.
        if (TextUtils.isEmpty(deviceIdCache) && context != null) {
            deviceIdCache = com.veltefen.idocr.e.DeviceIdProvider.fetch(context);
        }
        return deviceIdCache;
    }

    public static int getPoolSize() {
        // The default product always gets 8. Otherwise an unset poolSize of 0 also gives 8, while
        // a poolSize of 4 gives 4.
        if (isDefaultProduct) {
            return 8;
        }
        return poolSize == 0 ? 8 : poolSize;
    }

    public static String getDeviceMd5() {
        String deviceId = getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            // An empty device id or an empty digest both fall back to 32 'F' characters; a real
            // digest is upper-cased.
            return "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
        }
        String md5 = com.veltefen.idocr.e.CryptoUtils.md5(deviceId);
        Logger.log("md5" + md5, Logger.DEBUG_TAG);
        return TextUtils.isEmpty(md5) ? "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF" : md5.toUpperCase();
    }
}
