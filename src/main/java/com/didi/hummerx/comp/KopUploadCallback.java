/*
 * Forwards a KOP upload outcome to static HMXKopHttpClient helpers. The String overload of
 * fortythreeprcmqbtk passes the raw body to the success helper. The ErrorBean overload passes the
 * error's code and msg to the fail helper.
 */
package com.didi.hummerx.comp;

import com.didichuxing.kop.ErrorBean;

final class KopUploadCallback implements com.didichuxing.kop.fortythreeprcmqbtk.fortythreeprcmqbtk_2<String> {

    final com.didi.hummer.core.engine.fortythreeprcmqbtk_2 successCallback;
    final com.didi.hummer.core.engine.fortythreeprcmqbtk_2 failCallback;

    KopUploadCallback(com.didi.hummer.core.engine.fortythreeprcmqbtk_2 successCallback,
                      com.didi.hummer.core.engine.fortythreeprcmqbtk_2 failCallback) {
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    public void fortythreeprcmqbtk(String bodyContent) {
        HMXKopHttpClient.doSuccUploadCallback(successCallback, bodyContent);
    }

    @Override
    public void fortythreeprcmqbtk(ErrorBean error) {
        // Only code and msg are taken from the ErrorBean.
        HMXKopHttpClient.doFailCallback(failCallback, error.code, error.msg);
    }
}
