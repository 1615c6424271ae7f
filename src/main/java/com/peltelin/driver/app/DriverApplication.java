package com.peltelin.driver.app;

import android.app.Application;
import android.content.pm.PackageManager;

import com.didi.sdk.business.api.AppStateServiceProvider;
import com.didi.sdk.business.api.ContextProviderService;
import com.didi.sdk.foundation.push.didi.DiPushCenter;
import com.didi.sdk.foundation.push.thirdparty.ThirdPartyPushCenter;
import com.peltelin.driver.order_serving.StatusBroadcaster;
import com.peltelin.driver.util.SignChecker;

/**
 * The app's Application: checks the APK signature first, then starts what runs for the whole app.
 */
public class DriverApplication extends Application {

    /** The app's build flavor; SignChecker holds the signature expected for it. */
    public static final String FLAVOR = "seven";

    private static DriverApplication sInstance;

    public static DriverApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance works for what the steps below run. It is null before
        // onCreate.
        sInstance = this;
        // Initialised before the check, so the context provider is ready even when the check stops
        // startup.
        ContextProviderService.getInstance().init(this);
        if (!new SignChecker(this, FLAVOR).checkValid(this)) {
            // The warning dialog is up and ends the process: nothing else starts.
            return;
        }
        StatusBroadcaster.register(this);
        // Each push center is initialised before it starts.
        DiPushCenter.INSTANCE.init(this);
        DiPushCenter.INSTANCE.start();
        ThirdPartyPushCenter.INSTANCE.init(this);
        ThirdPartyPushCenter.INSTANCE.start();
    }

    /** Whether one of the app's activities is started, that is, the app is in the foreground. */
    public boolean isActive() {
        return !AppStateServiceProvider.getInstance().isInBackground();
    }

    public int getAppVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 stands for an unknown version when the package lookup fails.
            return 0;
        }
    }
}
