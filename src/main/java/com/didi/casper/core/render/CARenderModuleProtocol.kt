/*
 * Declares a render module hook whose initTask does nothing by default.
 */
package com.didi.casper.core.render

interface CARenderModuleProtocol {
    fun initTask() {

    }
}
