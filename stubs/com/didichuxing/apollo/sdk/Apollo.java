package com.didichuxing.apollo.sdk;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stub of the Apollo toggle SDK: toggles answer from a local settings map instead of the remote
 * service. A toggle that was never set is off with no parameters. A run or a test sets toggles
 * with {@link #setToggle}.
 */
public final class Apollo {

    private static final Map<String, IToggle> TOGGLES = new ConcurrentHashMap<>();

    private Apollo() {
    }

    public static IToggle getToggle(String name) {
        IToggle toggle = name == null ? null : TOGGLES.get(name);
        return toggle != null ? toggle : new IToggle(false, Collections.emptyMap());
    }

    /** The flag (exposure tracking in the SDK) changes nothing here. */
    public static IToggle getToggle(String name, boolean track) {
        return getToggle(name);
    }

    public static void setToggle(String name, boolean allow) {
        setToggle(name, allow, Collections.emptyMap());
    }

    public static void setToggle(String name, boolean allow, Map<String, ?> params) {
        TOGGLES.put(name, new IToggle(allow, new HashMap<>(params)));
    }

    /** Sets every toggle back to off. */
    public static void clear() {
        TOGGLES.clear();
    }
}
