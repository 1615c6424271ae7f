/*
 * Bottom-anchored, full-width dialog with an optional title, a message, one action button and a
 * close view. Callers set title, message and button through the setters before the view is
 * created; onViewCreated binds the views and copies those fields into them once, so setter calls
 * made after that do not reach the screen. The button runs the caller's listener and then
 * dismisses; the close view only dismisses.
 */
package com.kf.universal.base.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.kf.universal.pay.onecar.R;

public class CommonDialogFragment extends BaseDialogFragment {
    private View closeView;
    private TextView titleView, detailView, buttonView;

    private String title, message, buttonText;
    /**
     * Package-private so DialogButtonClickListener and ErrorDialogFragment can read it; when null,
     * the button only dismisses the dialog.
     */
    View.OnClickListener buttonListener;

    public interface ResultCallback {
        void onResult(DialogFragment dialog, int resultCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(false);
        if (dialog != null) {
            // Drops the title area and makes the window background transparent, so only the
            // inflated layout is drawn.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = R.style.universal_pay_common_dialog_anim_style;
        }
        return inflater.inflate(R.layout.universal_pay_common_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        updateViews();
    }

    private void bindViews(View view) {
        closeView = view.findViewById(R.id.universal_common_dialog_close);
        titleView = view.findViewById(R.id.universal_common_dialog_title);
        detailView = view.findViewById(R.id.universal_common_dialog_detail);
        buttonView = view.findViewById(R.id.universal_common_dialog_btn);
        closeView.setOnClickListener(new DialogDismissClickListener(this));
    }

    private void updateViews() {
        buttonView.setText(buttonText);
        buttonView.setOnClickListener(new DialogButtonClickListener(this));
        detailView.setText(message);
        // A null or empty title sets the title view to GONE, so it takes no space and the message
        // moves up.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setButton(String btnText, View.OnClickListener listener) {
        this.buttonText = btnText;
        this.buttonListener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Screen metrics are read in onStart, once the dialog window exists, and give the
            // width passed to setLayout below.
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
            // The height follows the content and the width spans the screen.
            dialog.getWindow().setLayout(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
