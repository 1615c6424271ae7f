package com.didi.sdk.business.api;

/**
 * Opens a mini program by its url. No applet engine here: the url goes to the web page service.
 */
public class AppletService {

    private static final AppletService INSTANCE = new AppletService();

    public static AppletService getInstance() {
        return INSTANCE;
    }

    public void launchApplet(String url) {
        // A null or empty url is dropped without notice; the page opens on the top activity, else
        // on the application.
        if (url != null && !url.isEmpty()) {
            WebServiceProvider.getInstance().openUrl(ContextProviderService.getInstance().getContext(), url);
        }
    }
}
