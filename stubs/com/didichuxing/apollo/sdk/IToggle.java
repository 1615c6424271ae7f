package com.didichuxing.apollo.sdk;

import java.util.Map;

/**
 * Stub of an Apollo toggle: whether it is on and its experiment parameters.
 */
public class IToggle {

    private final boolean allow;
    private final IExperiment experiment;

    IToggle(boolean allow, Map<String, ?> params) {
        this.allow = allow;
        this.experiment = new IExperiment(params);
    }

    public boolean allow() {
        return allow;
    }

    public IExperiment getExperiment() {
        return experiment;
    }
}
