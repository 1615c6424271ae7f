/*
 * Reports progress from engine.completed, and returns early if there is no callback or no counter.
 */
package com.didichuxing.sdk.alphaface.core.detect;

/**
 * 进度处理任务：进度回调
 */
class ProgressTask implements Runnable {

  final DetectEngine engine;

  ProgressTask(DetectEngine engine) {
    this.engine = engine;
  }

  @Override
  public void run() {
    if (engine.callback == null || engine.completed == null) {
      return;
    }
    // Integer division: completed 7, total 20 and batchSize 3 give percent 35 and times 2. A zero
    // total or batchSize throws.
    int percent = 100 * engine.completed.get() / engine.total; //百分比
    int times = engine.completed.get() / engine.batchSize; //已送检次数
    engine.callback.onProgress(percent, times);
  }
}
