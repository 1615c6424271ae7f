package com.didi.aoe.extensions.support.bitmap

import android.graphics.Bitmap
import android.os.Build

//获取实际图片size | byteCount：复用该图片内存复用 | allocationByteCount：图片实际内存占用
fun Bitmap.getCompatAllocationByteCount(): Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) allocationByteCount else byteCount
