/*
 * Posted task that performs the real dismissal through the base class method and discards any
 * exception that call throws.
 */
package com.kf.universal.base.dialog;

class DismissSuperTask implements Runnable {
    final BaseDialogFragment owner;

    DismissSuperTask(BaseDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.superDismissAllowingStateLoss();
        } catch (Exception e) {
            // ignore
        }
    }
}
