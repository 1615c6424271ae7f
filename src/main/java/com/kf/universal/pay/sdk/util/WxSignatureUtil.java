/*
 * Logs the signing certificates of the package com.tencent.mm. It returns nothing, and all
 * outcomes, including failures, end in log lines.
 */
package com.kf.universal.pay.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.kf.universal.base.log.LogUtil;

public class WxSignatureUtil {
    private static final String TAG = "WXPackageUtil";

    public static void validateWxSignature(Context context) {
        try {
            LogUtil.fi(TAG, "validate WX signature start，");
            PackageManager packageManager = context.getPackageManager();
            // GET_SIGNATURES fills info.signatures; a package that is not installed throws
            // NameNotFoundException, handled by the catch below.
            PackageInfo info = packageManager.getPackageInfo("com.tencent.mm", PackageManager.GET_SIGNATURES);
            if (info == null) {
                LogUtil.fi(TAG, "WX packageInfo is null");
                return;
            }
            Signature[] wxSignatures = info.signatures;
            if (wxSignatures == null) {
                LogUtil.fi(TAG, "WX signatures is null");
                return;
            }
            for (Signature signature : wxSignatures) {
                // One log line per signature, as the lowercase hex text from toCharsString.
                LogUtil.fi(TAG, "check signature:" + signature.toCharsString().toLowerCase());
            }
        } catch (Exception e) {
            // Any exception ends the check with this single log line instead of propagating.
            LogUtil.fi(TAG, "get WX packageInfo error");
        }
    }
}
