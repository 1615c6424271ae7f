/*
 * Collects the first occurrence of map startup, location, pin and annotation milestones into one
 * shared map and reports them as a single analytics event. One lazily created instance holds the
 * map. Each record method writes its keys only while its guard key is still absent, so the first
 * value wins and later calls are ignored until reset. recordAnnotationUpdate ends by calling
 * flushEvent, which fills unset time keys with -1 and sends the map through Omega once. reset
 * clears the map and allows another send; every method is synchronized on the instance.
 */
package com.sdk.poibase;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import java.util.HashMap;
import java.util.Map;

public class MapPerfTracker {

    public static final String BUBBLE_SHOW_TIME = "bubble_show_time";
    public static final String LOCATIONPOI_REQUEST_TIME = "locationpoi_request_time";   
    public static final String ANNOTATION_UPDATE_LNG = "annotation_update_lng";
    public static final String LOC_FIRST_CALLBACK_TIME = "loc_first_callback_time";
    public static final String MAINACTIVITY_CREATE_TIME = "mainactivity_create_time";
    public static final String HOT = "hot";
    public static final String COLD = "cold";
    public static final String PIN_RESPONSE_STATE = "pin_response_state";
    public static final String PIN_REQUEST_LNG = "pin_request_lng"; 
    public static final String PIN_REQUEST_TIME = "pin_request_time";
    public static final String LOC_START_TIME = "loc_start_time";
    public static final String MAP_SHOW_TIME = "map_show_time";
    public static final String PIN_RESULT_LAT3 = "pin_result_lat3";
    public static final String PIN_RESPONSE_TIME = "pin_response_time";
    public static final String APP_LAUNCH_TIME = "app_launch_time";
    public static final String ADD_PRODUCTID_TIME = "add_productid_time";
    public static final String PIN_RESULT_LAT1 = "pin_result_lat1";
    public static final String MAINACTIVITY_ONSTART_TIME = "mainactivity_onstart_time";
    public static final String MAP_CREATE_TIME = "map_create_time";
    public static final String PIN_RESPONSE_LNG = "pin_response_lng";
    public static final String MAPFRAGMENT_CREATE_TIME = "mapfragment_create_time";
    public static final String LOC_FIRST_ERR_CODE = "loc_first_err_code";
    public static final String APP_LAUNCH_TYPE = "app_launch_type";
    public static final String LOCATIONPOI_RESPONSE_TIME = "locationpoi_response_time";
    public static final String PRODUCTID = "productid";
    public static final String SPLASH_START_TIME = "splash_start_time";
    public static final String PIN_RESULT_LNG1 = "pin_result_lng1";
    public static final String LOC_FIRST_ERR_TIME = "loc_first_err_time";
    public static final String LOC_FIRST_SHOW_LAT = "loc_first_show_lat";
    public static final String ANNOTATION_UPDATE_TIME = "annotation_update_time";
    public static final String PIN_RESULT_LNG3 = "pin_result_lng3";
    public static final String PIN_REQUEST_LAT = "pin_request_lat";
    public static final String BUBBLE_ETA_SHOW_TIME = "bubble_eta_show_time";
    public static final String MAP_VENDOR = "map_vendor";
    public static final String ANNOTATION_UPDATE_LAT = "annotation_update_lat";
    public static final String LOC_FIRST_SHOW_TIME = "loc_first_show_time";
    public static final String MAP_INITIALIZE_TIME = "map_initialize_time";
    public static final String PIN_RESULT_LAT2 = "pin_result_lat2";
    public static final String PIN_RESPONSE_LAT = "pin_response_lat";
    public static final String PIN_RESULT_LNG2 = "pin_result_lng2";
    public static final String LOC_FIRST_SHOW_LNG = "loc_first_show_lng";
    public static final String MAPVIEW_ADJUST_END_TIME = "mapview_adjust_end_time";
    public static final String BUBBLE_ETA_SHOW_CONTENT = "bubble_eta_show_content";
    public static final String MAPVIEW_ADJUST_COUNT = "mapview_adjust_count";
    public static final String LOCATIONPOI_RESPONSE_CODE = "locationpoi_response_code";
    public static final String INTERNAL_MAP_INITIALIZED_TIME = "internal_map_initialized_time";

    /**
     * Created on first use in getInstance; the static synchronized lock ensures that two racing
     * first calls still produce one instance.
     */
    private static MapPerfTracker instance;
    /**
     * Becomes true after flushEvent sends, which stops further sends until reset sets it back to
     * false.
     */
    private boolean eventSent = false;
    /**
     * Values are mixed boxed types: Long millisecond times, Integer codes and -1 defaults, Double
     * coordinates and the String launch type; the map itself is never reassigned.
     */
    private Map<String, Object> timeMap =  new HashMap<>();

