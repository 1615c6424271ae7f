package com.didi.drn.exception

/**
 *  代表JS致命异常
 */
open class DRNFatalException(msg: String) : DRNException(msg)
