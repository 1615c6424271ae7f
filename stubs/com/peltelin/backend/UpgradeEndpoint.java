package com.peltelin.backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The app upgrade endpoints of the {@link LocalServer}: the server holds the newest release (its
 * version, title, notes and, if uploaded, its package). The check (dAppUpdate) compares the
 * version that the request carries with it and answers the release's data when it is newer, no
 * data when the app is up to date; the package is served at the release's download url, which
 * answers 404 when the server holds no package.
 */
public final class UpgradeEndpoint {

    private static final String STATE = "upgrade_release";

    /** A release as the server holds it; apk is the package's content, null when none is held. */
    public static final class Release {
        public final String version;
        public final String title;
        public final String notes;
        public final String apk;

        Release(String version, String title, String notes, String apk) {
            this.version = version;
            this.title = title;
            this.notes = notes;
            this.apk = apk;
        }
    }

    private UpgradeEndpoint() {
    }

    static void install(LocalServer server) {
        server.endpoint("dAppUpdate", UpgradeEndpoint::check);
    }

    /** Holds the newest release; with an apk its package is served too. */
    public static void release(LocalServer server, String version, String title, String notes, String apk) {
        release(server).set(new Release(version, title, notes, apk));
        if (apk != null) {
            server.endpoint(path(version), (request, s) -> apk);
        }
    }

    private static Object check(LocalServer.Request request, LocalServer server) {
        String version = request.param("version");
        if (version == null) {
            return LocalServer.error(10001, "version is required");
        }
        Release newest = release(server).get();
        if (newest == null || compare(newest.version, version) <= 0) {
            return LocalServer.ok(null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("version", newest.version);
        data.put("title", newest.title);
        data.put("content", newest.notes);
        data.put("download_url", server.baseUrl() + path(newest.version));
        return LocalServer.ok(data);
    }

    private static String path(String version) {
        return "/upgrade/driver-" + version + ".apk";
    }

    /** Compares dotted versions part by part as numbers ("1.10" is after "1.9"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static AtomicReference<Release> release(LocalServer server) {
        return server.state(STATE, AtomicReference::new);
    }
}
