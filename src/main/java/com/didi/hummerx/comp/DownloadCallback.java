/*
 * Adapts the byte-array result of the kop callback interface to HMXKopHttpClient. The result
 * overload passes the bytes and the request's filePath to doSuccDownloadCallback. The ErrorBean
 * overload passes the error code and message to doFailCallback. filePath is the only request field
 * read here.
 */
package com.didi.hummerx.comp;

import com.didi.hummer.core.engine.fortythreeprcmqbtk_2;
import com.didichuxing.kop.ErrorBean;

final class DownloadCallback implements com.didichuxing.kop.fortythreeprcmqbtk.fortythreeprcmqbtk_2<byte[]> {

  final fortythreeprcmqbtk_2 successCallback;
  final HMXKopHttpClient.Request request;
  final fortythreeprcmqbtk_2 failCallback;

  DownloadCallback(fortythreeprcmqbtk_2 successCallback, HMXKopHttpClient.Request request, fortythreeprcmqbtk_2 failCallback) {
    this.successCallback = successCallback;
    this.request = request;
    this.failCallback = failCallback;
  }

  @Override
  public void fortythreeprcmqbtk(byte[] res) {
    HMXKopHttpClient.doSuccDownloadCallback(successCallback, res, request.filePath);
  }

  @Override
  public void fortythreeprcmqbtk(ErrorBean error) {
    HMXKopHttpClient.doFailCallback(failCallback, error.code, error.msg);
  }
}
