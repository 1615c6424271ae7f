/*
 * Checks that the installed APK is signed with the certificate expected for a build flavor. The
 * companion reads the first signing certificate from PackageManager, hashes it and formats the
 * digest as uppercase colon-separated hex, the same form as the per-flavor table. checkValid looks
 * up the flavor and compares the two fingerprints. On a mismatch it shows a dialog whose button
 * callback exits the process. A missing expected value or an unreadable signature lets the check
 * pass.
 */
package com.peltelin.driver.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.util.Log
import com.didi.sdk.business.api.DialogServiceManager
import com.didi.sdk.business.api.DialogServiceProvider
import com.peltelin.driver.R
import java.security.MessageDigest
import java.util.Locale

class SignChecker(private val context: Context, private val flavor: String) {
    companion object {
        private const val TAG = "SignCheck -> "

        /**
         * Maps flavor name to the expected SHA-1 fingerprint; flavors absent here skip the check.
         */
        private val flavorSignatureStrings = mapOf(
            "seven" to "6D:3E:40:17:B8:7D:15:89:59:99:C9:A7:EF:56:61:16:FC:B1:A4:28"
        )

        @SuppressLint("PackageManagerGetSignatures", "NewApi")
        private fun getRawSignature(context: Context): Signature? {
            // API 28 and up use signingInfo, older releases the signatures array; either way only
            // the first signer is taken, and any exception yields null.
            return if (Build.VERSION.SDK_INT >= 28) {
                runCatching {
                    context.packageManager
                        .getPackageInfo(
                            context.packageName,
                            PackageManager.GET_SIGNING_CERTIFICATES
                        )
                        .signingInfo.apkContentsSigners.getOrNull(0)
                }.getOrNull()
            } else {
                runCatching {
                    context.packageManager
                        .getPackageInfo(
                            context.packageName,
                            PackageManager.GET_SIGNATURES
                        )
                        .signatures.getOrNull(0)
                }.getOrNull()
            }
        }

        private fun getRawSignatureSha1Str(context: Context): String? =
            getRawSignature(context)?.toByteArray()?.let(::getSignValidSha1String)

        private fun getRawSignatureMd5Str(context: Context): String? =
            getRawSignature(context)?.toByteArray()?.let(::getSignValidMd5String)

        /**
         * Digest algorithms are looked up by name; if one cannot be obtained the result is null
         * instead of an exception.
         */
        private fun getSignValidSha1String(bytes: ByteArray): String? = runCatching {
            val digest: MessageDigest = MessageDigest.getInstance("SHA1")
            digest.update(bytes)
            byte2HexFormatted(digest.digest())
        }.getOrNull()

        private fun getSignValidMd5String(bytes: ByteArray): String? = runCatching {
            val digest: MessageDigest = MessageDigest.getInstance("MD5")
            digest.update(bytes)
            byte2HexFormatted(digest.digest())
        }.getOrNull()

        private fun byte2HexFormatted(arr: ByteArray): String {
            val str = StringBuilder(arr.size * 2)
            for (i in arr.indices) {
                // Negative bytes sign-extend, so -1 gives ffffffff and is cut to its last two
                // digits ff; 5 gives 5 and is padded to 05.
                var tmp = Integer.toHexString(arr[i].toInt())
                val len = tmp.length
                if (len == 1) {
                    tmp = "0$tmp"
                }
                if (len > 2) {
                    tmp = tmp.substring(len - 2, len)
                }
                str.append(tmp.uppercase(Locale.getDefault()))
                // Colons go only between bytes, so a 20-byte SHA-1 gives 59 characters.
                if (i < arr.size - 1) {
                    str.append(':')
                }
            }
            return str.toString().trim()
        }
    }

    // Returns false only when the signatures differ and the warning dialog was shown.
    fun checkValid(context: Context): Boolean {
        val flavorSign = flavorSignatureStrings[flavor]
        return if (StringUtils.isEmpty(flavorSign)) {
            Log.e(TAG, "Failed to check.(flavorSign is null)")
            true
        } else {
            val apkSign = getRawSignatureSha1Str(context)
            if (StringUtils.isEmpty(apkSign)) {
                Log.e(TAG, "Failed to check.(apkSign is null)")
                return true
            } else {
                Log.e(TAG, "check -> apkSign = $apkSign, flavorSign = $flavorSign")
            }
            // Equality is tested first so the dialog appears only on a mismatch; if the dialog
            // cannot be shown, the app is let through.
            if (StringUtils.isEqual(apkSign, flavorSign) || !showTipsDialog(context)) {
                true
            } else {
                false
            }
        }
    }

    private fun showTipsDialog(context: Context): Boolean {
        // A non-null result from showDialog is read as the dialog having been shown.
        return DialogServiceManager.getInstance().showDialog(
            context, DialogServiceProvider.DialogInfo.Builder()
                .setMessage(context.resources.getString(R.string.invalidate_apk_sign_tips))
                .setCallback(ExitOnClickListener).build()
        ) != null
    }
}
