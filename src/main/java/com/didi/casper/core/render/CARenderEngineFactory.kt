/*
 * Instantiates a render engine reflectively, reporting any thrown error and returning null on
 * failure or wrong type.
 */
package com.didi.casper.core.render

import com.didi.casper.core.base.protocol.CACasperEventReporter

/**
 * 创建渲染引擎实例
 */
internal fun newRenderEngineInstance(c: Class<*>?): CARenderEngineProtocol? {
    return kotlin.runCatching {
        (c?.newInstance() as? CARenderEngineProtocol)
    }.onFailure {
        CACasperEventReporter.reportError(it)
    }.getOrNull()
}
