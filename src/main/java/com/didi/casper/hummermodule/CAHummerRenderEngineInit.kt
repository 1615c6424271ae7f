/*
 * Initialises the Hummer runtime with the context from CAScreenUtil, registers a HummerTracker
 * labelled "Casper" and builds the config under the "CasperNamespace" namespace.
 */
package com.didi.casper.hummermodule

import com.didi.casper.core.base.util.CAScreenUtil
import com.didi.hummer.Hummer
import com.didi.hummer.HummerConfig
import com.didi.hummer.trace.HummerTracker

/**
 * 初始化Hummer基础环境，主要是初始化CasperNamespace
 */
fun initCasperNamespace() {
    Hummer.init(
        CAScreenUtil.getContext(), HummerConfig.Builder()
            .addTracker(
                HummerTracker(
                    "Casper",
                    "1.0.0"
                )
            )
            .setNamespace("CasperNamespace")
            .build()
    )
}
