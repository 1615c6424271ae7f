/*
 * Delivers a failure code to the engine's callback when run, and does nothing if no callback is
 * set at that moment.
 */
package com.didichuxing.sdk.alphaface.core.detect;

/**
 * 错误处理任务：识别失败回调
 */
class FailureTask implements Runnable {

  final DetectEngine engine;

  final int code;

  FailureTask(DetectEngine engine, int code) {
    this.engine = engine;
    this.code = code;
  }

  @Override
  public void run() {
    if (engine.callback != null) {
      engine.callback.onFailure(code);
    }
  }
}
