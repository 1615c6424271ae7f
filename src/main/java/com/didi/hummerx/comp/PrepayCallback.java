/*
 * Reports prepay outcomes through HMXUniPay.doCallback with an empty message. fortythreeprcmqbtk
 * sends code 1 and fortythreedacqvkid sends code 2, and each also triggers the exit event.
 */
package com.didi.hummerx.comp;

class PrepayCallback implements com.didi.api.fortythreeprcmqbtk.fortythreeprcmqbtk_2 {

    final HMXUniPay pay;
    final com.didi.hummer.core.engine.fortythreeprcmqbtk_2 callback;

    PrepayCallback(HMXUniPay pay, com.didi.hummer.core.engine.fortythreeprcmqbtk_2 callback) {
        this.pay = pay;
        this.callback = callback;
    }

    @Override
    public void fortythreeprcmqbtk() {
        pay.doCallback(callback, 1, "");
    }

    @Override
    public void fortythreedacqvkid() {
        pay.doCallback(callback, 2, "");
    }
}
