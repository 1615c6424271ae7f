/*
 * Callback that OrientationManager invokes with three float angles for each delivered orientation
 * sample.
 */
package com.didi.common.orientation;

public interface OrientationListener {
    void onOrientation(float zimuth, float pich, float roll);
}
