/*
 * Launcher activity that places the home fragment in main_container and keeps a static reference
 * to its live instance. On first creation only, it adds the fragment synchronously and starts an
 * update check.
 */
package com.peltelin.driver.home.main;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.peltelin.driver.R;
import com.peltelin.driver.home.component.mainview.HomeFragment;
import com.peltelin.driver.other.upgrade.UpgradeManager;

/**
 * The launcher: hosts the home screen in R.id.main_container.
 */
public class MainActivity extends FragmentActivity {

    private static MainActivity sInstance;

    public static MainActivity getInstance() {
        return sInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout and fragment are created, so code running during their setup can
        // already reach the instance.
        sInstance = this;
        setContentView(R.layout.activity_main);
        // a recreated activity gets its fragment back from the saved state
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_container, new HomeFragment())
                    .commitNow();
            // Skipped on recreation, so the update check runs once per fresh launch of this
            // activity.
            new UpgradeManager(this).checkUpdate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if no newer instance has replaced it, so a recreated activity's reference
        // survives the old one's destruction.
        if (sInstance == this) {
            sInstance = null;
        }
    }
}
