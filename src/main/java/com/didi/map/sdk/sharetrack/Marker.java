/*
 * Declares what callers can do with a map marker: read its position, move or place it, style it
 * with icon, anchor, rotation, z-order and info window, and show, hide, remove or recycle it.
 */
package com.didi.map.sdk.sharetrack;

import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MarkerPosition;
import com.didi.map.sdk.sharetrack.model.InfoWindow;

public interface Marker {
    MarkerPosition getPosition();

    void moveTo(LatLng novo);

    void setAnchor(float xAxis, float yAxis);

    void setIcon(BitmapDescriptor bitmapDescriptor);

    void setInfoWindow(InfoWindow infoWindow);

    void setPosition(LatLng latLng);

    void setRotation(float rotation);

    void setVisible(boolean visible);

    void setZIndex(int zIndex);

    void remove();

    void recycle();

    void show();
}
