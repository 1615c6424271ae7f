/*
 * Ends a detection round in one of two ways: it delivers the engine's candidates through
 * onComplete, or it calls onPrepare and posts a NextTask after engine.delay for another round. A
 * retry happens only when the list is non-empty and its first candidate's score is not exactly 1.
 */
package com.didichuxing.sdk.alphaface.core.detect;

import com.didichuxing.sdk.alphaface.utils.TaskExecutor;
import java.util.List;

/**
 * 可信度检查任务：检验识别结果进行最终结果回调
 */
class CheckTask implements Runnable {

  final DetectEngine engine;

  CheckTask(DetectEngine engine) {
    this.engine = engine;
  }

  @Override
  public void run() {
    if (engine.callback == null) {
      return;
    }
    // Checked before the increment: with maxRetries 2, two retries happen and the third run
    // completes whatever the score.
    if (engine.retryCount >= engine.maxRetries) {
      // 回调最终结果
      engine.callback.onComplete(engine.requestId, engine.candidates, engine.costMs,
          engine.frameCount);
      return;
    }
    engine.retryCount++;
    final List<DetectEngine.Candidate> candidates = engine.candidates;
    if (candidates != null && candidates.size() > 0) {
      final DetectEngine.Candidate candidate = candidates.get(0);
      if (Double.compare(candidate.score, 1d) != 0) {
        engine.callback.onPrepare();
        TaskExecutor.execute(engine.delay, new NextTask(this));
      } else {
        // 回调最终结果
        engine.callback.onComplete(engine.requestId, engine.candidates, engine.costMs,
            engine.frameCount);
      }
    } else {
      // 回调最终结果
      engine.callback.onComplete(engine.requestId, engine.candidates, engine.costMs,
          engine.frameCount);
    }
  }
}
