package com.didi.sdk.business.config.push;

import com.didi.sdk.business.api.ConfigurationManager;
import com.didi.sdk.business.api.ServerConfigs;
import com.didi.sdk.business.api.push.CommonDiPushListener;

/**
 * A push listener that reloads the server config when a message of its type arrives.
 */
@com.didichuxing.foundation.spi.annotation.ServiceProvider(CommonDiPushListener.class)
public final class ConfigRefresher implements CommonDiPushListener {

    @Override
    public void onReceived(String msg) throws Exception {
        // The request is left null on purpose; the loader gets no request parameters from the
        // push.
        ServerConfigs.ServerConfig.Request request = null;
        // Reload the server config.
        ConfigurationManager.getInstance().getLoader().load(request);
    }

    @Override
    public int getTargetMsgType() {
        return 22;
    }
}
