package com.didi.sdk.business.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ContextProviderService;

/**
 * The app's plain page: a title bar above the content that setContentView puts in. config and
 * titleConfig (or titleBarConfig, swipeBackEnabled and showTitleBar) are set before setContentView.
 */
public class BaseRawActivity extends FragmentActivity {

    /**
     * The defaults give no swipe back and a visible back button.
     */
    private Config config = new Config.Builder().build();
    private TitleConfig titleConfig = new TitleConfig.Builder().build();
    private TitleBar titleBar;
    protected TitleBarConfig titleBarConfig = new TitleBarConfig.Builder().build();
    protected boolean swipeBackEnabled;
    protected boolean showTitleBar = true;

    @Override
    public void setContentView(int layoutResID) {
        // The given layout never becomes the root; it goes into base_content under the title bar.
        super.setContentView(R.layout.activity_base_raw);
        // the bar shows once the page gives it a title; a page with its own top bar gives none
        titleBar = new TitleBar(findViewById(R.id.base_title_bar), titleConfig.backVisible, showTitleBar && titleBarConfig.titleBarVisible);
        // The layout is inflated with attach set to true, so its own layout params apply inside
        // base_content.
        getLayoutInflater().inflate(layoutResID, findViewById(R.id.base_content), true);
    }

    /**
     * Null until setContentView runs.
     */
    public TitleBar getTitleBar() {
        return titleBar;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public TitleConfig getTitleConfig() {
        return titleConfig;
    }

    public void setTitleConfig(TitleConfig titleConfig) {
        this.titleConfig = titleConfig;
    }

    public boolean isSwipeBackEnabled() {
        // Either the config or the field turns swipe back on, and neither can turn the other off.
        return config.swipeBack || swipeBackEnabled;
    }

    /** The same as showTitleBar. */
    public boolean isTitleBarVisible() {
        return showTitleBar;
    }

    public void setTitleBarVisible(boolean visible) {
        showTitleBar = visible;
    }

    /** The activity on top, or null when none is open. */
    public static Activity getTopActivity() {
        return ContextProviderService.getInstance().getTopActivity();
    }

    /** The page's behaviour: whether a swipe from the edge goes back. */
    public static class Config {
        final boolean swipeBack;

        Config(boolean swipeBack) {
            this.swipeBack = swipeBack;
        }

        public static class Builder {
            private boolean swipeBack;

            public Builder setSwipeBack(boolean swipeBack) {
                this.swipeBack = swipeBack;
                return this;
            }

            public Config build() {
                return new Config(swipeBack);
            }
        }
    }

    /** The title bar's look: whether its back button shows (it does unless set otherwise). */
    public static class TitleConfig {
        final boolean backVisible;

        TitleConfig(boolean backVisible) {
            this.backVisible = backVisible;
        }

        public static class Builder {
            private boolean backVisible = true;

            public Builder setBackVisible(boolean backVisible) {
                this.backVisible = backVisible;
                return this;
            }

            public TitleConfig build() {
                return new TitleConfig(backVisible);
            }
        }
    }

    /** Whether the title bar shows (it does unless set otherwise). */
    public static class TitleBarConfig {
        public final boolean titleBarVisible;
        /**
         * A color resource id, kept as given; it is 0 when never set.
         */
        public int titleBarColor;

        TitleBarConfig(boolean titleBarVisible) {
            this.titleBarVisible = titleBarVisible;
        }

        public static class Builder {
            private boolean titleBarVisible = true;

            public Builder setTitleBarVisible(boolean visible) {
                titleBarVisible = visible;
                return this;
            }

            private int titleBarColor;

            public Builder setTitleBarColor(int colorRes) {
                titleBarColor = colorRes;
                return this;
            }

            public TitleBarConfig build() {
                TitleBarConfig config = new TitleBarConfig(titleBarVisible);
                config.titleBarColor = titleBarColor;
                return config;
            }
        }
    }

    /** The bar on top of the page: a back button and the title. */
    public static class TitleBar {
        private final View bar;
        private final boolean backVisible;
        private final boolean shown;

        TitleBar(View bar, boolean backVisible, boolean shown) {
            this.bar = bar;
            this.backVisible = backVisible;
            this.shown = shown;
        }

        public void setTitleHasBack(String title, View.OnClickListener backListener) {
            bar.setVisibility(shown ? View.VISIBLE : View.GONE);
            ((TextView) bar.findViewById(R.id.base_title)).setText(title);
            View back = bar.findViewById(R.id.base_title_back);
            back.setVisibility(backVisible ? View.VISIBLE : View.GONE);
            back.setOnClickListener(backListener);
        }
    }
}
