package com.didichuxing.apollo.sdk;

/**
 * Stub of the Apollo entry under its obfuscated name: the same local toggles as {@link Apollo}.
 */
public final class fortythreeprcmqbtk_2 {

    private fortythreeprcmqbtk_2() {
    }

    public static fortythreevedftz fortythreeprcmqbtk(String name) {
        return new fortythreevedftz(Apollo.getToggle(name));
    }

    public static fortythreevedftz fortythreeprcmqbtk(String name, boolean track) {
        return new fortythreevedftz(Apollo.getToggle(name, track));
    }
}
