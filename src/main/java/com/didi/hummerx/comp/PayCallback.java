/*
 * Turns the two no-argument payment callbacks into HMXUniPay.doCallback calls, with code 1 from
 * fortythreeprcmqbtk and code 2 from fortythreedacqvkid. Both calls pass an empty message.
 */
package com.didi.hummerx.comp;

import com.didi.hummer.core.engine.fortythreeprcmqbtk_2;

class PayCallback implements com.didi.api.fortythreeprcmqbtk.fortythreeprcmqbtk_2 {

  final HMXUniPay pay;
  final fortythreeprcmqbtk_2 callback;

  PayCallback(HMXUniPay pay, fortythreeprcmqbtk_2 callback) {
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
