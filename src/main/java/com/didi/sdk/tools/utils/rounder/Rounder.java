/*
 * Wraps a view and, on API 21 (Lollipop) and later, makes it clip its drawing to the outline from
 * a RoundOutlineProvider built with the given radius. On older versions the call does nothing.
 */
package com.didi.sdk.tools.utils.rounder;

import android.os.Build;
import android.view.View;

/**
 * Clips a view to an outline with rounded corners.
 */
public class Rounder {

    private final View view;

    public Rounder(View view) {
        this.view = view;
    }

    public static void clipToRadius(final View view, final float radius) {
        new Rounder(view).clipToRadius(radius);
    }

    public void clipToRadius(float radius) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setClipToOutline(true);
            view.setOutlineProvider(new RoundOutlineProvider(radius));
        }
    }

}
