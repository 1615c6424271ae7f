package com.didi.drn.exception

/**
 * 代表超时类异常
 */
class DRNTimeOutException(msg: String) : DRNFatalException(msg)
