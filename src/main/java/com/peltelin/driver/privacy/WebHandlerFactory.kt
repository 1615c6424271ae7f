package com.peltelin.driver.privacy

import webhandler.WebHandler

/**
 * 为 PrivacyProtocolManager 的 webHandler 延迟初始化，每次调用创建新的 WebHandler 实例。
 */
internal object WebHandlerFactory : (() -> WebHandler) {
    /**
     * Each invoke builds a fresh WebHandler; callers must cache it themselves.
     */
    override fun invoke(): WebHandler {
        return WebHandler()
    }
}
