/*
 * Captures one frame's data and parameters at construction and passes them unchanged to
 * engine.detect when run.
 */
package com.didichuxing.sdk.alphaface.core.detect;

import android.util.Log;
import com.didichuxing.sdk.alphaface.AlphaFace;

/**
 * 识别任务：执行检测
 */
class DetectTask implements Runnable {

  final DetectEngine engine;

  final byte[] data;

  final int width;

  final int height;

  final int rotation;

  final int mode;

  final float scale;

  final float offsetX;

  final float offsetY;

  DetectTask(
      DetectEngine engine,
      byte[] data,
      int width,
      int height,
      int rotation,
      int mode,
      float scale,
      float offsetX,
      float offsetY) {
    this.engine = engine;
    this.data = data;
    this.width = width;
    this.height = height;
    this.rotation = rotation;
    this.mode = mode;
    this.scale = scale;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
  }

  @Override
  public void run() {
    // Any Throwable, Errors included, is caught, logged and passed to AlphaFace.reportError, so a
    // failed frame does not escape run. Nothing is sent to the engine callback.
    try {
      engine.detect(data, width, height, rotation, mode, scale, offsetX, offsetY);
    } catch (Throwable e) {
      Log.e("BioassayManager", "realDetect : ", e);
      AlphaFace.reportError(e);
    }
  }
}
