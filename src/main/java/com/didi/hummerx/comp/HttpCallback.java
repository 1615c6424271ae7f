/*
 * Turns Callback results into HMXHttpClient calls. onSuccess casts the result to String and passes
 * it through deliverSuccess to onRespSuccess, so a non-String result throws ClassCastException.
 * onFail passes the error number and message to onRespFailed.
 */
package com.didi.hummerx.comp;

import com.didi.hummer.core.engine.fortythreeprcmqbtk_2;
import com.didi.ph.foundation.service.callback.Callback;

final class HttpCallback implements Callback {

  final fortythreeprcmqbtk_2 successCallback;
  final fortythreeprcmqbtk_2 failCallback;

  HttpCallback(fortythreeprcmqbtk_2 successCallback, fortythreeprcmqbtk_2 failCallback) {
    this.successCallback = successCallback;
    this.failCallback = failCallback;
  }

  @Override
  public void onSuccess(Object res) {
    deliverSuccess((String) res);

  }

  public void deliverSuccess(String res){
    com.didi.hummerx.comp.HMXHttpClient.onRespSuccess(successCallback, res);
  }

  @Override
  public void onFail(int errNo, String msg) {
    com.didi.hummerx.comp.HMXHttpClient.onRespFailed(failCallback, errNo, msg);
  }
}
