/*
 * Gives callers one process-wide PushService that forwards every call to an implementation found
 * once through ServiceLocator. A holder class creates the instance lazily, and the constructor
 * performs the lookup, so the lookup runs on the first getInstance call and never again. If the
 * lookup yields null, each void method does nothing, each boolean query returns false, and each
 * method returning a BigInteger or String returns null, so the delegate becomes a no-op instead of
 * throwing. Calls pass through in the order the caller makes them. The delegate keeps no state
 * beyond the looked-up reference.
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
import com.didichuxing.foundation.service.ServiceLocator;
import com.squareup.wire.Message;

import java.math.BigInteger;

public final class PushServiceDelegate implements PushService {

    /**
     * This field is final and is set only in the constructor, so a null lookup result lasts for
     * the life of the process; every method checks it before forwarding.
     */
    private final PushService delegate;

    /**
     * The JVM initializes this nested class only when INSTANCE is first read, and it runs class
     * initialization once under its own lock, so creation is lazy and thread-safe without explicit
     * synchronization.
     */
    private static final class InstanceHolder {

        static final PushServiceDelegate INSTANCE = new PushServiceDelegate();
    }

    /**
     * The constructor is private so that InstanceHolder is the only place an instance is built;
     * get() is applied to whatever ServiceLocator.load returns.
     */
    private PushServiceDelegate() {
        delegate = ServiceLocator.load(PushService.class).get();
    }

    public static final PushServiceDelegate getInstance() {

        return InstanceHolder.INSTANCE;
    }

    /**
     * The context is passed straight through; with no implementation loaded, the call is silently
     * dropped, so a missing service is not reported here.
     */
    @Override
    public final void init(Context application) {
        if (delegate != null) {
            delegate.init(application);
        }
    }

    @Override
    public final void start() {
        if (delegate != null) {
            delegate.start();
        }
    }

    @Override
    public final void flush() {
        if (delegate != null) {
            delegate.flush();
        }
    }

    @Override
    public final void setDebugMode(boolean debugMode) {
        if (delegate != null) {
            delegate.setDebugMode(debugMode);
        }
    }

    @Override
    public final void resume() {
        if (delegate != null) {
            delegate.resume();
        }
    }

    /**
     * Short-circuit evaluation keeps delegate.isActive() from running on a null reference, so the
     * result is false when nothing was loaded.
     */
    @Override
    public final boolean isActive() {
        return delegate != null && delegate.isActive();
    }

    @Override
    public final void destroy() {
        if (delegate != null) {
            delegate.destroy();
        }
    }

    @Override
    public final void setPushEnabled(boolean enable) {
        if (delegate != null) {
            delegate.setPushEnabled(enable);
        }
    }

    @Override
    public final void clear() {
        if (delegate != null) {
            delegate.clear();
        }
    }

    @Override
    public final boolean isStarted() {
        return delegate != null && delegate.isStarted();
    }

    @Override
    public final void reconnect() {
        if (delegate != null) {
            delegate.reconnect();
        }
    }

    @Override
    public final void sync() {
        if (delegate != null) {
            delegate.sync();
        }
    }

    @Override
    public final void refresh() {
        if (delegate != null) {
            delegate.refresh();
        }
    }

    @Override
    public final void unregisterCommonListener(CommonDiPushListener listener) {
        if (delegate != null) {
            delegate.unregisterCommonListener(listener);
        }
    }

    @Override
    public final void unregisterDPush(DPushClient client) {
        if (delegate != null) {
            delegate.unregisterDPush(client);
        }
    }

    @Override
    public final void registerDPush(DPushClient client) {
        if (delegate != null) {
            delegate.registerDPush(client);
        }
    }

    @Override
    public final void registerCommonListener(CommonDiPushListener listener) {
        if (delegate != null) {
            delegate.registerCommonListener(listener);
        }
    }

    @Override
    public final void unregisterListener(DmcDiPushListener<?> listener) {
        if (delegate != null) {
            delegate.unregisterListener(listener);
        }
    }

    @Override
    public final void registerListener(DmcDiPushListener<?> listener) {
        if (delegate != null) {
            delegate.registerListener(listener);
        }
    }

    @Override
    public final void unregisterTPush(TPushClient client) {
        if (delegate != null) {
            delegate.unregisterTPush(client);
        }
    }

    @Override
    public final void registerTPush(TPushClient client) {
        if (delegate != null) {
            delegate.registerTPush(client);
        }
    }

    @Override
    public final void unregisterEvent(OnStartPushListener eventClient) {
        if (delegate != null) {
            delegate.unregisterEvent(eventClient);
        }
    }

    @Override
    public final void registerEvent(OnStartPushListener eventClient) {
        if (delegate != null) {
            delegate.registerEvent(eventClient);
        }
    }

    @Override
    public final void registerReceiver(BroadcastReceiver receiver) {
        if (delegate != null) {
            delegate.registerReceiver(receiver);
        }
    }

    @Override
    public final void unregisterReceiver(BroadcastReceiver receiver) {
        if (delegate != null) {
            delegate.unregisterReceiver(receiver);
        }
    }

    /**
     * This method returns null rather than a BigInteger when no implementation is loaded, so
     * callers must null-check the result; for example, sendTyped(type, msg) with a null delegate
     * yields null without touching either argument.
     */
    @Override
    public final BigInteger sendTyped(MsgType msgType, Message message) {
        return delegate != null ? delegate.sendTyped(msgType, message) : null;
    }

    @Override
    public final BigInteger sendProto(int msgType, Message message) {
        return delegate != null ? delegate.sendProto(msgType, message) : null;
    }

    @Override
    public final BigInteger sendMessage(int msgType, BinaryMsg message) {
        return delegate != null ? delegate.sendMessage(msgType, message) : null;
    }

    @Override
    public final BigInteger sendRaw(int msgType, byte[] bytes) {
        return delegate != null ? delegate.sendRaw(msgType, bytes) : null;
    }

    @Override
    public final void pause() {
        if (delegate != null) {
            delegate.pause();
        }
    }

    @Override
    public final void stop() {
        if (delegate != null) {
            delegate.stop();
        }
    }

    /**
     * Like isActive, this returns false both when the service is disconnected and when no
     * implementation exists, and the two cases cannot be told apart from this value.
     */
    @Override
    public final boolean isConnected() {
        return delegate != null && delegate.isConnected();
    }

    @Override
    public final void handleIntent(Intent intent) {
        if (delegate != null) {
            delegate.handleIntent(intent);
        }
    }

    @Override
    public final void setAlias(String alias) {
        if (delegate != null) {
            delegate.setAlias(alias);
        }
    }

    /**
     * This returns null when no implementation is loaded; otherwise the context and region are
     * handed over unchanged, so a null pushRegion reaches the implementation as is.
     */
    @Override
    public final String getPushToken(Context ctx, String pushRegion) {
        return delegate != null ? delegate.getPushToken(ctx, pushRegion) : null;
    }
}
