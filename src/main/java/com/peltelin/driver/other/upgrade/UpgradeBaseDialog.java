/*
 * Shell dialog for upgrade prompts that inflates one fixed layout with an optional title, an icon
 * area, a message area, a content slot and two buttons. The constructor binds every view and hides
 * the title and icon parts, so callers reveal only what they set. Content goes into the slot
 * through setDialogContent, buttons are set with setSubmitButton and setCancelButton, and
 * showDialog shows the dialog while swallowing failures. Width can be stretched to the window
 * width, which is applied when the dialog starts.
 */
package com.peltelin.driver.other.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltelin.driver.R;
import com.didi.sdk.tools.utils.ScreenUtil;

public class UpgradeBaseDialog extends Dialog {

    /**
     * Read in onStart, so it must be set before the dialog is shown to affect that showing.
     */
    private boolean           fullWidth;

    /**
     * 标题布局
     */
    private View              titleLayout;
    /**
     * 标题
     */
    private TextView          titleText;
    /**
     * 标题背景图
     */
    private ImageView         titleBgImage;
    /**
     * 一般为提示图标布局，可隐藏
     */
    private FrameLayout       iconTitleLayout;
    /**
     * 一般为提示图标
     */
    private ImageView         iconTitleImage;
    private View              iconTitleBg;
    /**
     * Protected so subclasses can show or change the icon, which starts hidden.
     */
    protected View            iconView;
    /**
     * 消息布局
     */
    private LinearLayout      msgLayout;
    /**
     * 存放 dialog content的布局
     */
    private RelativeLayout    contentLayout;

    /**
     * 按钮1
     */
    protected Button          submitButton;

    /**
     * 按钮2
     */
    protected Button          cancelButton;

    /**
     * Only setCancelButton shows this divider, so a lone submit button appears without one.
     */
    protected View            buttonSeparator;

    /**
     * 构造
     * 
     * @param context context
     */
    public UpgradeBaseDialog(Context context) {
        // Views are bound right after the style is applied, so every setter below can rely on
        // non-null fields.
        super(context, R.style.Dialog);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, so the width is applied again after each show.
        if (fullWidth) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = ScreenUtil.Companion.getWindowWidth();

            getWindow().setAttributes(lp);
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {

        // Installs the shell layout, so subclasses insert their views through setDialogContent
        // instead of replacing it.
        super.setContentView(R.layout.driver_sdk_ride_ex_dialog_layout);
        titleLayout = findViewById(R.id.layout_title);
        titleLayout.setVisibility(View.GONE);
        titleText = findViewById(R.id.title_tv);
        iconView = findViewById(R.id.ivIcon);
        iconView.setVisibility(View.GONE);
        iconTitleImage = findViewById(R.id.ivIconTitle);
        iconTitleLayout = findViewById(R.id.iconTitleLayout);
        iconTitleLayout.setVisibility(View.GONE);
        iconTitleBg = findViewById(R.id.iconTitlebg);
        msgLayout = findViewById(R.id.msg_layout);

        contentLayout = findViewById(R.id.layout_content);

        buttonSeparator = findViewById(R.id.item_btn_sep);

        titleBgImage = findViewById(R.id.imgTitleBg);

        submitButton = findViewById(R.id.submit_btn);

        cancelButton = findViewById(R.id.cancel_btn);
    }

    /**
     * 设置标题
     *
     * @param resid 设置标题的资源文字
     */
    public void setTitleText(int resid) {
        setTitleText(getContext().getString(resid));
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setTitleText(String title) {
        titleLayout.setVisibility(View.VISIBLE);
        titleText.setText(title);
    }

    /**
     * 设置确认按钮
     *
     * @param btnLabel 按钮名称
     * @param listener 监听
     */
    public void setSubmitButton(String btnLabel, View.OnClickListener listener) {
        submitButton.setText(btnLabel);
        submitButton.setVisibility(View.VISIBLE);
        // A null listener gets a default that just dismisses, so the button never does nothing.
        if (listener != null) {
            submitButton.setOnClickListener(listener);
        } else {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UpgradeBaseDialog.this.dismiss();
                }
            });
        }
    }

    /**
     * 设置确认按钮
     *
     * @param btnRes 按钮名称
     * @param listener 监听
     */
    public void setSubmitButton(int btnRes, View.OnClickListener listener) {
        setSubmitButton(getContext().getString(btnRes), listener);
    }

    /**
     * 设置取消按钮
     *
     * @param btnLabel 按钮名称
     * @param listener 监听
     */
    public void setCancelButton(String btnLabel, View.OnClickListener listener) {
        cancelButton.setText(btnLabel);
        cancelButton.setVisibility(View.VISIBLE);
        buttonSeparator.setVisibility(View.VISIBLE);
        // Once a cancel button is shown, the submit button switches to the paired-button
        // background.
        submitButton.setBackgroundResource(R.drawable.driver_sdk_dialog_button_ok_selector);
        if (listener != null) {
            cancelButton.setOnClickListener(listener);
        } else {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UpgradeBaseDialog.this.dismiss();
                }
            });
        }
    }

    /**
     * 设置取消按钮
     *
     * @param res 按钮名称
     * @param listener 监听
     */
    public void setCancelButton(int res, View.OnClickListener listener) {
        setCancelButton(getContext().getString(res), listener);
    }

    /**
     * 设置对话框内容
     *
     * @param view View
     */
    public void setDialogContent(View view) {
        // A view that already has a parent cannot be added again, and this clears every child of
        // that old parent, not just this view.
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeAllViews();
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                                                                   RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Views stack up in the slot, so calling this twice adds both views instead of replacing
        // the first.
        contentLayout.addView(view, layoutParams);
    }

    /**
     * 设置对话内容
     *
     * @param res 布局资源id
     */
    public void setDialogContent(int res) {
        // Inflated with a null root, so the root element's layout params are dropped and the
        // params set below apply instead.
        View view = getLayoutInflater().inflate(res, null);
        setDialogContent(view);
    }

    /**
     * 设置是否全宽显示
     *
     * @param fullWidth boolean
     */
    public void setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
    }

    /**
     * 显示对话框
     *
     * @param cancelable 是否可取消
     */
    public void showDialog(boolean cancelable) {
        // Exceptions from show are printed and not rethrown.
        try {
            setCancelable(cancelable);
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取iconTitleLayout，便于设置图标，背景等操作
     *
     * @return iconTitleLayout
     */
    public FrameLayout getIconTitleLayout() {
        return iconTitleLayout;
    }

    /**
     * 获取msgLayout，便于自定义
     *
     * @return msgLayout
     */
    public LinearLayout getMsgLayout() {
        return msgLayout;
    }

    /**
     * 获取titleBgImage，便于自定义
     *
     * @return titleBgImage
     */
    public ImageView getTitleBgImage() {
        return titleBgImage;
    }
}
