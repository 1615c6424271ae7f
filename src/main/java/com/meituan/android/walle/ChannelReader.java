/*
 * Turns the channel payload of an APK into Java values. readChannelJson fetches the payload as a
 * string from ApkPayloadReader. readChannelMap parses that JSON object into a string map, and
 * readChannelInfo separates the channel key from the rest. A missing payload or malformed JSON
 * yields null.
 */
package com.meituan.android.walle;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChannelReader {
    public static final String CHANNEL_KEY = "channel";

    private ChannelReader() {
    }

    public static ChannelInfo readChannelInfo(File apkFile) {
        Map<String, String> channelMap = readChannelMap(apkFile);
        if (channelMap == null) {
            return null;
        }
        String channel = channelMap.get(CHANNEL_KEY);
        // Removing the key leaves only the extra entries in the map given to ChannelInfo; a
        // payload without the key gives a null channel.
        channelMap.remove(CHANNEL_KEY);
        return new ChannelInfo(channel, channelMap);
    }

    public static Map<String, String> readChannelMap(File apkFile) {
        try {
            String channelInfoJson = readChannelJson(apkFile);
            if (channelInfoJson == null) {
                return null;
            }
            JSONObject jsonObject = new JSONObject(channelInfoJson);
            Iterator<String> iterator = jsonObject.keys();
            Map<String, String> map = new HashMap<>();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // getString coerces non-string values, e.g. a JSON number 3 is stored as "3".
                map.put(key, jsonObject.getString(key));
            }
            return map;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String readChannelJson(File apkFile) {
        // ID of the payload entry that holds the channel JSON
        return ApkPayloadReader.readEntryString(apkFile, 1903654775);
    }
}
