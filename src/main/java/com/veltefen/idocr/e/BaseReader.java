/*
 * Base card-reader flow that validates connection settings into the static ReaderState, then
 * drives each stage by posting numbered messages to a ReaderHandler on the main looper. initialize
 * must run first: it checks context, ip, port and card number in that order and records an error
 * code for most rejections. On success it either opens a session or hands an address that
 * IpValidator rejects to ConnectThread. Read outcomes close the SessionManager session, and read
 * and sign outcomes clear busy and post their result. The start, command, read and sign handlers
 * return early once ReaderState.cancelled is set.
 */
package com.veltefen.idocr.e;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.veltefen.idocr.sdk.CardReader;
import com.veltefen.idocr.sdk.Reader.ReaderDevice;
import com.veltefen.idocr.sdk.Reader.ReaderListener;
import com.veltefen.idocr.sdk.bean.VeltefenResult;

import java.util.UUID;

import org.json.JSONObject;

public abstract class BaseReader implements CardReader {
    /**
     * Messages posted here are handled on the main thread whichever thread calls these methods;
     * ReaderHandler receives this reader as its owner.
     */
    public final Handler mainHandler = new ReaderHandler(this, Looper.getMainLooper());

    public ReaderDevice device;
    public ReaderListener listener;

    /**
     * Posts message 10000001 unless the reader was cancelled; the cancel check comes after the log
     * line, so a cancelled start is still logged.
     */
    public void startCardRead() {
        Logger.log("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~开始读卡~~~~~~~~~~~~~~~~~~~~~~~~~~~~~", Logger.INFO_TAG);
        if (ReaderState.cancelled) {
            return;
        }
        mainHandler.sendEmptyMessage(10000001);
    }

    public void initialize(Context context, String cardNum, String ip,
                              int port, int productCode, ReaderListener listener) {
        ReaderState.cancelled = false;
        // A null listener keeps whatever listener an earlier call set.
        if (listener != null) {
            this.listener = listener;
        }
        // A null context posts -53007 and stops here.
        if (context == null) {
            // ReaderState.errorCode is left unchanged here, unlike the other rejections, so
            // isSuccess still reflects the previous call.
            sendErrorMessage(-53007);
            return;
        }
        ReaderState.context = context;

        // "".endsWith(ip) is true only when ip is empty, so null and empty addresses are rejected
        // with -53009 before port or card number are checked.
        if (ip == null || "".endsWith(ip)) {
            ReaderState.errorCode = -53009;
            sendErrorMessage(-53009);
        } else if (port > 0 && port <= 65535) {
            if (TextUtils.isEmpty(cardNum)) {
                ReaderState.errorCode = -13001;
                sendErrorMessage(-13001);
            } else {
                // Only card numbers of exactly 7 or 20 characters pass; a 19-character number gets
                // -13003. Passing sets errorCode to 0, which ReaderState.isSuccess later treats as
                // success.
                if (cardNum.length() == 20 || cardNum.length() == 7) {
                    ReaderState.errorCode = 0;
                    Logger.log("初始化ip:" + ip + ",length:" + ip.length(), Logger.INFO_TAG);
                    // The product flag is derived from DEFAULT_PRODUCT_CODE (48810) and changes
                    // what ReaderState.getPoolSize returns.
                    if (productCode == ReaderState.DEFAULT_PRODUCT_CODE) {
                        ReaderState.isDefaultProduct = true;
                    } else {
                        ReaderState.isDefaultProduct = false;
                    }
                    // An address IpValidator accepts is stored as ReaderState.ip and a session is
                    // created at once; otherwise ReaderState.ip is not updated and the address is
                    // kept as pendingIp and given to ConnectThread.
                    if (IpValidator.isValid(ip)) {
                        ReaderState.ip = ip;
                        ReaderState.cardNo = cardNum;
                        ReaderState.port = port;
                        ReaderState.productCode = productCode;
                        createSession();
                    } else {
                        ReaderState.cardNo = cardNum;
                        ReaderState.port = port;
                        ReaderState.productCode = productCode;
                        ReaderState.pendingIp = ip;
                        new ConnectThread(ip).start();
                    }
                } else {
                    ReaderState.errorCode = -13003;
                    sendErrorMessage(-13003);
                }
            }
        } else {
            ReaderState.errorCode = -53010;
            sendErrorMessage(-53010);
        }
    }

