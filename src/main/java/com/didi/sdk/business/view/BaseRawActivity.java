package com.didi.sdk.business.view;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ContextProviderService;

/**
 * The app's base page. A page sets its title bar and swipe-back settings in onCreate.
 */
public class BaseRawActivity extends FragmentActivity {

    protected TitleBarConfig titleBarConfig;
    protected boolean swipeBackEnabled = true;
    protected boolean showTitleBar = true;

    public boolean isSwipeBackEnabled() {
        return swipeBackEnabled;
    }

    /** The activity on top, or null when none is open. */
    public static Activity getTopActivity() {
        return ContextProviderService.getInstance().getTopActivity();
    }

    public static class TitleBarConfig {

        public final boolean titleBarVisible;

        TitleBarConfig(boolean titleBarVisible) {
            this.titleBarVisible = titleBarVisible;
        }

        public static class Builder {
            private boolean titleBarVisible = true;

            public Builder setTitleBarVisible(boolean visible) {
                titleBarVisible = visible;
                return this;
            }

            public TitleBarConfig build() {
                return new TitleBarConfig(titleBarVisible);
            }
        }
    }
}
