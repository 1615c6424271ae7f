/*
 * checkUpdate sends the version check, and handleUpdateResponse stores the answer's data in update
 * and opens the dialog, whose submit button starts download. The download target comes from
 * packageFile, which is built from update, so update must be set before download, packageFile or
 * install runs. Messages to handler run on the main thread and switch the dialog from progress to
 * an install button, or to a retry button after a failure. Each answer with data replaces the
 * update and dialog fields.
 */
package com.peltelin.driver.other.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.didi.sdk.business.api.AppInfoService;
import com.didi.sdk.business.api.ToastService;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.peltelin.driver.R;
import com.peltelin.driver.util.download.DownloadManager;

import java.io.File;

/**
 * Asks the server whether a newer version of the app is out and, when one is, shows the upgrade
 * dialog; its update button downloads the package, and the handler's messages (4 progress,
 * 5 downloaded, -5 download failed, -8 check failed) drive the dialog.
 */
public class UpgradeManager {

    static final String URL_CHECK = "dAppUpdate";

    final Activity activity;

    /**
     * Bound to the main looper, so messages posted from network or download threads change the
     * dialog on the UI thread. When handleMessage returns false, the Handler's own handleMessage
     * runs.
     */
    final Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);

    private UpdateDialog dialog;

    private NAppUpdateResponse.Data update;

    public UpgradeManager(Activity activity) {
        this.activity = activity;
    }

    public void checkUpdate() {
        new UpdateRequestTask(this).run();
    }

    /** An answer without data means the app is up to date: nothing shows. */
    void handleUpdateResponse(NAppUpdateResponse response) {
        // The answer can arrive after the page has started closing; in that case no dialog is
        // built.
        if (response == null || response.data == null || activity.isFinishing()) {
            return;
        }
        // Stored before the buttons are wired, because download and packageFile read it later.
        update = response.data;
        dialog = new UpdateDialog(activity);
        dialog.setUpdateTitle(update.title);
        dialog.setUpdateMessage(update.content);
        dialog.setCancelButton(R.string.upgrade_later, null);
        // This button is replaced with install after message 5 and with retry after message -5.
        dialog.setSubmitButton(R.string.upgrade_now, v -> download());
        dialog.showDialog(false);
    }

    private void download() {
        dialog.showProgress();
        // Puts the progress at its starting values until the first message 4; message 5 ends it at
        // (1, 1).
        dialog.updateProgress(1, 0);
        new DownloadTask(this).run();
    }

    File packageFile() {
        // For example, version 2.3.0 gives cacheDir/upgrade/driver-2.3.0.apk. DownloadManager
        // creates the upgrade folder, and install looks up the same path again.
        return new File(activity.getCacheDir(), "upgrade/driver-" + update.version + ".apk");
    }

    /**
     * Case 4 passes arg1 and arg2 to the dialog unchanged, and -8 only logs. All of these cases
     * use the dialog built in handleUpdateResponse.
     */
    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
                dialog.updateProgress(msg.arg1, msg.arg2);
                break;
            case 5:
                dialog.updateProgress(1, 1);
                dialog.setLoadingState(activity.getString(R.string.upgrade_downloaded));
                dialog.setSubmitButton(R.string.upgrade_install, v -> install());
                break;
            // The buttons are reset so that retry runs download again, which shows the progress
            // again.
            case -5:
                dialog.hideProgress();
                ToastService.getInstance().showToast(activity.getString(R.string.upgrade_download_failed));
                dialog.setCancelButton(R.string.upgrade_later, null);
                dialog.setSubmitButton(R.string.upgrade_retry, v -> download());
                break;
            case -8:
                Log.w("UpgradeManager", "upgrade check failed");
                break;
            default:
                return false;
        }
        return true;
    }

    private void install() {
        // FileProvider throws unless a provider with the package name plus ".upgrade" as authority
        // covers this path. The read flag lets the installer open the content URI.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".upgrade", packageFile());
        activity.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    /** Sends the check with the installed version; the answer comes to UpdateResponseCallback. */
    static class UpdateRequestTask implements Runnable {
        final UpgradeManager outer;

        UpdateRequestTask(UpgradeManager outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            // The installed version name is sent as "version".
            NetRequest request = new NetRequest.Builder().url(URL_CHECK)
                    .addParam("version", AppInfoService.getInstance().getVersionName()).build();
            NetRequestManager.getInstance().send(request, new UpdateResponseCallback(this));
        }
    }

    /** Downloads the new package; its progress comes to UpdateDownloadListener. */
    static class DownloadTask implements Runnable {
        final UpgradeManager outer;

        DownloadTask(UpgradeManager outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            // Reads update and packageFile from the manager, so it needs an answer with data to
            // have been stored first.
            DownloadManager.getInstance().download(outer.update.downloadUrl, outer.packageFile(),
                    new UpdateDownloadListener(this));
        }
    }
}
