/*
 * Uploads speech usage and error statistics, with a throttle: upload goes ahead only when at least
 * 30 minutes have passed since the last recorded request and the network check passes.
 * uploadPendingStats opens a cursor on the records between the last upload time and now. It walks
 * back one day at a time and has buildDailyStats build one JSON object per date. postStats sends
 * the array as a single form field. A confirmed post deletes records up to now and moves the
 * stored upload time forward. Busy checks, queries and deletes on the shared StatsDatabase
 * instance all run while synchronized on it.
 */
package com.didi.speechsynthesizer.fortythreedacqvkid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.didi.speechsynthesizer.common.DeviceUtils;
import com.didi.speechsynthesizer.network.ApiClient;
import com.didi.speechsynthesizer.network.NetworkUtils;
import com.didi.speechsynthesizer.publicutility.SharePreferencesUtils;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;
import com.didi.speechsynthesizer.publicutility.TimeUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计数据上传类
 * 
 */
public class StatsUploader {
    
	/*判断是否要上传 */
    public static boolean shouldUploadStats(Context context) {
        // The request time is saved as soon as the check passes, so a later network or posting
        // failure still uses up the window. Example: with a last request at 10:00, a call at 10:29
        // returns false and a call at 10:30 (1,800,000 ms later) returns true.
        long lastRequestStatTime = SharePreferencesUtils.getLastRequestStatTime(context);
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastRequestStatTime < 30 * 60 * 1000) {
            return false;
        }
        SharePreferencesUtils.setLastRequestStatTime(context, nowTime);
        return true;
    }
    
    /**
     * 检查网络，是否需要上传数据，若需要则上传
     * 
     */
    public static synchronized void upload(Context context) {
        if (!shouldUploadStats(context)) {
            return;
        }
        // This check runs after the throttle timestamp is stored, so a blocked network also waits
        // another 30 minutes.
        if (NetworkUtils.isAllowed(context)) {
            // This single timestamp is the query's upper bound, the start of the day walk, the
            // delete cutoff and the new upload time.
            long nowTime = System.currentTimeMillis();
            uploadPendingStats(context, nowTime);
        }
    }
    
    /**
     * 定时上传错误码
     * 
     */
    private static boolean uploadPendingStats(Context context, long nowTime) {
        long lastUploadStatTime = SharePreferencesUtils.getLastUploadStatTime(context);
        StatsDatabase db = StatsDatabase.getInstance(context);
        Cursor c = null;
        // Locking the database while testing isBusy and querying keeps a concurrent writer from
        // starting between the two calls; when busy, nothing is queried and false is returned.
        synchronized (db) {
            if (db.isBusy()) {
                return false;
            }
            c = db.queryRecords(lastUploadStatTime, nowTime);
        }
        
        try {
            // An empty or missing cursor leaves the stored upload time unchanged; the return still
            // runs the finally block that closes the cursor.
            if (c == null || c.getCount() < 1 || !c.moveToNext()) {
                return false;
            }
            JSONArray jsonArray = new JSONArray();
            int days = TimeUtils.getDays(lastUploadStatTime, nowTime);
            // A gap of 360 days or more (or no upload yet) is not sent. Records before the last
            // upload time are purged, the upload time moves to now and true is returned.
            if (days < 360) {
                String everyDate = null;
                Date date = null;
                // The bound is inclusive, so days + 1 dates are built. Example: days = 2 gives the
                // dates of now, now minus 24 h and now minus 48 h. The 1000L factor makes the
                // product long before it can overflow an int.
                for (int i = 0; i <= days; i++) {
                	date = new Date(nowTime - i * 24 * 60 * 60 * 1000L);
                    everyDate = TimeUtils.sdfDate.format(date);
                    JSONObject todayStats = buildDailyStats(context, db, everyDate);
                    // Dates with no records come back as an empty object and are left out of the
                    // array.
                    if (todayStats != null && todayStats.length() > 0) {
                        jsonArray.put(todayStats);
                    }
                }
            }
            else {
                db.deleteBefore(lastUploadStatTime);
                SharePreferencesUtils.setLastUploadStatTime(context, nowTime);
                return true;
            }
            boolean post = postStats(context, jsonArray.toString());
            if (post) {
                // The busy state is checked again after the network call. If the database is busy,
                // the records and upload time stay as they are, so the same range is queried and
                // posted on the next run.
                synchronized (db) {
                    if (!db.isBusy()) {
                        db.deleteBefore(nowTime);
                        SharePreferencesUtils.setLastUploadStatTime(context, nowTime);
                        SpeechLogger.logD("updateTime===" + nowTime);
                    } else {
                        return false;
                    }
                }
                return true;
            } else {
                return false;
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            
        }
        return false;
    }
    
    /**
     * 编码json，包含 voiceName language errorNum appName pv uuid date error versionCode
     * <p>
     * error下含多个errorDetail，errorDetail下包括errorCode pv text
     * text下包含该错误码的多条文本
     * 
     */
    private static JSONObject buildDailyStats(Context context, StatsDatabase db, String date) {
        // If the config parse fails after language was read, the parsed language is kept and only
        // speaker falls back. If it fails on language, "zh" is kept as well.
        String speaker="";
        String language="zh";
        try {
        	JSONObject jsonObject = new JSONObject(DeviceUtils.getConfigJson());
            language = jsonObject.getString("language");
            speaker = jsonObject.getString("speaker");
        } catch (Exception e) {
            e.printStackTrace();
            speaker = "xiaoju";//默认值
        }
        JSONObject json =new JSONObject();
        Cursor cursor = null;
        // A zero count skips every put, so an empty object is returned and the caller drops it.
        int pv = db.countByDate(date);
        if (pv > 0) {
        	try{
	            JSONArray voiceNameArray = new JSONArray();
	            JSONObject voiceNameObject = new JSONObject();
	            voiceNameObject.putOpt("speaker", language);
	            voiceNameObject.putOpt("pv", "" + pv);
	            voiceNameArray.put(voiceNameObject);
	            json.put("voiceName", voiceNameArray);
	
	            JSONArray languageArray = new JSONArray();
	            JSONObject languageObject = new JSONObject();
	            languageObject.putOpt("speech", speaker);
	            languageObject.putOpt("pv", "" + pv);
	            languageArray.put(languageObject);
	            json.put("language", languageArray);
	            
	            JSONArray errorArray = new JSONArray();
	            JSONArray errorInfoArray = null;
	            JSONObject errorDetail = null;
	            String errorCode = "";
	            int totalErrorCount = 0;
				int errorCount = 0;
				
	            // Error codes "1" to "5" are queried one at a time against the same date.
	            for (int i = 1; i <= 5; i++) {
	                errorCode = i + "";
	                // Each pass closes the previous cursor before the next query; the last one is
	                // closed in finally.
	                if (cursor != null) {
	                    cursor.close();
	                }
	                cursor = db.queryByErrorCode(errorCode, date);
	                errorInfoArray = new JSONArray();
	                // moveToNext puts the cursor on its first row. A code with no rows adds
	                // nothing to the total and gets no entry in "error".
	                if (cursor != null && cursor.moveToNext()) {
	                    errorCount = cursor.getCount();
	                    totalErrorCount += errorCount;
	                    errorDetail = new JSONObject();
	                    do {
	                        // Every row's "text" column is collected; the row count is used both
	                        // as this code's pv and as its share of errorNum.
	                        errorInfoArray.put(cursor.getString(cursor.getColumnIndex("text")));
	                    } while (cursor.moveToNext());
	                    errorDetail.put("errorCode", errorCode);
	                    errorDetail.put("pv", "" + cursor.getCount());
	                    errorDetail.put("text", errorInfoArray);
	                    errorArray.put(errorDetail);
	                }
	            }
	            json.put("errorNum", "" + totalErrorCount);
	            json.put("appName", context.getPackageName());
	            json.put("pv", "" + pv);
	            json.put("uuid", DeviceUtils.getUuid(context));
	            json.put("date", date);
	            json.put("error", errorArray);
	            json.put("versionCode", "2.0.14.5");
        	}catch(JSONException e){
        		e.printStackTrace();
			}finally {
	            if (cursor != null) {
	                cursor.close();
	            }
			}
        }
        return json;
    }

    /**
     * 上传stats
     * 
     */
    private static boolean postStats(Context context, String records) {
        // Success needs both HTTP 200 and a JSON body whose err_no reads "0". Any other status, an
        // empty body or an unparsable body gives false.
        HttpResponse response = null;
        boolean isPostSuccess = false;
        ApiClient httpClient = new ApiClient(context);
        HttpPost postRequest = new HttpPost("https://tts-stats.example/ttsrec");
        postRequest.addHeader("Content-Type", "application/x-www-form-urlencoded");
        // The request body is one URL-encoded "record" field carrying the whole JSON array text.
        UrlEncodedFormEntity entity = buildRecordEntity(records);
        postRequest.setEntity(entity);
        try {
            response = httpClient.execute(postRequest);
            if (response.getStatusLine().getStatusCode() == 200) {
                String entityStr = EntityUtils.toString(response.getEntity(), "utf-8");
                if (!TextUtils.isEmpty(entityStr)) {
                    try {
                        JSONObject jsonroot = new JSONObject(entityStr);
                        String err_no = jsonroot.optString("err_no");
                        if ("0".equals(err_no)) {
                            isPostSuccess = true;
                            SpeechLogger.logD("entity:" + entityStr);
                        }
                    } catch (JSONException e) {
                        SpeechLogger.logE("parse:" + e.toString());
                    } catch (Exception e) {
                        SpeechLogger.logE("parse:" + e.toString());
                    }
                }
            } else {
                return false;
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            return isPostSuccess = false;
        } catch (IOException e) {
            e.printStackTrace();
            return isPostSuccess = false;
        } finally {
            // The client is closed on every path, including the early return for a non-200 status.
            httpClient.close();
        }
        return isPostSuccess;
    }
    
    private static UrlEncodedFormEntity buildRecordEntity(String records){
        List<NameValuePair> para = new ArrayList<NameValuePair>();
        SpeechLogger.logD("records===" + records);
        para.add(new BasicNameValuePair("record", records));
        UrlEncodedFormEntity entity = null;
        try {
        	entity = new UrlEncodedFormEntity(para, "utf-8");
        	entity.setContentType("application/x-www-form-urlencoded");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        return entity;
    }
}
