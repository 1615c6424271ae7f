package com.didichuxing.apollo.sdk;

/**
 * Stub of the Apollo SDK's second entry: the same local toggles as {@link Apollo}.
 */
public final class ApolloSdk {

    private ApolloSdk() {
    }

    public static Toggle getToggle(String name) {
        return new Toggle(Apollo.getToggle(name));
    }
}
