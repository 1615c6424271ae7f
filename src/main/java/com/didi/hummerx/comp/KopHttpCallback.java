/*
 * Adapts the object result of the kop callback interface to HMXKopHttpClient and treats a null
 * result as a failure, not a success.
 */
package com.didi.hummerx.comp;

import com.didi.hummer.core.engine.fortythreeprcmqbtk_2;
import com.didichuxing.kop.ErrorBean;

final class KopHttpCallback implements com.didichuxing.kop.fortythreeprcmqbtk.fortythreeprcmqbtk_2<Object> {

  final fortythreeprcmqbtk_2 failCallback;
  final fortythreeprcmqbtk_2 successCallback;

  KopHttpCallback(fortythreeprcmqbtk_2 failCallback, fortythreeprcmqbtk_2 successCallback) {
    this.failCallback = failCallback;
    this.successCallback = successCallback;
  }

  @Override
  public void fortythreeprcmqbtk(Object res) {
    // A null result is reported with code -1 and message "data == null", so the success callback
    // only ever sees non-null data.
    if (res == null) {
      // 这里先把-1作为默认值
      HMXKopHttpClient.doFailCallback(failCallback, -1, "data == null");
      return;
    }
    HMXKopHttpClient.doSuccCallback(successCallback, res);
  }

  @Override
  public void fortythreeprcmqbtk(ErrorBean error) {
    // Errors pass the ErrorBean code and message through unchanged.
    HMXKopHttpClient.doFailCallback(failCallback, error.code, error.msg);
  }
}
