/*
 * Static entry point that keeps an application-level Context taken from the config and forwards
 * init and the result callback to the AlphaFaceCore singleton. It also holds one process-wide
 * error listener that reportError notifies, so errors reported before setErrorListener is called
 * are dropped.
 */
package com.didichuxing.sdk.alphaface;

import android.app.Application;
import android.content.Context;
import com.didichuxing.sdk.alphaface.core.AlphaFaceCore;
import com.didichuxing.sdk.alphaface.utils.ErrorListener;

/**
 *
 * alpha切脸SDK
 *
 */
public class AlphaFace {

  // alpha切脸模型文件的存放目录
  public final static String MODEL_DIR =  "dfalpha_models";
  /**
   * 全局应用的Context实例
   */
  public static Context context;

  public static void init(AlphaFaceConfig config) {
    if (config != null) {
      Context context = config.getContext();
      if (context != null) {
        // An Application is already app-scoped; any other Context is replaced by its application
        // context so the static field does not hold an Activity.
        if (context instanceof Application) {
          AlphaFace.context = context;
        } else {
          AlphaFace.context = context.getApplicationContext();
        }
      }
    }
    // Runs even when config or its Context is null, so the core receives the config unchanged.
    AlphaFaceCore.getInstance().init(config);
  }

  public static void warmUp() {
  }

  public static void setCallback(Callback2 callback) {
    AlphaFaceCore.getInstance().setCallback(callback);
  }

  private static ErrorListener errorListener;

  /**
   * 设置异常错误监听器
   *
   * @param errorListener 错误监听器
   */
  public static void setErrorListener(ErrorListener errorListener) {
    AlphaFace.errorListener = errorListener;
  }

  /**
   * 发送异常告警
   *
   * @param e 异常
   */
  public static void reportError(Throwable e) {
    if (errorListener != null) {
      errorListener.onError(e);
    }
  }

  public interface Callback2 {
    /**
     * 成功码
     */
    int CODE_SUCCESS = 100000;

    /**
     * 失败码
     */
    int CODE_FAILURE = 100001;

    void onResult(int errCode, String result);
  }
}
