package com.didi.sdk.business.api;

import java.io.Serializable;

/**
 * The dialog service's types: what a dialog shows and the callback that hears its buttons.
 */
public interface DialogServiceProvider {

    /**
     * Hears a tap on one of the dialog's buttons.
     */
    interface DialogButtonCallback {
        void onClick(int buttonIndex, int flags, String key);
    }

    class DialogInfo implements Serializable {
        public String message;
        public transient DialogButtonCallback callback;

        public static class Builder {
            private final DialogInfo info = new DialogInfo();

            public Builder setMessage(String message) {
                info.message = message;
                return this;
            }

            public Builder setCallback(DialogButtonCallback callback) {
                info.callback = callback;
                return this;
            }

            public DialogInfo build() {
                return info;
            }
        }
    }
}
