/*
 * Callback that receives one FileData holding a name and byte content.
 */
package com.didi.payment.base.fortythreetizbapfg;

public interface ResultListener {
    void onResult(FileData file);
}
