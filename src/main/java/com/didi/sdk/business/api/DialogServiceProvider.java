package com.didi.sdk.business.api;

import android.view.Gravity;

import androidx.fragment.app.DialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The dialog service's types: what a dialog shows, the callbacks that hear it, and the factories
 * that turn a DialogInfo into a dialog fragment.
 */
public interface DialogServiceProvider {

    /**
     * Hears a tap on one of the dialog's buttons: the button's type, its index in the dialog and
     * its text.
     */
    interface DialogButtonCallback {
        void onClick(int type, int index, String buttonText);
    }

    /**
     * Hears a tap on one of the dialog's buttons: the button's type, its scheme type and its text.
     */
    interface ButtonClickCallback {
        void onClick(int buttonType, int schemeType, String key);
    }

    /**
     * Hears the close button.
     */
    interface CloseCallback {
        void onClose();
    }

    /**
     * Hears the dialog going away, whatever closed it.
     */
    interface DismissCallback {
        void onDismiss();
    }

    /**
     * Builds the dialog fragment that shows a DialogInfo.
     */
    interface DialogFactory {
        DialogFragment create(DialogInfo dialogInfo);
    }

    /**
     * Hears the dialog's actions: a button of type 1 submits, any other button cancels.
     */
    abstract class DialogCallback<T> {
        /**
         * onDialogAction dispatches only on these two strings, matched exactly.
         */
        public static final String ACTION_SUBMIT = "submit";
        public static final String ACTION_CANCEL = "cancel";

        /**
         * Any other action is ignored, and the dialog id passed on from here is always null.
         */
        public void onDialogAction(String action, T data, String key) {
            if (ACTION_SUBMIT.equals(action)) {
                onSubmit(null, data, key);
            } else if (ACTION_CANCEL.equals(action)) {
                onCancel(null, data, key);
            }
        }

        public void onSubmit(String dialogId, T data, String key) {
        }

        public void onCancel(String dialogId, T data, String key) {
        }
    }

    /**
     * An intercept dialog's callback: submit accesses, cancel refuses.
     */
    abstract class InterceptCallbackAdapter<T> extends DialogCallback<T> {
        @Override
        public void onSubmit(String dialogId, T data, String key) {
            onAccess(dialogId, data, key);
        }

        @Override
        public void onCancel(String dialogId, T data, String key) {
            onRefuse(dialogId, data, key);
        }

        /**
         * Gets the same dialog id, data and key that onSubmit and onCancel receive.
         */
        public void onAccess(String dialogOrderId, T data, String key) {
        }

        public void onRefuse(String dialogOrderId, T data, String key) {
        }
    }

    /**
     * The loading dialog that DialogServiceManager.showLoading puts up.
     */
    class LoadingDialog extends DialogFragment {
        public static final String KEY_TEXT = "loading_text";

        /**
         * Set once onDismiss runs and never reset, so a dismissed instance stays dismissed.
         */
        private boolean mDismissed;

        @Override
        public android.app.Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
            // The text is read from the arguments, which survive the fragment's recreation, rather
            // than from a field.
            com.didi.sdk.tools.widgets.fortythreedacqvkid.KfLoadingDialog dialog =
                    new com.didi.sdk.tools.widgets.fortythreedacqvkid.DefaultKfLoadingDialogFactory()
                            .create(requireContext(), true);
            dialog.setText(getArguments() == null ? null : getArguments().getString(KEY_TEXT));
            return dialog;
        }

        @Override
        public void onDismiss(android.content.DialogInterface dialog) {
            super.onDismiss(dialog);
            mDismissed = true;
        }

        public boolean isDismissed() {
            // Also true while the fragment is being removed or after it is detached, even before
            // onDismiss runs.
            return mDismissed || isRemoving() || isDetached();
        }
    }

    /**
     * Serializable so it can travel in a Bundle; the two transient callbacks are null after
     * deserialization.
     */
    class DialogInfo implements Serializable {
        /** Centred notice style (NoticeDialogFactory). */
        public static final int STYLE_NOTICE = 0;
        /** Bottom style (BottomDialogFactory). */
        public static final int STYLE_BOTTOM = 1;
        /** A bottom dialog that closes itself after six seconds, counting down on its cancel button. */
        public static final int STYLE_AUTO_DISMISS = 2;

        public int dialogStyle = STYLE_NOTICE;
        public String title;
        public String content;
        public String highlightColor;
        public int showHeader = 1;
        public int titleGravity = Gravity.CENTER_HORIZONTAL;
        public int contentGravity = Gravity.CENTER_HORIZONTAL;
        public int contentMaxLineCount;
        /** Milliseconds the dialog stays before it closes by itself; 0 keeps it. */
        public int showTime;
        /**
         * Starts empty, not null; DialogServiceManager adds an OK button when it is still empty at
         * show time.
         */
        public List<DialogButtonInfo> buttons = new ArrayList<>();
        public TrackEvent trackEvent;
        public transient DialogButtonCallback callback;
        public transient ButtonClickCallback buttonClickCallback;

        /** The message: the same as content. */
        public String getMessage() {
            return content;
        }

        public static class TrackEvent implements Serializable {
            public String id;
            /**
             * Serializing fails unless the map and all its values are Serializable.
             */
            public Map<String, Object> params;

            /**
             * Leaves params null.
             */
            public TrackEvent(String id) {
                this.id = id;
            }

            public TrackEvent(String id, Map<String, Object> params) {
                this.id = id;
                this.params = params;
            }
        }

        public static class DialogButtonInfo implements Serializable {
            public int type;
            public String text;
            public boolean is_highlight;
            public boolean dismissOnClick;
            public TrackEvent clickEvent;
            public String url;
            public int scheme_type;
            public String noticeParam;

            /**
             * An empty noticeParam still counts as a notice; only null does not.
             */
            public boolean hasNotice() {
                return noticeParam != null;
            }

            public static class Builder {
                /**
                 * Each build returns this same instance, so setter calls after build change a
                 * button already built.
                 */
                private final DialogButtonInfo info = new DialogButtonInfo();

                public Builder type(int type) {
                    info.type = type;
                    return this;
                }

                public Builder text(String text) {
                    info.text = text;
                    return this;
                }

                public Builder highlight(boolean highlight) {
                    info.is_highlight = highlight;
                    return this;
                }

                public Builder dismissOnClick(boolean dismissOnClick) {
                    info.dismissOnClick = dismissOnClick;
                    return this;
                }

                public Builder trackEvent(TrackEvent event) {
                    info.clickEvent = event;
                    return this;
                }

                public DialogButtonInfo build() {
                    return info;
                }
            }
        }

        public static class Builder {
            /**
             * build hands out this one instance, not a copy, so later builder calls change the
             * DialogInfo already returned.
             */
            private final DialogInfo info = new DialogInfo();

            public Builder title(String title) {
                info.title = title;
                return this;
            }

            public Builder content(String content) {
                info.content = content;
                return this;
            }

            /** The same as content. */
            public Builder setMessage(String message) {
                return content(message);
            }

            public Builder addButton(DialogButtonInfo button) {
                info.buttons.add(button);
                return this;
            }

            /** The same as addButton. */
            public Builder button(DialogButtonInfo button) {
                return addButton(button);
            }

            public Builder trackEvent(TrackEvent event) {
                info.trackEvent = event;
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
