/*
 * Declares a push messaging service: lifecycle calls such as init, start, pause, resume, stop and
 * destroy, paired register and unregister methods for clients, listeners, receivers and start
 * events, state queries, and four send methods that each return a BigInteger. PushServiceDelegate
 * in this package obtains an implementation through ServiceLocator.load and forwards each call to
 * it. Nothing here enforces an order between these calls. A nested Codes interface groups int
 * constants.
 */
package com.didi.sdk.business.api.fortythreedacqvkid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.business.api.push.CommonDiPushListener;
import com.didi.sdk.business.api.push.DmcDiPushListener;
import com.didi.sdk.business.api.push.OnStartPushListener;
import com.didi.sdk.dpush.DPushClient;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.didi.sdk.tpush.TPushClient;
import com.didichuxing.foundation.service.ServiceAnnotations;
import com.squareup.wire.Message;

import java.math.BigInteger;

/**
 * PushServiceDelegate resolves its implementation by passing this interface to
 * ServiceLocator.load.
 */
@ServiceAnnotations.Service
public interface PushService {

    void init(Context application);

    void registerDPush(DPushClient client);

    void unregisterDPush(DPushClient client);

    void registerTPush(TPushClient client);

    void unregisterTPush(TPushClient client);

    void registerCommonListener(CommonDiPushListener listener);

    void unregisterCommonListener(CommonDiPushListener listener);

    /**
     * The wildcard type argument lets one registration method accept a DmcDiPushListener of any
     * parameterization.
     */
    void registerListener(DmcDiPushListener<?> listener);

    void unregisterListener(DmcDiPushListener<?> listener);

    void registerReceiver(BroadcastReceiver receiver);

    void unregisterReceiver(BroadcastReceiver receiver);

    void registerEvent(OnStartPushListener eventClient);

    void start();

    void flush();

    void sync();

    void setAlias(String alias);

    void handleIntent(Intent intent);

    void stop();

    void destroy();

    void pause();

    void resume();

    void reconnect();

    boolean isActive();

    void clear();

    void unregisterEvent(OnStartPushListener eventClient);

    boolean isStarted();

    void refresh();

    String getPushToken(Context ctx, String pushRegion);

    boolean isConnected();

    /**
     * The four send methods differ only in how the payload is given: a MsgType with a Message, an
     * int type with a Message, an int type with a BinaryMsg, or an int type with raw bytes.
     * Through PushServiceDelegate, each returns null when no implementation was loaded.
     */
    BigInteger sendTyped(MsgType msgType, Message message);

    BigInteger sendProto(int msgType, Message message);

    BigInteger sendMessage(int msgType, BinaryMsg message);

    BigInteger sendRaw(int msgType, byte[] bytes);

    void setDebugMode(boolean debugMode);

    public void setPushEnabled(boolean enable);


    /**
     * Numeric codes used by the push service.
     */
    interface Codes {
        /**
         * Each constant's value equals the number in its name, and the values skip many numbers,
         * so they form no contiguous range to iterate over or index by.
         */
        public static final int CODE_0 = 0;

        public static final int CODE_1 = 1;
        public static final int CODE_2 = 2;
        public static final int CODE_3 = 3;
        public static final int CODE_4 = 4;

        public static final int CODE_13 = 13;

        public static final int CODE_22 = 22;


        public static final int CODE_35 = 35;
        public static final int CODE_54 = 54;


        public static final int CODE_111 = 111;


        public static final int CODE_202 = 202;


        public static final int CODE_301 = 301;



        public static final int CODE_303 = 303;


        public static final int CODE_2000 = 2000;
        public static final int CODE_2001 = 2001;
        public static final int CODE_2002 = 2002;

        public static final int CODE_2050 = 2050;
        public static final int CODE_2051 = 2051;

        public static final int CODE_2060 = 2060;
        public static final int CODE_2070 = 2070;
        public static final int CODE_2071 = 2071;
        public static final int CODE_2072 = 2072;
        public static final int CODE_2073 = 2073;
        public static final int CODE_2074 = 2074;
        public static final int CODE_2075 = 2075;
        public static final int CODE_2076 = 2076;
        public static final int CODE_2089 = 2089;
    }
}
