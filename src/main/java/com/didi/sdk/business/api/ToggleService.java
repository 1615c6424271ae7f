package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import java.util.Map;

/**
 * The app's feature toggles: getToggle(name).allow() says whether a feature is on and
 * getExperiment().getParam(key, default) reads its parameters. Toggles answer from the toggle
 * SDK's local settings, where a toggle that nobody set is off; set() sets one (a run or a test).
 */
public class ToggleService {

    private static final ToggleService INSTANCE = new ToggleService();

    public static ToggleService getInstance() {
        return INSTANCE;
    }

    /**
     * The toggle SDK is asked on each call; nothing is cached here.
     */
    public IToggle getToggle(String name) {
        return Apollo.getToggle(name);
    }

    /**
     * The params are what getExperiment().getParam reads for this toggle.
     */
    public void set(String name, boolean allow, Map<String, ?> params) {
        Apollo.setToggle(name, allow, params);
    }
}
