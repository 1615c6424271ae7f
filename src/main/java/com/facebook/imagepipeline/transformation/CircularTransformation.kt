package com.facebook.imagepipeline.transformation

/** Circular transformation for a bitmap. */
interface CircularTransformation
