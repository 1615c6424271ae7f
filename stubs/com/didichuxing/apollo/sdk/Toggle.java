package com.didichuxing.apollo.sdk;

/**
 * Stub of the toggle that {@link ApolloSdk} hands out: isEnabled() is allow(), getConfig() the
 * experiment.
 */
public final class Toggle {

    private final IToggle toggle;

    Toggle(IToggle toggle) {
        this.toggle = toggle;
    }

    public boolean isEnabled() {
        return toggle.allow();
    }

    public IExperiment getConfig() {
        return toggle.getExperiment();
    }
}
