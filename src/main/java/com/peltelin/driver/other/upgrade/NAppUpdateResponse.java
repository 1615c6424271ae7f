package com.peltelin.driver.other.upgrade;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The upgrade check's answer: data is the newer version, or null when the app is up to date.
 */
public class NAppUpdateResponse extends BaseNetResponse {

    public Data data;

    public static class Data {
        public String version;
        public String title;
        public String content;
        /**
         * The JSON key is download_url; Gson reads it into this field through the annotation.
         */
        @SerializedName("download_url")
        public String downloadUrl;
    }
}
