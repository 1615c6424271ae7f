// Stand-in for the sign-in SDK's one-key page: shows the phone given in its arguments ("phone", "third_token") with a button and an "other way" link.
package com.didi.unifylogin.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.didi.unifylogin.utils.LoginState;

public abstract class BaseOneKeyFragment extends Fragment {

    public static final String ARG_PHONE = "phone";
    public static final String ARG_THIRD_TOKEN = "third_token";

    protected Context context;
    protected LoginTitleBar mTitleBar;
    protected View mDivider;
    protected TextView mPhoneText;
    protected TextView mClauseText;
    protected TextView mProblemTripText;
    protected View mProblemTripImg;
    protected TextView mOtherWay;
    protected OneKeyButton mOneKeyButton;
    protected TextView mResultText;
    protected LoginMessenger messager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = requireContext();
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        messager = new LoginMessenger(args.getString(ARG_PHONE), args.getString(ARG_THIRD_TOKEN));
        return createView(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateView();
        bindListeners();
    }

    public View createView(LayoutInflater inflater, ViewGroup container) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(48, 48, 48, 48);
        mTitleBar = new LoginTitleBar(context);
        mDivider = new View(context);
        mDivider.setBackgroundColor(Color.LTGRAY);
        mPhoneText = text(26f, Color.BLACK);
        mClauseText = text(12f, Color.GRAY);
        mOneKeyButton = new OneKeyButton(context);
        mOtherWay = text(14f, Color.DKGRAY);
        mProblemTripText = text(12f, Color.GRAY);
        mProblemTripImg = new View(context);
        mResultText = text(14f, Color.rgb(0xD0, 0x30, 0x30));
        root.addView(mTitleBar);
        root.addView(mDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        root.addView(mPhoneText);
        root.addView(mClauseText);
        root.addView(mOneKeyButton);
        root.addView(mOtherWay);
        root.addView(mProblemTripText);
        root.addView(mProblemTripImg);
        root.addView(mResultText);
        return root;
    }

    private TextView text(float size, int color) {
        TextView view = new TextView(context);
        view.setTextSize(size);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setPadding(0, 24, 0, 24);
        return view;
    }

    /** Shows the phone to use, its clause and the "problem" hint. */
    public void updateView() {
        mDivider.setVisibility(View.GONE);
        mPhoneText.setText(messager.getPhone());
        SpannableStringBuilder clause = new SpannableStringBuilder("By continuing you agree to the terms of service");
        clearClause(clause);
        mProblemTripText.setText("Problems signing in?");
    }

    public void clearClause(SpannableStringBuilder clause) {
        mClauseText.setText(clause);
        mClauseText.setVisibility(clause == null || clause.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void bindListeners() {
    }

    public abstract LoginState getLoginState();

    public LoginMessenger getMessenger() {
        return messager;
    }

    /** Moves the flow on to another state. */
    public void changeState(LoginState state) {
        messager.setState(state);
    }

    public void showError(String message) {
        mResultText.setText(message);
    }

    public static class LoginTitleBar extends LinearLayout {
        private final TextView title;
        private final TextView subTitle;
        private final View logo;

        public LoginTitleBar(Context context) {
            super(context);
            setOrientation(VERTICAL);
            logo = new View(context);
            logo.setBackgroundColor(Color.rgb(0x22, 0xB2, 0xF4));
            title = new TextView(context);
            subTitle = new TextView(context);
            addView(logo, new LayoutParams(96, 96));
            addView(title);
            addView(subTitle);
        }

        public void setLogoShow(boolean show) {
            logo.setVisibility(show ? VISIBLE : GONE);
        }

        public void setTitle(String text) {
            title.setText(text);
        }

        public void setTitleStyle(Context context, int style, float size) {
            title.setTextSize(size / 1.5f);
            title.setTextColor(Color.BLACK);
        }

        public void setSubTitle(String text) {
            subTitle.setText(text);
        }
    }

    public static class OneKeyButton extends TextView {
        public OneKeyButton(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextColor(Color.WHITE);
            setBackgroundColor(Color.rgb(0x22, 0xB2, 0xF4));
            setPadding(0, 32, 0, 32);
        }

        public void setBtnText(String text) {
            setText(text);
        }
    }
}
