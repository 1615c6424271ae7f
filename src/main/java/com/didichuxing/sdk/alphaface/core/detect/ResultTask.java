/*
 * Passes one detection result, fixed at construction, to the engine's callback when run, and skips
 * it if the callback is null then.
 */
package com.didichuxing.sdk.alphaface.core.detect;

/**
 * 结果处理任务：识别结果回调
 */
class ResultTask implements Runnable {

  final DetectEngine engine;

  final DetectEngine.Result result;

  ResultTask(DetectEngine engine, DetectEngine.Result result) {
    this.engine = engine;
    this.result = result;
  }

  @Override
  public void run() {
    if (engine.callback != null) {
      engine.callback.onResult(result);
    }
  }
}