    private MapPerfTracker() {

    }

    public synchronized static MapPerfTracker getInstance() {
        if (instance == null) {
            instance = new MapPerfTracker();

        }
        return instance;
    }
    /**
     * record the time in timeMap
     */
    public synchronized void recordTime(String key) {
        // The time is read and logged on every call, but containsKey means only the first time per
        // key is stored; a repeated key logs a value that is then dropped.
        long time = System.currentTimeMillis();
        PoiLog.log("Track", "%s=%s", key, time);
        if(!timeMap.containsKey(key)) {
            timeMap.put(key, time);
        }
    }

    public synchronized void checkState() {
        if(timeMap == null) {
            return; 
        }
    }

    public synchronized void recordAppLaunchType(String type) {
        // Type and time are written together on the first call only, so a later call with a
        // different type keeps the original type and time.
        if (timeMap.get(APP_LAUNCH_TYPE) == null) {
            timeMap.put(APP_LAUNCH_TYPE, type);
            timeMap.put(APP_LAUNCH_TIME, System.currentTimeMillis());
        }
    }

    /**
     * If flushEvent runs before this, the key already holds -1, so this call is ignored and the
     * event reports -1 until reset.
     */
    public synchronized void recordMapCreate() {
        if (timeMap.get(MAP_CREATE_TIME) == null) {
            timeMap.put(MAP_CREATE_TIME, System.currentTimeMillis());
        }
    }

    public synchronized void recordMapInitialize() {
        if (timeMap.get(MAP_INITIALIZE_TIME) == null) {
            timeMap.put(MAP_INITIALIZE_TIME, System.currentTimeMillis());
        }
    }

    public synchronized void recordMapShow() {
        if (timeMap.get(MAP_SHOW_TIME) == null) {
            timeMap.put(MAP_SHOW_TIME, System.currentTimeMillis());
        }
    }
    /**
     * This key gets no default in flushEvent, so the event carries no vendor entry when this was
     * never called.
     */
    public synchronized void recordMapVendor(int vendor) {
        if (timeMap.get(MAP_VENDOR) == null) {
            timeMap.put(MAP_VENDOR, vendor);
        }
    }

    public synchronized void recordLocFirstShow(double lng, double lat) {
        // Only the longitude key is checked; all three keys are written together, so a present
        // longitude implies latitude and time are present too.
        if (timeMap.get(LOC_FIRST_SHOW_LNG) == null) {
            timeMap.put(LOC_FIRST_SHOW_LNG, lng);
            timeMap.put(LOC_FIRST_SHOW_LAT, lat);
            timeMap.put(LOC_FIRST_SHOW_TIME, System.currentTimeMillis());
        }
    }


    /**
     * The caller supplies the timestamp instead of reading the clock here, so it can reflect when
     * the request was actually made.
     */
    public synchronized void recordPinRequest(double lng, double lat, long time) {
        if (timeMap.get(PIN_REQUEST_LNG) == null) {
            timeMap.put(PIN_REQUEST_LNG, lng);
            timeMap.put(PIN_REQUEST_LAT, lat);
            timeMap.put(PIN_REQUEST_TIME, time);
        }
    }


    /**
     * State is stored as an Integer alongside the coordinates, all guarded by the longitude key
     * alone.
     */
    public synchronized void recordPinResponse(double lng, double lat, int state, long time) {
        if (timeMap.get(PIN_RESPONSE_LNG) == null) {
            timeMap.put(PIN_RESPONSE_LNG, lng);
            timeMap.put(PIN_RESPONSE_LAT, lat);
            timeMap.put(PIN_RESPONSE_STATE, state);
            timeMap.put(PIN_RESPONSE_TIME, time);
        }
    }

    /**
     * The guard uses the latitude key; slots 1, 2 and 3 are independent, so each fills on its own
     * first call.
     */
    public synchronized void recordPinResult1(double lng, double lat) {
        if (timeMap.get(PIN_RESULT_LAT1) == null) {
            timeMap.put(PIN_RESULT_LAT1, lat);
            timeMap.put(PIN_RESULT_LNG1, lng);

         }
    }

    public synchronized void recordPinResult2(double lng, double lat) {
        if (timeMap.get(PIN_RESULT_LAT2) == null) {
            timeMap.put(PIN_RESULT_LAT2, lat);
            timeMap.put(PIN_RESULT_LNG2, lng);

         }
    }

    public synchronized void recordPinResult3(double lng, double lat) {
        if (timeMap.get(PIN_RESULT_LAT3) == null) {
            timeMap.put(PIN_RESULT_LAT3, lat);
            timeMap.put(PIN_RESULT_LNG3, lng);

         }
    }