    /**
     * Builds a 32-character hex id by dropping the four dashes from a random UUID, then posts
     * 20000000.
     */
    public void createSession() {
        ReaderState.sessionId = UUID.randomUUID().toString().replace("-", "");
        mainHandler.sendEmptyMessage(20000000);
    }

    /**
     * The error code travels in arg1 of message 21111111.
     */
    public void sendErrorMessage(int errorCode) {
        Message msg = new Message();
        msg.what = 21111111;
        msg.arg1 = errorCode;
        mainHandler.sendMessage(msg);
    }

    public void setReader(ReaderDevice device) {
        if (device != this.device) {
            this.device = device;
        }
    }

    public void executeCommand() {
        Logger.log("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~指令执行~~~~~~~~~~~~~~~~~~~~~~~~~~~~~", Logger.INFO_TAG);
        if (ReaderState.cancelled) {
            return;
        }
        mainHandler.sendEmptyMessage(10000002);
    }

    @Override
    public void onReadSuccess(VeltefenResult result) {
        if (ReaderState.cancelled) {
            return;
        }
        // Data starting with the fixed marker has the marker removed and the rest hex-decrypted by
        // CryptoUtils, and the bytes become a String in the platform default charset. Other data,
        // and null or empty data, pass through unchanged.
        if (result != null && !TextUtils.isEmpty(result.getData())) {
            String encryptedPrefix = "41414141414141454444";
            if (result.getData().startsWith(encryptedPrefix)) {
                String encryptedData = result.getData().substring(encryptedPrefix.length());
                byte[] decrypted = com.veltefen.idocr.e.CryptoUtils.decryptHex(encryptedData);
                result.setData(new String(decrypted));
            }
        }

        // The session is closed and busy cleared before posting, so ReaderManager.readCard accepts
        // a new read from this point on.
        SessionManager.getInstance().close();
        ReaderState.busy = false;
        Logger.log("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~读卡成功~~~~~~~~~~~~~~~~~~~~~~~~~~~~~", Logger.INFO_TAG);

        // The result object, possibly null, goes in obj of message 30000003.
        Message message = new Message();
        message.what = 30000003;
        message.obj = result;
        mainHandler.sendMessage(message);
    }

    @Override
    public void onReadFailed(int errorCode) {
        if (ReaderState.cancelled) {
            return;
        }
        Logger.log("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~读卡失败~~~~~~~~~~~~~~~~~~~~~~~~~~~~~错误码:" + errorCode, Logger.INFO_TAG);

        SessionManager.getInstance().close();
        ReaderState.busy = false;

        // Failure carries the error code in arg1 of message 90000009, like the success path but
        // with no result object.
        Message message = new Message();
        message.what = 90000009;
        message.arg1 = errorCode;
        mainHandler.sendMessage(message);
    }

    public void onSignSuccess(String reqID, String packetData) {
        if (ReaderState.cancelled) {
            return;
        }

        // reqID is rewritten only when a session exists, reqIdSuffix is non-empty and hashValue
        // has 40 characters: characters 18 and 19 are replaced by reqIdSuffix. For a reqID of 18
        // 'A's followed by "XXBB" and a suffix of "YY", the result is 18 'A's followed by "YYBB".
        String newReqID = reqID;
        if (!TextUtils.isEmpty(reqID) && ReaderState.hasSession
                && !TextUtils.isEmpty(ReaderState.reqIdSuffix)
                && ReaderState.hashValue.length() == 40) {
            String prefix = reqID.substring(0, 18);
            String suffix = reqID.substring(20);
            newReqID = prefix + ReaderState.reqIdSuffix + suffix;
        }

        Logger.log("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~eID签名成功~~~~~~~~~~~~~~~~~~~~~~~~~~~~~", Logger.INFO_TAG);

        // Unlike the read outcomes, signing clears busy without closing the SessionManager
        // session.
        ReaderState.busy = false;
        JSONObject result = new JSONObject();
        // An exception from put or from the stats report is only logged; the message is still
        // posted with whichever fields were added.
        try {
            result.put("reqID", newReqID);
            result.put("packetData", packetData);
            StatsReporter.getInstance().report();
        } catch (Exception e) {
            Logger.logException(e);
        }

        Message message = new Message();
        message.what = 50000005;
        message.obj = result.toString();
        mainHandler.sendMessage(message);
    }
}
