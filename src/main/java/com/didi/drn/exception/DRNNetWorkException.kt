package com.didi.drn.exception

/**
 * 网络异常
 */
class DRNNetWorkException(msg: String) : DRNException(msg)
