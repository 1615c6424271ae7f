/*
 * Starts another detection round through detectNext on the CheckTask's engine.
 */
package com.didichuxing.sdk.alphaface.core.detect;

/**
 * 下一轮识别任务：重试回调
 */
class NextTask implements Runnable {

  final CheckTask task;

  NextTask(CheckTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    task.engine.detectNext();
  }
}
