package com.didi.sdk.tools.widgets.fortythreedacqvkid

import android.content.Context

/**
 * Lets callers supply their own loading dialog, chosen by whether the background should dim.
 */
interface KfLoadingDialogFactory {

    /**
     * 创建 KfLoadingDialog 实例
     * @param context Context
     * @param dimEnable loading 弹窗是否显示 dim 背景
     */
    fun create(context: Context, dimEnable: Boolean): KfLoadingDialog
}
