/*
 * Forwards download events from the download manager to the upgrade manager's handler as messages,
 * so the handling runs on that handler's thread. Progress carries the total in arg1 and the
 * downloaded amount in arg2, and completion and the three stop-like events each post a fixed empty
 * message code.
 */
package com.peltelin.driver.other.upgrade;

import android.os.Message;
import android.util.Log;

import com.peltelin.driver.util.download.DownloadManager;

class UpdateDownloadListener implements DownloadManager.DownloadListener {

    final  UpgradeManager.DownloadTask owner;

    UpdateDownloadListener(UpgradeManager.DownloadTask owner) {
        this.owner = owner;
    }


    @Override
    public void onProgressUpdate(String url, long total, long progress) { //progress update
        Log.i("rocapp", "DownloadListener onProgressUpdate progress=" + progress + " total=" + total);
        // obtainMessage reuses a pooled Message, and the long counts are narrowed to int to fit
        // arg1 and arg2.
        Message msg = this.owner.outer.handler.obtainMessage(4);
        msg.arg1 = (int) total;
        msg.arg2 = (int) progress;
        this.owner.outer.handler.sendMessage(msg);
    }

    @Override
    public void onComplete(String url) { //download complete
        Log.i("rocapp", "DownloadListener onComplete");
        this.owner.outer.handler.sendEmptyMessage(5);
    }

    @Override
    public void onDelete(String url) { //download delete
        Log.i("rocapp", "DownloadListener onDelete");
        // Delete, error and stop all post the same code, so the handler cannot tell them apart.
        this.owner.outer.handler.sendEmptyMessage(-5);
    }

    @Override
    public void onError(String url, String errorMsg) { //download error
        Log.i("rocapp", "DownloadListener onError");
        this.owner.outer.handler.sendEmptyMessage(-5);
    }

    @Override
    public void onStop(String url) {  //download stop
        Log.i("rocapp", "DownloadListener onStop");
        this.owner.outer.handler.sendEmptyMessage(-5);
    }
}
