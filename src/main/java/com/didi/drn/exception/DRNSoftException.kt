package com.didi.drn.exception

/**
 * 代表JS软异常
 */
class DRNSoftException(msg: String) : DRNException(msg)
