/*
 * Declares the contract between a host app and a pluggable audio recording service. A provider is
 * initialized asynchronously and hands itself back through SuccessCallback. It then exposes a
 * driver for start, stop, pause and resume, a serving controller with state and status listeners,
 * an error reporter, a floating location widget and the recording configuration. AudioRecordConfig
 * is filled by Gson from JSON through the field serialized names, or built with createDefault, and
 * its duration getters turn stored seconds into milliseconds. Position places the location widget
 * and is built only through its Builder, whose default active region is the whole system display.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;

import androidx.annotation.IntDef;

import com.didi.sdk.business.api.RecordStorage.Storage;
import com.didi.sdk.business.api.serving.constants.ServingInfo;
import com.didichuxing.foundation.component.annotation.Keep;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

/**
 * provide record controller.
 */
@Keep
public interface RecordServiceProvider {

    /**
     * Delivers its result through the callback instead of a return value; the callback receives
     * the provider itself, so a caller can use the other getters from inside onSuccess.
     */
    void initialize(SuccessCallback successCallback);

    void bindActivity(Activity activity, String orderId);

    boolean isRecording();

    RecordDriver getRecordDriver();

    ServingController getServingController();

    ServingInfo getServingInfo();

    void release();

    /**
     * The returned config stores durations in seconds, but its getGrantPermisTimeout and
     * prolonged-time getters hand them out in milliseconds.
     */
    AudioRecordConfig getAudioConfig();

    ErrorReporter getErrorReporter();

    LocationProvider getLocationProvider();

    /**
     * 录音初始化完成后回调
     */
    interface SuccessCallback {
        /**
         * 录音初始化完成后回调
         *
         * @param recordServiceProvider 录音服务Provider
         */
        void onSuccess(RecordServiceProvider recordServiceProvider);
    }

    /**
     * send report to server.
     */
    interface ErrorReporter {

        void report(int code);

        void report(int code, String message);

        void report(int code, String message, String errMsg);

        /**
         * Overloads of increasing detail; every variant takes the integer code, and the string
         * arguments are optional extras.
         */
        void report(int code, String message, String errMsg, String uploadUrl);

    }

    /**
     * The record service controller.
     */
    interface ServingController {

        void open();

        void close();

        boolean isServing();

        void addListener(StateListener stateListener);

        /**
         * Status listeners and state listeners are registered and removed through separate
         * overloads, so each kind must be removed with the matching removeListener.
         */
        void addListener(StatusCodes statusCodes);

        void removeListener(StateListener stateListener);

        void removeListener(StatusCodes statusCodes);

        void cancel();
    }

    /**
     * The record service state change listener.
     */
    interface StateListener {

        void onStart();

        void onStop();

        void onPause();

        void onResume();

    }

    /**
     * Single-method callback that receives a raw integer status code; the meaning of each code is
     * not defined by this interface.
     */
    interface StatusCodes {
        void onStatus(int code);
    }

    /**
     * Adds no methods, so implementers must still implement all four StateListener callbacks.
     */
    interface SimpleStateListener extends StateListener {

    }

    /**
     * Base for recording drivers; subclasses supply the start, stop, pause and resume behaviour,
     * and this class only holds the optional Storage.
     */
    abstract class RecordDriver {
        /**
         * Protected so a subclass built through the no-arg constructor can assign it later; until
         * then getStorage returns null.
         */
        protected Storage storage;

        public RecordDriver() {
        }

        public RecordDriver(Storage storage) {
            this.storage = storage;
        }

        /**
         * 获取当前模块的实现对应的存储模块
         * @return 存储Storage实现
         */
        public Storage getStorage() {
            return storage;
        }

        /**
         * Start to record
         */
        public abstract void start();

        /**
         * Stop to record
         */
        public abstract void stop();

        /**
         * 是否处于活跃状态
         *
         * @return 是否处于活跃状态
         */
        public abstract boolean isActive();

        /**
         * start to pause recording
         */
        public abstract void pause();

        /**
         * start to resume recording
         */
        public abstract void resume();

        /**
         * is record pause
         */
        public abstract boolean isPaused();

    }

