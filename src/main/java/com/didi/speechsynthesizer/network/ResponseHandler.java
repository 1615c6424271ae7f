/*
 * Runs on the given Looper and drives one online synthesis request chain, reading and changing the
 * state of the OnlineSynthesizer that owns the task: session, pendingTaskIds, requestThreads and
 * listener. Message 1 builds the entity for the next task id and, if the network is up, submits
 * the task's request thread to the shared executor. Messages 2 and 3 are posted back by that
 * thread. They either store a response in the session or report an error to the listener, and they
 * drop the task id from the pending set.
 */
package com.didi.speechsynthesizer.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.didi.speechsynthesizer.config.SpeechConstants;
import com.didi.speechsynthesizer.data.ServerResponse;
import com.didi.speechsynthesizer.publicutility.ServerCommonUtility;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import org.apache.http.HttpEntity;

class ResponseHandler extends Handler {

    final OnlineSynthesizer.RequestTask task;

    ResponseHandler(OnlineSynthesizer.RequestTask task, Looper looper) {
        super(looper);
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // start the next request
            case 1:
                Integer taskID = task.outer.session.nextTaskId(task.outer.pendingTaskIds);
                HttpEntity entity = task.outer.createEntity(taskID,
                    task.outer.session.getRequestData());
                // If createEntity returns null, nothing is submitted and no error is reported.
                if (entity != null) {
                    task.requestThread.setTaskId(taskID);
                    task.requestThread.setEntity(entity);
                    // This runs after the thread is given its id and entity but before it is
                    // queued. An offline device therefore gets 3004, and the id is never added to
                    // pendingTaskIds or the thread to requestThreads.
                    if (!ServerCommonUtility.isNetworkConnected(task.outer.context)) {
                        task.outer.listener.onError(task.outer.session,
                            3004, task.outer.text);
                        return;
                    }
                    OnlineSynthesizer.requestExecutor.execute(task.requestThread);
                    task.outer.requestThreads.add(task.requestThread);
                    task.outer.pendingTaskIds.add(taskID);
                }
                break;
            // request failed
            case 3:
                // msg.obj is the Integer task id that TtsRequestThread posts along with the error
                // code in arg1.
                task.outer.pendingTaskIds.remove(msg.obj);
                task.outer.listener.onError(task.outer.session,
                                            msg.arg1, task.outer.text);
                break;
            // response received
            case 2:
                ServerResponse response = (ServerResponse) msg.obj;
                task.outer.session.setSn(response.sn);
                // Server error numbers are shifted by SERVER_ERROR_START before they reach the
                // listener, and the task id is not removed from pendingTaskIds on this path.
                if (response.errNo != 0) {
                    task.outer.listener.onError(task.outer.session, response
                        .errNo + SpeechConstants.SERVER_ERROR_START,
                                                task.outer.text);
                    SpeechLogger.logI("get response, err_no: " + response.errNo
                                      + ", error_msg: " + response.errMsg);
                } else {
                    // A negative idx is matched by its absolute value, so idx -5 removes task id
                    // 5. Such a response then has its percent set to the full text length.
                    task.outer.pendingTaskIds.remove(Math.abs(response.idx));

                    if (response.idx < 0) {
                        response.percent = task.outer.text.length();
                    }

                    task.outer.session.addResponse(response);
                    SpeechLogger.logI("get response, sn: " + response.sn
                                      + ", idx: " + response.idx + ", err_no: " + response.errNo);
                }
                break;
            default:
                break;
        }
    }
}
