/*
 * Delivers an image path to a script callback. A success result is passed on as a String, and any
 * failure is passed on as an empty string.
 */
package com.didi.hummerx.comp;

import com.didi.ph.foundation.service.callback.Callback;

class ImagePickerCallback implements Callback {

    final HMXImagePicker picker;

    final com.didi.hummer.core.engine.fortythreeprcmqbtk_2 callback;

    ImagePickerCallback(HMXImagePicker picker, com.didi.hummer.core.engine.fortythreeprcmqbtk_2 callback) {
        this.picker = picker;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        // A result that is not a String throws ClassCastException.
        this.deliver((String) result);
    }

    public void deliver(String path) {
        if (callback != null) {
            callback.call(path);
        }
    }

    @Override
    public void onFail(int code, String msg) {
        // The code and msg are dropped; the script sees only "".
        if (callback != null) {
            callback.call("");
        }
    }
}
