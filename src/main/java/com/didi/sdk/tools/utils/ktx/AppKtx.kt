package com.didi.sdk.tools.utils.ktx

import android.app.Application
import com.didi.sdk.business.api.ContextProviderService

/**
 * The running Application.
 */
fun getApp(): Application = ContextProviderService.getInstance().app
