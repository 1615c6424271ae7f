/*
 * A worker thread that POSTs one prepared TTS request entity, parses the reply and reports the
 * result to a Handler. run() calls executeRequest, which returns 0 on success, -1 when a cancelled
 * request failed with an I/O error, the HTTP status for a non-200 reply, or a local error code. On
 * success it posts message 2 with the ServerResponse. On failure it posts message 3 with the code
 * in arg1 and the task id in obj. setEntity must be called before the thread runs, because
 * executeRequest sends the httpPost built there. A reply is either plain JSON or a multipart body
 * whose first part is JSON and whose second part is audio.
 */
package com.didi.speechsynthesizer.network;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.didi.speechsynthesizer.data.ServerResponse;
import com.didi.speechsynthesizer.publicutility.ServerCommonUtility;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.net.SocketTimeoutException;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class TtsRequestThread extends Thread {

    public interface ProgressListener {
        void onProgress(int percent);
    }

    private Handler handler;
    private Context context;
    private Bundle extras;
    private HttpPost httpPost;
    /**
     * cancel() sets this from another thread, and volatile makes the worker see the change when an
     * exception arrives. It only turns I/O failures into the silent -1 result; it does not stop
     * the request.
     */
    private volatile boolean cancelled = false;
    private ServerResponse response;
    /**
     * Holds the last JSON text passed to parseJsonResponse and is used only in log lines. It stays
     * "no response" if parsing never started.
     */
    private String responseText = "no response";
    private Integer taskId;
    private ProgressListener progressListener;

    public TtsRequestThread(Context context, Bundle extras) {
        this.context = context;
        this.extras = extras;
    }

    /**
     * Starts from a default boundary and replaces it with every boundary parameter found in the
     * Content-Type elements, so when several are present the last one wins.
     */
    public String getBoundary(Header contentType) {
        String boundary = "--BD**TTS++LIB";
        HeaderElement[] headerElements = contentType.getElements();
        if (headerElements != null) {
            for (HeaderElement element : headerElements) {
                NameValuePair pair = element.getParameterByName("boundary");
                if (pair != null) {
                    boundary = pair.getValue();
                }
            }
        }
        SpeechLogger.logD("   boundary = " + boundary);
        return boundary;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public void setEntity(HttpEntity entity) {
        // Each call builds a new POST, so setting another entity replaces the earlier request.
        httpPost = new HttpPost("https://speech.example/tts");
        SpeechLogger.logD("https://speech.example/tts");
        httpPost.setEntity(entity);
    }

    @Override
    public void run() {
        super.run();
        int errorCode = executeRequest();
        // -1 means the request was cancelled, so nothing is posted and the progress listener is
        // not called.
        if (errorCode == -1) {
            return;
        }
        if (errorCode == 0) {
            SpeechLogger.logD("request success!");
            this.postMessage(2, response);
        } else {
            SpeechLogger.logE("request failed!");
            postMessageWithArg(3, errorCode, taskId);
        }

        // The listener receives the result code, such as 0 on success or 3002, not a percentage.
        if (progressListener != null) {
            progressListener.onProgress(errorCode);
        }
    }

    private void postMessage(int what, Object obj) {
        if (handler != null) {
            Message message = handler.obtainMessage(what, obj);
            handler.sendMessage(message);
        }
    }

    private void postMessageWithArg(int what, int arg1, Object obj) {
        if (handler != null) {
            Message message = handler.obtainMessage(what, arg1, 0, obj);
            handler.sendMessage(message);
        }
    }

    private int executeRequest() {
        // Reset here, so a cancel() made before this point has no effect on the result.
        cancelled = false;
        // A new client is made for each request, and the finally block releases it on every path,
        // including returns from inside the try.
        ProxyHttpClient httpClient = new ProxyHttpClient(context, new NetworkChecker());
        String contentType;
        byte[] binaryData;
        try {
            HttpResponse httpResponse = httpClient.execute(httpPost);

            StatusLine responseStatus = httpResponse.getStatusLine();
            if (responseStatus == null) {
                SpeechLogger.logE("getStatusLine null");
                return 3997;
            }

            int serverCode = responseStatus.getStatusCode();
            // A non-200 status is returned as the error code itself; a 503 reply, for example, is
            // posted as code 503.
            if (serverCode != 200) {
                return serverCode;
            }

            /*get entity*/
            HttpEntity entity = httpResponse.getEntity();
            if (entity == null) {
                SpeechLogger.logE("getEntity null");
                return 3998;
            }

            /*get content type*/
            Header contentTypeHeader = entity.getContentType();
            if (contentTypeHeader == null) {
                SpeechLogger.logE("getContentType null");
                return 3999;
            }

            contentType = contentTypeHeader.getValue();

            // This is an exact string match, so a value such as "application/json; charset=utf-8"
            // goes to the multipart branch instead.
            if (contentType.equals("application/json")) {
                /*get json data*/
                String jsonData = EntityUtils.toString(entity, "utf-8");
                response = parseJsonResponse(jsonData);

                SpeechLogger.logD("get response with errorcode: " + responseText);
            } else {
                /*get audio data*/
                binaryData = EntityUtils.toByteArray(entity);
                String boundary = getBoundary(contentTypeHeader);
                response = parseMultipartResponse(binaryData, boundary);

                SpeechLogger.logD("get response with audio: " + responseText);
            }

            // parse response failed.
            if (response == null) {
                SpeechLogger.logE("get bad response: " + responseText);
                return 3500;
            }
            // receive unknown response
            if (response.errNo == 0 && response.audioData == null) {
                SpeechLogger.logE("get bad response, please check server response");
                return 3500;
            }
            return 0;
        } catch (ConnectTimeoutException e) {
            // Each network exception maps to its own code, unless cancel() was called, in which
            // case the failure is dropped as -1.
            if (cancelled) {
                return -1;
            }
            SpeechLogger.logE("ConnectTimeoutException");
            return 3002;
        } catch (SocketTimeoutException e) {
            if (cancelled) {
                return -1;
            }
            SpeechLogger.logE("SocketTimeoutException");
            return 3003;
        } catch (java.io.IOException e) {
            if (cancelled) {
                return -1;
            }
            SpeechLogger.logE("IOException type: " + e.getClass());
            // A general I/O failure becomes 3004 when NetworkChecker reports no network, and 3001
            // otherwise.
            boolean isNetworkConnected = NetworkChecker.isNetworkAvailable(context);
            return isNetworkConnected ?
                3001 : 3004;
        } catch (JSONException e) {
            SpeechLogger.logE("get bad response, expect json, get: " + responseText);
            return 3500;
        } catch (Exception e) {
            // any other failure falls through to the generic error code below
        } finally {
            httpClient.release();
        }

        // Reached only from the generic Exception catch, since every other path returns inside the
        // try or one of the earlier catches.
        return 3001;
    }

    public void cancel() {
        cancelled = true;
    }

    private ServerResponse parseMultipartResponse(byte[] reponseData, String boundary)
            throws JSONException, java.io.UnsupportedEncodingException {
        // Both markers are the boundary with "--" in front. The JSON part lies between the first
        // and second occurrence, and the audio part between the second and third.
        byte[] firstSeparatorMarker = ("--" + boundary).getBytes("utf-8");
        byte[] secondSeparatorMarker = ("--" + boundary).getBytes("utf-8");

        int firstIndex = ServerCommonUtility.indexOf(reponseData, firstSeparatorMarker, 0);
        // A missing first or second marker gives null, which executeRequest turns into 3500.
        if (firstIndex < 0) {
            SpeechLogger.logE("firstSeparatorMarker ＝ " + firstIndex);
            SpeechLogger.logE("responseData ＝ " + new String(reponseData));
            SpeechLogger.logE("boundary ＝ " + new String(boundary));
            return null;
        }

        int secondIndex = ServerCommonUtility.indexOf(reponseData,
            secondSeparatorMarker,
            firstIndex + firstSeparatorMarker.length);
        if (secondIndex < 0) {
            SpeechLogger.logE("secondSeparatorMarker ＝ " + secondIndex);
            SpeechLogger.logE("responseData ＝ " + new String(reponseData));
            SpeechLogger.logE("boundary ＝ " + new String(boundary));
            return null;
        }
        byte[] jsonBytes = ServerCommonUtility.copyBytesOfRange(reponseData,
            firstIndex + firstSeparatorMarker.length,
            secondIndex);
        String jsonResponse = new String(jsonBytes, "utf-8");
        // A JSONException thrown here propagates to executeRequest, which maps it to 3500.
        ServerResponse ttsResponse = parseJsonResponse(jsonResponse);

        int thirdIndex = ServerCommonUtility.indexOf(reponseData,
            secondSeparatorMarker,
            secondIndex + secondSeparatorMarker.length);
        // Without a third marker, audioData stays null; if errNo is also 0, executeRequest rejects
        // the reply with 3500.
        if (thirdIndex >= 0) {
            byte[] audioBytes = ServerCommonUtility.copyBytesOfRange(reponseData,
                secondIndex + secondSeparatorMarker.length,
                thirdIndex);
            ttsResponse.audioData = audioBytes;
        }
        return ttsResponse;
    }

    private ServerResponse parseJsonResponse(String jsonString) throws JSONException {
        responseText = jsonString;
        ServerResponse response = new ServerResponse();
        JSONObject json = new JSONObject(jsonString);
        // err_no is read as a string and then parsed, so a non-numeric value throws
        // NumberFormatException, which executeRequest's generic catch maps to 3001.
        String errNo = json.getString("err_no");
        int errNum = Integer.valueOf(errNo);
        // An error reply needs only err_no and err_msg. A success reply must also carry sn and
        // idx, while a missing percent defaults to 0 and only causes a warning.
        if (errNum != 0) {
            response.errNo = json.getInt("err_no");
            response.errMsg = json.getString("err_msg");
        } else {
            response.errNo = json.getInt("err_no");
            response.sn = json.getString("sn");
            response.idx = json.getInt("idx");
            response.percent = json.optInt("percent", 0);
            if (response.percent <= 0) {
                SpeechLogger.logW("server progress may be wrong: 0");
            }
        }
        return response;
    }
}