    /**
     * Only the first call's coordinates and time are kept, but every call reaches flushEvent
     * below.
     */
    public synchronized void recordAnnotationUpdate(double lng, double lat, long time) {
        if (timeMap.get(ANNOTATION_UPDATE_LNG) == null) {
            timeMap.put(ANNOTATION_UPDATE_LNG, lng);
            timeMap.put(ANNOTATION_UPDATE_LAT, lat);
            timeMap.put(ANNOTATION_UPDATE_TIME, time);

         }

        // Flushing on each call means the first annotation update triggers the send; later calls
        // just reapply defaults because eventSent is already true.
        flushEvent();
    }

    /**
     * The product id and the time it was added are stored together, once.
     */
    public synchronized void recordProductId(int productid) {
        if (timeMap.get(PRODUCTID) == null) {
            timeMap.put(PRODUCTID, productid);
            timeMap.put(ADD_PRODUCTID_TIME, System.currentTimeMillis());
        }
    }

    /**
     * The first error code and its time are kept; later errors are ignored until reset.
     */
    public synchronized void recordLocFirstError(int code) {
        if (timeMap.get(LOC_FIRST_ERR_CODE) == null) {
            timeMap.put(LOC_FIRST_ERR_CODE, code);
            timeMap.put(LOC_FIRST_ERR_TIME, System.currentTimeMillis());
        }
    }

    /**
     * LOCATIONPOI_RESPONSE_TIME gets no -1 default in flushEvent, so it is absent from the event
     * when this never runs.
     */
    public synchronized void recordLocationPoiResponse(int code) {
        if (timeMap.get(LOCATIONPOI_RESPONSE_CODE) == null) {
            timeMap.put(LOCATIONPOI_RESPONSE_CODE, code);
            timeMap.put(LOCATIONPOI_RESPONSE_TIME, System.currentTimeMillis());
        }
    }

    /**
     * Clearing also removes the -1 defaults, so the next record calls can store fresh first values
     * and the next flushEvent sends again.
     */
    public synchronized void reset() {
        timeMap.clear();
        eventSent = false;
    }

    /**
     * Ten time keys get -1 when unset; the defaults stay in the map, so, for example,
     * recordMapShow called after a flush finds MAP_SHOW_TIME already set to -1 and does nothing.
     */
    public synchronized void flushEvent() {
        if (timeMap.get(MAP_CREATE_TIME) == null) {
            timeMap.put(MAP_CREATE_TIME, -1);
        }
        if (timeMap.get(MAP_INITIALIZE_TIME) == null) {
            timeMap.put(MAP_INITIALIZE_TIME, -1);
        }
        if (timeMap.get(LOC_FIRST_SHOW_TIME) == null) {
            timeMap.put(LOC_FIRST_SHOW_TIME, -1);
        }
        if (timeMap.get(MAP_SHOW_TIME) == null) {
            timeMap.put(MAP_SHOW_TIME, -1);
        }
        if (timeMap.get(PIN_REQUEST_TIME) == null) {
            timeMap.put(PIN_REQUEST_TIME, -1);
        }
        if (timeMap.get(PIN_RESPONSE_TIME) == null) {
            timeMap.put(PIN_RESPONSE_TIME, -1);
        }
        if (timeMap.get(ANNOTATION_UPDATE_TIME) == null) {
            timeMap.put(ANNOTATION_UPDATE_TIME, -1);
        }
        if (timeMap.get(ADD_PRODUCTID_TIME) == null) {
            timeMap.put(ADD_PRODUCTID_TIME, -1);
        }
        if (timeMap.get(LOC_FIRST_ERR_TIME) == null) {
            timeMap.put(LOC_FIRST_ERR_TIME, -1);
        }
        // No dedicated record method sets this key; recordTime with this key is the only way shown
        // to store a real time before the flush.
        if (timeMap.get(INTERNAL_MAP_INITIALIZED_TIME) == null) {
            timeMap.put(INTERNAL_MAP_INITIALIZED_TIME, -1);
        }

        // The defaults above are applied even when the event was already sent, so they can still
        // block later record calls.
        if (!eventSent) {
            // send the event only once until reset
            Event event = Omega.newEvent("map_element_show_time");
            // Every entry present at this moment is copied into the event, including -1 defaults;
            // keys never recorded and without defaults are simply absent.
            event.putAllAttrs(timeMap);
            event.putNetType();
            Omega.trackEvent(event);
            // Set only after trackEvent returns, so an exception during sending leaves the flag
            // false and the next flush tries again.
            eventSent = true;
        }
    }
}
