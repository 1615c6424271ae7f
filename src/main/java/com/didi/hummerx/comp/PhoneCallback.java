/*
 * Passes a phone result to a script callback as a code and a string. Success sends 0 with the
 * result cast to String, failure sends the given code and message, and a null callback ignores
 * both.
 */
package com.didi.hummerx.comp;

import com.didi.hummer.core.engine.fortythreeprcmqbtk_2;
import com.didi.ph.foundation.service.callback.Callback;

class PhoneCallback implements Callback {

  final HMXPhone phone;
  final fortythreeprcmqbtk_2 callback;

  PhoneCallback(HMXPhone phone, fortythreeprcmqbtk_2 callback) {
    this.phone = phone;
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object res) {
    deliverResult((String) res);

  }

  public void deliverResult(String res){
    if (callback != null) {
      callback.call(0, res);
    }
  }

  @Override
  public void onFail(int code, String msg) {
    if (callback != null) {
      callback.call(code, msg);
    }
  }
}
