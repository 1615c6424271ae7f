/*
 * Upgrade prompt dialog that puts its own layout into the base dialog's content slot and adds a
 * title, a read-only message box and a ring progress indicator. Callers fill in the title and
 * message, then switch between the idle download icon and the percentage view with showProgress
 * and hideProgress, feeding updateProgress with sizes as a download runs. While progress is shown,
 * the base dialog's cancel button becomes a non-clickable status label and the submit button is
 * hidden.
 */
package com.peltelin.driver.other.upgrade;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.business.api.BusinessLogger;
import com.didi.sdk.tools.widgets.RingProgressBar;
import com.peltelin.driver.R;
import com.peltelin.driver.util.StringUtils;

public class UpdateDialog extends UpgradeBaseDialog {

    /**
     * Used both as the ring's maximum and as the multiplier that turns a download ratio into a
     * percentage.
     */
    private static final int MAX_PROGRESS = 100;           // progressBar 最大进度

    private EditText         updateMsgEdit;                // 更新内容

    private TextView         updateTitleText;              // 更新标题

    private LinearLayout     progressLayout;               // 进度布局

    private TextView         progressValueText;            // 进度百分比
    private ImageView        downloadIcon;                 // 下载图标
    private RingProgressBar  progressBar;                  // 进度条

    public UpdateDialog(Context context) {
        // The base constructor has already inflated the shell and found the buttons and content
        // slot, so bindViews can add content into it.
        super(context);
        bindViews();
    }

    /**
     * 初始化控件
     */
    private void bindViews() {
        super.setDialogContent(R.layout.update_dialog_layout);

        downloadIcon = findViewById(R.id.update_dialog_download_icon);
        progressBar = findViewById(R.id.update_dialog_progress_bar);
        progressLayout = findViewById(R.id.update_dialog_progress);
        progressValueText = findViewById(R.id.update_dialog_progress_value);
        updateTitleText = findViewById(R.id.update_dialog_title);
        updateMsgEdit = findViewById(R.id.update_dialog_msgs_et);
        // The text box only displays update notes, and a hidden cursor keeps it from looking
        // editable.
        updateMsgEdit.setCursorVisible(false);
        // Back presses and outside touches do not close the dialog, so it leaves only through its
        // buttons or safeDismiss.
        this.setCancelable(false);
        progressBar.setmMax(MAX_PROGRESS);
    }

    /**
     * 设置更新内容
     * 
     * @param msg 消息
     */
    public void setUpdateMessage(String msg) {
        // The message box is made visible here, so it appears only once text is set.
        updateMsgEdit.setVisibility(View.VISIBLE);
        updateMsgEdit.setText(msg);
    }

    /**
     * 设置升级标题
     * 
     * @param title 标题
     */
    public void setUpdateTitle(String title) {
        updateTitleText.setText(title);
    }

    /**
     * 更新进度
     * 
     * @param totalSize 总大小
     * @param downloadSize 现在下载文件的大小
     */
    public void updateProgress(int totalSize, int downloadSize) {
        // The math is done in double so integer division does not floor to zero: 512 of 2048 gives
        // 0.25 × 100 = 25. With totalSize 0 the ratio is infinite or NaN, and the cast yields
        // Integer.MAX_VALUE or 0; the larger value is then clamped below.
        int progress = (int) (downloadSize * 1.0 / totalSize * MAX_PROGRESS);
        // 最大进度控制不超过MaxProgress
        if (progress > MAX_PROGRESS) {
            progress = MAX_PROGRESS;
        }
        progressBar.setProgress(progress);
        // The label shows only the number, and showProgress puts the percent text on the button.
        progressValueText.setText(String.valueOf(progress));
    }

    /**
     * 显示下载进度
     */
    public void showProgress() {
        downloadIcon.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
        // Reuses the loading state so the button row shows the percent label while downloading.
        setLoadingState(StringUtils.getString(getContext(), R.string.txt_upgrade_percent));
    }

    /**
     * 隐藏进度条
     */
    public void hideProgress() {
        downloadIcon.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * <pre>
     * 设置LoadingState状态, 此时隐藏提交按钮, 设置按钮文字颜色与背景等
     * </pre>
     * 
     * @param btnName 设置按钮名字，如 正在加载
     */
    public void setLoadingState(String btnName) {
        cancelButton.setText(btnName);
        cancelButton.setTextColor(getContext().getResources().getColor(R.color.color_update_dialog_loading));
        cancelButton.setVisibility(View.VISIBLE);
        // The button stays visible but cannot be clicked, so it acts as a status label rather than
        // an action.
        cancelButton.setClickable(false);
        cancelButton.setBackgroundResource(R.drawable.dialog_button_selector);
        submitButton.setVisibility(View.GONE);
        buttonSeparator.setVisibility(View.GONE);
    }

    /**
     * 安全地关闭对话框
     */
    public void safeDismiss() {
        try {
            // If dismiss throws, the listener clearing below is skipped and only the log line is
            // written.
            dismiss();
            // Clearing the listeners drops the button handlers' references once the dialog is
            // closed.
            submitButton.setOnClickListener(null);
            cancelButton.setOnClickListener(null);
        } catch (Exception e) {
            BusinessLogger.getInstance().log("removeDialog-exception");
        }
    }

}
