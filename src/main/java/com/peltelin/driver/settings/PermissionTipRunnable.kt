package com.peltelin.driver.settings

import com.didi.sdk.business.api.ToastService

/**
 * Runnable that shows a toast when jumping to the permission settings failed.
 */
class PermissionTipRunnable(private val permissionItem: PermissionManageActivity.PermissionItem) : Runnable {
    override fun run() {
        // The text around the item description comes from unicode escapes; only the description
        // varies per permission.
        ToastService.getInstance().showToast("\u8df3\u8f6c\u5931\u8d25\uff0c\u8bf7\u524d\u5f80\u8bbe\u7f6e\u5f00\u542f" + permissionItem.desc + "\u6743\u9650")
    }
}
