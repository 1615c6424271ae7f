/*
 * On touch-down, centers the host fragment's drag view on the touch point by storing the shift in
 * the host's offsetX and offsetY fields and applying it as translation.
 */
package com.didichuxing.security.carface.capture;

import android.view.MotionEvent;
import android.view.View;

/**
 * Draggable view touch listener
 */
class DragTouchListener implements View.OnTouchListener {
    final CaptureFragment host;

    DragTouchListener(CaptureFragment host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int l = host.dragView.getLeft();
                int t = host.dragView.getTop();
                int w = host.dragView.getWidth();
                int h = host.dragView.getHeight();
                // Example: left 100, width 40, touch x 200 gives x 180 and offset 80, so the
                // view's left moves to 180 and its center to 200.
                float x = event.getX() - w / 2f;
                float y = event.getY() - h / 2f;

                //ajust offset
                host.offsetX = x - l;
                host.offsetY = y - t;

                host.dragView.setTranslationX(host.offsetX);
                host.dragView.setTranslationY(host.offsetY);
                break;
        }
        return false;
    }
}
