/*
 * Tears down detection: drops every pending handler callback and message, releases the
 * AlphaFaceCore singleton, then quits the engine thread if there is one.
 */
package com.didichuxing.sdk.alphaface.core.detect;

import com.didichuxing.sdk.alphaface.core.AlphaFaceCore;

/**
 * 释放任务：清理回调、释放引擎并退出线程
 */
class ShutdownTask implements Runnable {

  final DetectEngine engine;

  ShutdownTask(DetectEngine engine) {
    this.engine = engine;
  }

  @Override
  public void run() {
    engine.handler.removeCallbacksAndMessages(null);
    AlphaFaceCore.getInstance().release();
    if (engine.thread != null) {
      engine.thread.quit();
    }
  }
}
