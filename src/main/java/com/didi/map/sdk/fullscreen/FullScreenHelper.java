/*
 * Static helpers that switch an Android window into and out of full-screen mode, detect display
 * notches and report the cutout rectangle. Entering full screen sets the window fullscreen flag,
 * lets content reach the short-edge cutout on API 28+, then ORs immersive bits into the decor
 * view; exiting reverses each step. Notch checks pick a per-manufacturer routine from the
 * lowercased manufacturer string and answer false below API 26 or for unlisted makers. Screen size
 * and the cutout rectangle live in static fields shared by all callers.
 */
package com.didi.map.sdk.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 处理切换全屏的方法
 */
public class FullScreenHelper {
    /**
     * When non-null, listenForCutout hands it straight to the listener and installs nothing; this
     * class only reads it.
     */
    static Rect cutoutRect;
    /**
     * Cached together by getScreenWidth on its first successful read and never cleared here, so
     * later display changes are not picked up.
     */
    private static int screenWidth;
    private static int screenHeight;

    private static final String logTag = "abcDisplayCutout";

    public static void enterFullScreen(Activity activity, boolean hideNavigation) {
        if (null == activity) {
            return;
        }
        // A null activity is ignored; a null window from it is handled by the Window overload.
        enterFullScreen(activity.getWindow(), hideNavigation);
    }

    public static void exitFullScreen(Activity activity) {
        if (null == activity || null == activity.getWindow()) {
            return;
        }
        exitFullScreen(activity.getWindow());
    }

    public static void enterFullScreen(Window window, boolean hideNavigation) {
        // Logs before the null check, so the message appears even when nothing changes.
        loge("openFullScreenModel Build.VERSION.SDK_INT = " + Build.VERSION.SDK_INT);
        if (null == window || window.getDecorView() == null) {
            return;
        }
        // 进入全屏状态的标记
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The cutout mode is set only on API 28+, where layoutInDisplayCutoutMode exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // 允许内容延伸到刘海区域
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);

        }
        applyImmersiveFlags(window.getDecorView(), hideNavigation);
    }

    public static void applyImmersiveFlags(View decorView, boolean hideNavigation) {
        if (decorView == null) {
            return;
        }
        // Starts from the current visibility and only ORs bits in, so flags set earlier, such as a
        // light status bar, survive.
        int uiOptions = decorView.getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Example: on API 19+ with hideNavigation false the result is IMMERSIVE_STICKY,
            // LAYOUT_STABLE, LAYOUT_FULLSCREEN and FULLSCREEN; true also adds both
            // navigation-hiding bits.
            int navigationFlags = hideNavigation
                    ? View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION : 0;
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | navigationFlags
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        } else {
            // Below API 16 no bit was added above, so the value read is written back unchanged.
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    public static void exitFullScreen(Window window) {
        loge("exitFullScreenModel Build.VERSION.SDK_INT = " + Build.VERSION.SDK_INT);
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Unlike entry, visibility is replaced rather than masked: SYSTEM_UI_FLAG_VISIBLE is zero,
        // so every bit is cleared, including a light status bar set by StatusBarUtils.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
            window.setAttributes(lp);

        }
    }

    public static int getScreenWidth(Context context) {
        // A zero width counts as unset, so a failed read is retried on the next call; a null
        // context returns 0 without caching.
        if (screenWidth > 0) return screenWidth;

        if (context == null) return 0;

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Both sizes are pixels of the default display; screenHeight is filled here as a side
        // effect.
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        return screenWidth;
    }

    /**
     * 获取是否存在NotchScreen
     */
    public static void checkNotch(Activity activity, boolean exitNormalFullModel, CutoutCallbacks.NotchCallback callback) {
        // A null callback makes this a no-op; otherwise the callback is invoked exactly once,
        // synchronously.
        if (callback == null) return;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            callback.onNotchResult(false);
            return;
        }
        // getManufacturer returns an empty string rather than null, so the switch cannot throw on
        // it; an empty or unlisted maker takes the default false.
        String manufacturer = RomUtils.getManufacturer();
        switch (manufacturer) {
            case RomUtils.xiaomi:
                // The two branches that call activity.getWindow() need a non-null activity.
                callback.onNotchResult(NotchUtils.hasNotchXiaomi(activity, activity.getWindow(), exitNormalFullModel));
                break;
            case RomUtils.huawei:
                callback.onNotchResult(NotchUtils.hasNotchHuawei(activity, activity.getWindow(), exitNormalFullModel));
                break;
            case RomUtils.vivo:
                callback.onNotchResult(NotchUtils.hasNotchVivo(activity));
                break;
            case RomUtils.oppo:
                callback.onNotchResult(NotchUtils.hasNotchOppo(activity));
                break;
            case RomUtils.samsung:
                callback.onNotchResult(NotchUtils.hasNotchSamsung(activity));
                break;
            default:
                callback.onNotchResult(false);
                break;
        }
    }

    public static boolean isNotchSupported(Activity activity) {
        if (null == activity) {
            return false;
        }
        return isNotchSupported(activity, activity.getWindow(),true);
    }

    public static boolean isNotchSupported(Context context, Window window, boolean exitNormalFullModel) {
        if (context == null || window == null) {
            return false;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        // Same dispatch as checkNotch, but returns the result directly and answers false for a
        // null context or window.
        String manufacturer = RomUtils.getManufacturer();
        switch (manufacturer) {
            case RomUtils.xiaomi:
                return NotchUtils.hasNotchXiaomi(context, window, exitNormalFullModel);
            case RomUtils.huawei:
                return NotchUtils.hasNotchHuawei(context, window, exitNormalFullModel);
            case RomUtils.vivo:
                return NotchUtils.hasNotchVivo(context);
            case RomUtils.oppo:
                return NotchUtils.hasNotchOppo(context);
            case RomUtils.samsung:
                return NotchUtils.hasNotchSamsung(context);
            default:
                return false;
        }
    }

    /**
     * 监听前置摄像头（刘海区域）是否存在，通过 {@link CutoutCallbacks.WindowInsetsListener#onCutoutRect(Rect)} 返回
     *
     * @param activity 当前Activity。
     * @param listener 监听者。
     */
    public static void listenForCutout(final Activity activity, CutoutCallbacks.WindowInsetsListener listener) {
        // A cached rectangle is delivered synchronously with nothing registered; listener must
        // then be non-null.
        if (cutoutRect != null) {
            listener.onCutoutRect(cutoutRect);
            return;
        }

        // These lookups run before the version check, so activity and the content view must be
        // non-null even on levels that then return.
        final Window window = activity.getWindow();
        View decorView = window.getDecorView();
        View content = decorView.findViewById(android.R.id.content);
        View rootView = content.getRootView();
        // Below API 28 the listener is never called, so callers get no cutout result at all.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // 不支持
            return;
        }

        // A view holds one OnApplyWindowInsetsListener, so this replaces any listener already set
        // on the root view.
        rootView.setOnApplyWindowInsetsListener(new CutoutInsetsListener(listener));
    }

    private static void loge(String msg) {
        Log.d(logTag, msg);
    }
}
