/*
 * Static helpers that make the Android status bar transparent or white, choose dark or light icons
 * and measure the bar. Public entry points require a non-null activity and API 19+, set window
 * flags and bar color, then call setStatusBarFlags, which edits icon and layout bits on API 23+
 * only. The bar height is cached in a public static field shared by all callers.
 */
package com.didi.map.sdk.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏设置。
 */
public final class StatusBarUtils {
    /**
     * Pixel height cache; 0 means not yet read.
     */
    public static int statusBarHeight = 0;

    private StatusBarUtils() {
    }

    /**
     * 透明状态栏。
     */
    public static void setTranslucent(Activity activity) {
        // Defaults to dark icons, since lightIcons false sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
        setTranslucent(activity, false);
    }

    /**
     * 透明状态栏。
     *
     * @param lightIcons 是否使用浅色状态栏图标。
     */
    public static void setTranslucent(Activity activity, boolean lightIcons) {
        if (null == activity || !isSupported()) {
            return;
        }
        setTranslucentInternal(activity, lightIcons);
    }

    /**
     * 设置状态栏亮模式。
     */
    public static void setStatusBarLight(Activity activity) {
        if (null == activity || !isSupported()) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both the white color and the icon flags below act only on API 23+, so on lower
            // levels this method changes nothing.
            window.setStatusBarColor(Color.WHITE);
        }

        // translucent false leaves an existing LAYOUT_FULLSCREEN bit in place rather than clearing
        // it.
        setStatusBarFlags(window.getDecorView(), false, false);
    }

    /**
     * 透明化。
     *
     * @param lightIcons 是否使用浅色状态栏图标。
     */
    private static void setTranslucentInternal(Activity activity, boolean lightIcons) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Overwrites the whole visibility, so setStatusBarFlags must run after it or the icon
            // choice would be lost.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 to 22 the translucent flag is used instead, and lightIcons has no effect
            // there.
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setStatusBarFlags(window.getDecorView(), lightIcons, true);
    }

    /**
     * @return 是否支持。
     */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    private static void setStatusBarFlags(View decorView, boolean lightIcons, boolean translucent) {
        if (null == decorView) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Example: lightIcons true with translucent true adds LAYOUT_FULLSCREEN and clears
            // LIGHT_STATUS_BAR, giving light icons over content drawn under the bar.
            int vis = decorView.getSystemUiVisibility();
            if (translucent) {
                // 透明。内容展示到状态栏下面。
                vis |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }
            if (lightIcons) {
                // 浅色图标。
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                // 深色图标。
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(vis);
        }
    }

    public static int getStatusBarHeight(Context context) {
        if (null == context) {
            return 0;
        }
        // 华为机型每次重新读取
        if (statusBarHeight > 0 && !RomUtils.getManufacturer().equals(RomUtils.huawei)) {
            return statusBarHeight;
        }
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is absent; the previous cached value, 0 at
        // first, is then returned.
        if (resourceId > 0)
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        return statusBarHeight;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive results to nearest: 3 dp at density 2.75
        // gives 8.75, so 8. A null context is not checked here.
        final float scale = context.getResources().getDisplayMetrics().density;
        int px = (int) (dp * scale
                + 0.5f);
        return px;
    }
}