    /**
     * Parameters object responsible for transforming the JSON data back to an object.
     */
    class AudioRecordConfig {
        /**
         * Also used as the retry count in createDefault.
         */
        public static final int MAX_UPLOAD_RETRY = 5;
        public static final int MAX_RECORD_TIME = 1800;
        private static final int DEFAULT_EXPIRED_DAY = 14;
        private static final int DEFAULT_SEGMENT_LEN = 5;
        private static final int DEFAULT_GUARD_TRAVEL_SPLIT = 30;
        /**
         * Stored in seconds: 3 * 60 = 180, which getGrantPermisTimeout returns as 180 * 1000 =
         * 180000 ms.
         */
        public static final int DEFAULT_GRANT_PERMIS_TIMEOUT = 3 * 60;
        /**
         * 10 * 60 = 600 seconds, returned by getProlongedRecordTime as 600000 ms.
         */
        public static final int DEFAULT_PROLONGED_TIME = 10 * 60;
        public static final int MILLIS_PER_SECOND = 1000;
        /**
         * Gson maps these JSON keys onto the fields by reflection, so renaming a field is harmless
         * but changing a key stops existing payloads from filling it.
         */
        @SerializedName("upload_url")
        private String mUploadUrl;
        @SerializedName("max_retry")
        private int mMaxUploadRetry;
        @SerializedName("max_save_day")
        private int mAudioExpiredDay;
        @SerializedName("auto_split_length")
        private int mAudioSegmentLen;
        @SerializedName("guard_travel_split_length")
        private int mGuardTravelTimeSplit;
        @SerializedName("microphone_block")
        private MicrophoneBlock mMicrophoneBlock;
        @SerializedName("sensitive_words_upload_url")
        private String mSensitiveWordsUploadUrl;
        /**
         * Holds seconds as received from JSON; the getter multiplies by MILLIS_PER_SECOND.
         */
        @SerializedName("microphone_no_response_time")
        private int mGrantPermisTimeout;
        @SerializedName("prolonged_duration")
        private int mProlongedRecordTime;
        /**
         * createDefault never sets this, so in a default config it stays 0 and
         * getProlongedRecordTime2 returns 0.
         */
        @SerializedName("prolonged_duration2")
        private int mProlongedRecordTime2;

        /**
         * Used by createDefault; after parsing, fields missing from the JSON keep Java defaults (0
         * or null), not the createDefault values.
         */
        @SuppressWarnings("WeakerAccess")
        public AudioRecordConfig() {
        }

        /**
         * Rejects the main thread, then empty input, then parses. A JsonParseException from Gson
         * is logged and swallowed, so the method returns null on malformed JSON instead of
         * throwing it despite the throws clause.
         */
        public static AudioRecordConfig fromJson(String jsonStr) throws NullPointerException,
                JsonParseException {
            // Compares the main looper with the calling thread's looper; a background thread
            // without a looper has myLooper() == null and passes the check.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                throw new IllegalStateException("Failed to create AudioRecordConfig"
                        + " instance, shouldn't be invoke in main-thread.");
            }

            // TextUtils.isEmpty is true for null and for a zero-length string, so both fail fast
            // here with a message instead of reaching Gson.
            if (TextUtils.isEmpty(jsonStr)) {
                throw new NullPointerException("Failed to create AudioRecordConfig"
                        + " instance, because of empty jsonStr.");
            }

            AudioRecordConfig audioRecordConfig = null;
            try {
                // Gson returns null for the JSON literal null, so a null result can also come from
                // well-formed input.
                audioRecordConfig = new Gson().fromJson(jsonStr, AudioRecordConfig.class);
            } catch (JsonParseException e) {
                Log.w("AudioRecordConfig", "Failed to parse AudioRecordConfig.", e);
            }

