/*
 * Delivers an image-pick result to a script callback. Success passes the result cast to String;
 * failure passes an empty string and drops the error code and message.
 */
package com.didi.hummerx.comp;

import com.didi.hummer.core.engine.fortythreeprcmqbtk_2;
import com.didi.ph.foundation.service.callback.Callback;

class ImagePickCallback implements Callback {

  final HMXImagePicker picker;
  final fortythreeprcmqbtk_2 callback;

  ImagePickCallback(HMXImagePicker picker, fortythreeprcmqbtk_2 callback) {
    this.picker = picker;
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object res) {
    deliverPath((String) res);

  }

  public void deliverPath(String res){
    // A null callback turns both the success and the failure path into no-ops.
    if (callback != null) {
      callback.call(res);
    }
  }

  @Override
  public void onFail(int i, String s) {
    if (callback != null) {
      callback.call("");
    }
  }
}
