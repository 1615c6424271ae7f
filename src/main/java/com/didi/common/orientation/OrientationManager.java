/*
 * A lazily created singleton that joins two Android streams. OrientationEventListener reports
 * device rotation in degrees, and the orientation sensor reports azimuth, pitch and roll.
 * onOrientationChanged only records the latest rotation. onSensorChanged reads that rotation when
 * it turns the smoothed azimuth into a value for the listeners. Adding the first listener starts
 * both streams and removing the last one stops them, so the listener count is what switches the
 * sensors. release stops everything and drops the singleton, so the next getInstance builds a new
 * one.
 */
package com.didi.common.orientation;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Smooths the azimuth from the orientation sensor, adjusts it for the
 * landscape screen rotation and passes it on to the registered listeners.
 */
public class OrientationManager extends OrientationEventListener implements SensorEventListener {

    /**
     * Duplicates are refused in addListener so that the size steps cleanly between zero and one,
     * and those steps are what start and stop the streams.
     */
    private List<OrientationListener> listeners = new ArrayList<>();
    private static OrientationManager instance;
    /**
     * The rotation at the time of the last orientation change.
     */
    private int deviceRotation;

    /**
     * Azimuth from the last accepted sample, stored before any landscape offset. It starts at 0,
     * so a first nonzero reading more than 30 away from 0 only seeds this value and is not
     * delivered.
     */
    private float smoothedAzimuth;

    private Context context = null;

    private OrientationManager(Context context) {
        // This rate governs only the rotation stream; addListener registers the orientation sensor
        // separately, at the UI rate.
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.context = context;
    }

    /**
     * The context is used only when the instance is created. Later calls ignore their argument
     * until release clears the instance.
     */
    static public OrientationManager getInstance(Context context){
        if(null == instance){
            instance = new OrientationManager(context);
        }
        return instance;
    }

    /**
     * Clears listeners and stops both sensor streams. The context and the singleton are dropped
     * afterwards, so the next getInstance makes a new manager with its caller's context.
     */
    public void release() {
        listeners.clear();
        try {
            disable();
            SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (!sm.getSensorList(Sensor.TYPE_ORIENTATION).isEmpty()) {
                // unregisterListener(this) removes every sensor registered to this listener; the
                // empty-list check only skips the call on devices without an orientation sensor.
                sm.unregisterListener(this);
            }
        } catch (Exception e) {

        }
        context = null;
        instance = null;
    }

    public void addListener(OrientationListener listener) {
        if(!listeners.contains(listener)) {
            listeners.add(listener);
            // Only the step from no listeners to one starts the streams; later listeners share the
            // streams already running.
            if (listeners.size() == 1) {
                try {
                    enable();
                    SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                    List<Sensor> sensorList = sm.getSensorList(Sensor.TYPE_ORIENTATION);
                    if(!sensorList.isEmpty()) {
                        // The first orientation sensor is used. If there is none, only the
                        // rotation stream from enable() runs and onSensorChanged never fires.
                        Sensor s = sensorList.get(0);
                        sm.registerListener(this, s, SensorManager.SENSOR_DELAY_UI);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    public void removeListener(OrientationListener listener) {
        if(listeners.contains(listener)) {
            listeners.remove(listener);

            // The streams stop only once the last listener has gone.
            if (listeners.isEmpty()) {
                try {
                    disable();
                    SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                    if(!sm.getSensorList(Sensor.TYPE_ORIENTATION).isEmpty()) {
                        sm.unregisterListener(this);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if(event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float azimuth = event.values[0] , pich = event.values[1], roll = event.values[2];

            // A reading of exactly 0 is dropped before it can change the smoothed value.
            if (0 == azimuth) return;

            // 跳变过大时直接采用新值，否则与上次结果取平均
            if (Math.abs(smoothedAzimuth - azimuth) > 30) {
                // For example, with a stored value of 10 and a reading of 50, the difference of 40
                // exceeds 30: the stored value becomes 50 and nothing is sent. The difference is
                // not taken around the circle, so 355 followed by 5 also counts as a jump.
                smoothedAzimuth = azimuth;
                return;
            }

            // For example, a stored value of 100 and a reading of 110 give 105, which is both
            // stored and sent.
            azimuth = (smoothedAzimuth + azimuth) / 2;
            smoothedAzimuth = azimuth;

            try{
                // 横竖屏适配代码
                boolean isLandscape = false;
                try {
                    isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                } catch (Exception e) {
                    isLandscape = false;
                }

                // In landscape, each band adds an offset modulo 360. For example, a rotation of 90
                // adds 270, so an azimuth of 100 becomes 370 % 360 = 10. Rotations from 315 to 359
                // and from 0 to 45, including exactly 315, leave the azimuth unchanged.
                int rotation = deviceRotation;
                if (isLandscape) {
                    if (rotation > 45 && rotation <= 135) {
                        azimuth = (azimuth + 270) % 360;
                    } else if (rotation > 135 && rotation <= 225) {
                        azimuth = (azimuth + 180) % 360;
                    } else if (rotation > 225 && rotation < 315) {
                        azimuth = (azimuth + 90) % 360;
                    }
                }

                // A copy is iterated so that a listener can add or remove listeners from inside
                // its callback without breaking this loop.
                List<OrientationListener> listenersDup = new ArrayList<>();
                listenersDup.addAll(listeners);
                for(OrientationListener listener : listenersDup) {
                    // addListener accepts null, so null entries are skipped here.
                    if(null == listener) continue;

                    listener.onOrientation(azimuth, pich, roll);
                }
            }catch (OutOfMemoryError m) {

            } catch (ArrayIndexOutOfBoundsException e) {

            }
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Keep the last known orientation while the current one is unknown.
        if (orientation < 0) return;
        // The value runs from 0 to 359 degrees and stays 0 until the first known orientation
        // arrives; the landscape bands in onSensorChanged read it.
        deviceRotation = orientation;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

}