            return audioRecordConfig;
        }

        /**
         * Builds a config without JSON; prolonged_duration2 and the microphone block stay at 0 and
         * null, so callers must handle those values.
         */
        public static AudioRecordConfig createDefault() {
            AudioRecordConfig audioRecordConfig = new AudioRecordConfig();
            audioRecordConfig.setAudioSegmentLen(DEFAULT_SEGMENT_LEN);
            audioRecordConfig.setAudioExpiredDay(DEFAULT_EXPIRED_DAY);
            audioRecordConfig.setGuardTravelTimeSplit(DEFAULT_GUARD_TRAVEL_SPLIT);
            audioRecordConfig.setMaxUploadRetry(MAX_UPLOAD_RETRY);
            audioRecordConfig.setGrantPermisTimeout(DEFAULT_GRANT_PERMIS_TIMEOUT);
            audioRecordConfig.setProlongedRecordTime(DEFAULT_PROLONGED_TIME);
            // Both URLs are explicitly null in a default config, so upload code must check
            // getUploadUrl and getSensitiveWordsUploadUrl before use.
            audioRecordConfig.setUploadUrl(null);
            audioRecordConfig.setSensitiveWordsUploadUrl(null);
            return audioRecordConfig;
        }

        public String getUploadUrl() {
            return mUploadUrl;
        }

        @SuppressWarnings("WeakerAccess")
        public void setUploadUrl(String uploadUrl) {
            this.mUploadUrl = uploadUrl;
        }

        public int getMaxUploadRetry() {
            return mMaxUploadRetry;
        }

        @SuppressWarnings("WeakerAccess")
        public void setMaxUploadRetry(int maxUploadRetry) {
            this.mMaxUploadRetry = maxUploadRetry;
        }

        public int getAudioExpiredDay() {
            return mAudioExpiredDay;
        }

        public void setAudioExpiredDay(int audioExpiredDay) {
            this.mAudioExpiredDay = audioExpiredDay;
        }

        public int getAudioSegmentLen() {
            return mAudioSegmentLen;
        }

        @SuppressWarnings("WeakerAccess")
        public void setAudioSegmentLen(int audioSegmentLen) {
            this.mAudioSegmentLen = audioSegmentLen;
        }

        public void setGuardTravelTimeSplit(int guardTravelTimeSplit) {
            this.mGuardTravelTimeSplit = guardTravelTimeSplit;
        }

        public int getGuardTravelTimeSplit() {
            return mGuardTravelTimeSplit;
        }

        public String getSensitiveWordsUploadUrl() {
            return mSensitiveWordsUploadUrl;
        }

        public void setSensitiveWordsUploadUrl(String url) {
            mSensitiveWordsUploadUrl = url;
        }

        public int getGrantPermisTimeout() {
            // Converts seconds to milliseconds, for example 180 becomes 180000; int arithmetic
            // overflows once the stored value exceeds about 2147483 seconds.
            return mGrantPermisTimeout * MILLIS_PER_SECOND;
        }

        public void setGrantPermisTimeout(int grantPermisTimeout) {
            mGrantPermisTimeout = grantPermisTimeout;
        }

        public int getProlongedRecordTime() {
            // Same seconds-to-milliseconds conversion as getGrantPermisTimeout, with the same int
            // overflow limit.
            return mProlongedRecordTime * MILLIS_PER_SECOND;
        }

        public void setProlongedRecordTime(int prolongedRecordTime) {
            mProlongedRecordTime = prolongedRecordTime;
        }

        public int getProlongedRecordTime2() {
            return mProlongedRecordTime2 * MILLIS_PER_SECOND;
        }

        @SuppressWarnings("WeakerAccess")
        public void setProlongedRecordTime2(int prolongedRecordTime2) {
            mProlongedRecordTime2 = prolongedRecordTime2;
        }

        public MicrophoneBlock getMicrophoneBlock() {
            return mMicrophoneBlock;
        }

        @SuppressWarnings("unused")
        public void setMicrophoneBlock(MicrophoneBlock microphoneBlock) {
            mMicrophoneBlock = microphoneBlock;
        }

        @Override
        public String toString() {
            // Lists most fields but leaves out the guard travel split and prolonged_duration2.
            return "AudioRecordConfig{" +
                    "mUploadUrl='" + mUploadUrl + '\'' +
                    ", mMaxUploadRetry=" + mMaxUploadRetry +
                    ", mAudioExpiredDay=" + mAudioExpiredDay +
                    ", mAudioSegmentLen=" + mAudioSegmentLen +
                    ", mSensitiveWordsUploadUrl=" + mSensitiveWordsUploadUrl  +
                    ", mGrantPermisTimeout=" + mGrantPermisTimeout +
                    ", mProlongedRecordTime=" + mProlongedRecordTime +
                    ", mMicrophoneBlock=" + mMicrophoneBlock +
                    '}';
        }

        /**
         * Filled from the nested JSON object under "microphone_block"; absent keys leave mText,
         * mTts and mTimeArr null and mFlag 0.
         */
        public static class MicrophoneBlock implements Serializable {
            @SerializedName("text")
            private String mText;
            @SerializedName("tts")
            private String mTts;
            @SerializedName("time_arr")
            private int[] mTimeArr;
            @SerializedName("flag")
            private int mFlag;

            public String getText() {
                return mText;
            }

            public void setText(String text) {
                mText = text;
            }

            public String getTts() {
                return mTts;
            }

            public void setTts(String tts) {
                mTts = tts;
            }

            /**
             * Returns the stored array itself, so changes made by the caller show up inside this
             * object.
             */
            public int[] getTimeArr() {
                return mTimeArr;
            }

            public void setTimeArr(int[] timeArr) {
                mTimeArr = timeArr;
            }

            public int getFlag() {
                return mFlag;
            }

            @SuppressWarnings("unused")
            public void setFlag(int flag) {
                mFlag = flag;
            }

            @Override
            public String toString() {
                return "MicrophoneBlock{" +
                        "mText=" + mText +
                        ", mTts=" + mTts +
                        ", mTitmeArr=" + Arrays.toString(mTimeArr) +
                        ", mFlag=" + mFlag +
                        '}';
            }
        }
    }

    /**
     * Shows or hides the location widget on a given activity; the three-argument show lets the
     * caller choose where it appears.
     */
    @SuppressWarnings("WeakerAccess")
    interface LocationProvider {
        void show(Activity activity);

        void hide(Activity activity);

        void show(Activity activity, Position position);

        /**
         * Instances come only from Builder because the constructor is private, and no setters
         * exist, so a Position does not change after build.
         */
        final class Position {
            /**
             * setPosition(x, y) uses MODE_UNSET; if setPosition is never called the Builder's mode
             * stays 0, which is neither of these constants.
             */
            public static final int MODE_UNSET = -1;
            public static final int MODE_FIXED = -2;

            private final int gravity;
            private final int x;
            private final int y;
            private int mode;
            private final Rect activeRegion;

            public int getGravity() {
                return gravity;
            }

            public int getX() {
                return x;
            }

            public int getY() {
                return y;
            }

            public int getMode() {
                return mode;
            }

            public Rect getActiveRegion() {
                return activeRegion;
            }

            @Override
            public String toString() {
                return "LocationProvider{" +
                        "mGravity=" + gravity +
                        ", mX=" + x +
                        ", mY=" + y +
                        ", mMode=" + mode +
                        ", mActiveRegion=" + activeRegion +
                        '}';
            }

            private Position(int gravity, int x, int y, int mode, Rect activeRegion) {
                this.gravity = gravity;
                this.x = x;
                this.y = y;
                this.mode = mode;
                this.activeRegion = activeRegion;
            }

            public static class Builder {
                /**
                 * Computed once when Builder is first loaded, from the system display size at that
                 * moment; every Position built with useDefaultActiveRegion shares this same Rect
                 * instance.
                 */
                private final static Rect defaultRegion;

                static {
                    DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
                    defaultRegion = new Rect(0, 0, dm.widthPixels, dm.heightPixels);
                }

                private @GravityFlag
                int gravity = Gravity.BOTTOM | Gravity.END;
                private int x;
                private int y;
                private int mode;
                private Rect activeRegion;

                /**
                 * Deprecated, but build still passes its value into the Position.
                 */
                @Deprecated
                public Builder setGravity(@GravityFlag int gravity) {
                    this.gravity = gravity;
                    return this;
                }

                public Builder setPosition(int x, int y) {
                    return setPosition(x, y, Position.MODE_UNSET);
                }

                /**
                 * Sets both coordinates and the mode together, so a later call replaces all three.
                 */
                public Builder setPosition(int x, int y, int mode) {
                    this.x = x;
                    this.y = y;
                    this.mode = mode;
                    return this;
                }

                public Builder setActiveRegion(Rect activeRegion) {
                    this.activeRegion = activeRegion;
                    return this;
                }

                public Builder useDefaultActiveRegion() {
                    return setActiveRegion(defaultRegion);
                }

                /**
                 * Callers must set a region with setActiveRegion or useDefaultActiveRegion before
                 * build; the assert checks this only when Java assertions are enabled.
                 */
                public Position build() {
                    assert activeRegion != null;
                    return new Position(gravity, x, y, mode, activeRegion);
                }
            }

            /**
             * Source retention, so lint and the compiler use this to check arguments and nothing
             * is checked at run time.
             */
            @IntDef({
                    Gravity.TOP,
                    Gravity.BOTTOM,
                    Gravity.LEFT,
                    Gravity.RIGHT,
                    Gravity.CENTER,
                    Gravity.CENTER_HORIZONTAL,
                    Gravity.CENTER_VERTICAL,
                    Gravity.FILL,
                    Gravity.FILL_HORIZONTAL,
                    Gravity.FILL_VERTICAL,
                    Gravity.START,
                    Gravity.END,
                    Gravity.NO_GRAVITY
            })
            @Retention(RetentionPolicy.SOURCE)
            public @interface GravityFlag {
            }
        }
    }

    /**
     * Plain integer codes whose values equal their name suffix, 1 through 20; nothing in this
     * interface gives them meaning.
     */
    interface RecordConstants {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
        int CODE_7 = 7;
        int CODE_8 = 8;
        int CODE_9 = 9;
        int CODE_10 = 10;
        int CODE_11 = 11;
        int CODE_12 = 12;
        int CODE_13 = 13;
        int CODE_14 = 14;
        int CODE_15 = 15;
        int CODE_16 = 16;
        int CODE_17 = 17;
        int CODE_18 = 18;
        int CODE_19 = 19;
        int CODE_20 = 20;

        /**
         * Mixes String and int constants, and many share the same value, so code should refer to
         * them by name instead of comparing against literal values.
         */
        interface Codes {
            String CODE_1 = "5";
            String CODE_2 = "6";
            String CODE_3 = "1";
            int CODE_4 = 1;
            int CODE_5 = 2;
            int CODE_6 = 3;
            String CODE_7 = "7";
            String CODE_8 = "2";
            String CODE_9 = "8";
            String CODE_10 = "3";
            String CODE_11 = "1";
            int CODE_12 = -1;
            String CODE_13 = "0";
            String CODE_14 = "1";
            String CODE_15 = "5";
            String CODE_16 = "0";
            String CODE_17 = "3";
            String CODE_18 = "1";
            String CODE_19 = "4";
            String CODE_20 = "1";
            String CODE_21 = "2";
            String CODE_22 = "4";
            String CODE_23 = "9";
            String CODE_24 = "11";
            String CODE_25 = "4";
            String CODE_26 = "3";
            String CODE_27 = "1";
            String CODE_28 = "2";
            String CODE_29 = "0";
            String CODE_30 = "0";
            String CODE_31 = "3";
            String CODE_32 = "1";
            String CODE_33 = "1";
            String CODE_34 = "2";
            String CODE_35 = "5";
            int CODE_36 = 1;
            String CODE_37 = "1";
            String CODE_38 = "3";
            String CODE_39 = "2";
            String CODE_40 = "6";
            String CODE_41 = "1";
            String CODE_42 = "0";
            String CODE_43 = "1";
            String CODE_44 = "7";
            String CODE_45 = "4";
            String CODE_46 = "2";
            String CODE_47 = "10";
            String CODE_48 = "2";
            String CODE_49 = "0";
            String CODE_50 = "1";
            String CODE_51 = "1";
            String CODE_52 = "2";
            String CODE_53 = "6";
            String CODE_54 = "3";
            String CODE_55 = "4";
            String CODE_56 = "0";
            int CODE_57 = 4;
            int CODE_58 = 0;
            int CODE_59 = 1;
            int CODE_60 = 2;
            int CODE_61 = 3;
            int CODE_62 = 4;
            int CODE_63 = 5;
            int CODE_64 = 6;
            int CODE_65 = 7;
        }
    }
}
