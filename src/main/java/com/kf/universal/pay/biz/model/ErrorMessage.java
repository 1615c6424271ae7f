package com.kf.universal.pay.biz.model;

import android.view.View;

/**
 * An error to show: its message and, when given, a cancel and a confirm button.
 */
public class ErrorMessage {
    public String message;
    /**
     * Either button may be left null; nothing here checks the fields.
     */
    public Button cancelBtn;
    public Button confirmBtn;

    public static class Button {
        public String text;
        public View.OnClickListener listener;
    }
}
