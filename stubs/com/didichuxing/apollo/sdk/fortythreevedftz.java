package com.didichuxing.apollo.sdk;

/**
 * Stub of an Apollo toggle under its obfuscated name: fortythreedacqvkid() is allow(),
 * fortythreevahzv() the experiment.
 */
public final class fortythreevedftz {

    private final IToggle toggle;

    fortythreevedftz(IToggle toggle) {
        this.toggle = toggle;
    }

    public boolean fortythreedacqvkid() {
        return toggle.allow();
    }

    public IExperiment fortythreevahzv() {
        return toggle.getExperiment();
    }
}
