/*
 * Forwards a face-status code to the engine's callback when run, and does nothing if no callback
 * is set.
 */
package com.didichuxing.sdk.alphaface.core.detect;

/**
 * 状态处理任务：人脸状态回调
 */
class StatusTask implements Runnable {

  final DetectEngine engine;

  final int code;

  StatusTask(DetectEngine engine, int code) {
    this.engine = engine;
    this.code = code;
  }

  @Override
  public void run() {
    if (engine.callback != null) {
      engine.callback.onStatus(code);
    }
  }
}
