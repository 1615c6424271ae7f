package com.didi.sdk.business.api;

/**
 * Holder of the business configs that the service providers hand out.
 */
public final class cd {

    private cd() {
    }

    /** The broadcast-order service's config. */
    public static class BroadcastConfig {
    }
}
