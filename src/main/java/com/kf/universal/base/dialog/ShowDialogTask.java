/*
 * Posted task that adds the dialog fragment under its tag. It does nothing once the manager has
 * saved state, since a commit then would throw. It also does nothing when the owner already holds
 * that tag, so repeated shows don't add it twice.
 */
package com.kf.universal.base.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

class ShowDialogTask implements Runnable {
    final BaseDialogFragment owner;
    final FragmentManager manager;
    final String tag;

    ShowDialogTask(BaseDialogFragment owner, FragmentManager manager, String tag) {
        this.owner = owner;
        this.manager = manager;
        this.tag = tag;
    }

    @Override
    public void run() {
        if (!manager.isStateSaved()) {
            Fragment fragment = manager.findFragmentByTag(tag);
            if (fragment != owner) {
                // A different dialog under the same tag is dismissed, so the new one takes its
                // place.
                if (fragment != null && fragment instanceof DialogFragment) {
                    ((DialogFragment) fragment).dismissAllowingStateLoss();
                }
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(owner, tag);
                transaction.commit();
            }
        }
    }
}
