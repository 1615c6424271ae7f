/*
 * Contract for a backend that fetches a URL and accepts a result listener.
 */
package com.didi.payment.base.fortythreetizbapfg;

import android.content.Context;

public interface NetworkService {
    void setListener(ResultListener listener);

    void request(Context context, String url, ResultListener listener);
}
