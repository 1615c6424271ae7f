/*
 * Settings holder whose private fields are set only through the nested Builder; the Builder writes
 * into one instance and build returns that same instance.
 */
package com.didichuxing.sdk.alphaface;

import android.content.Context;

/**
 * AlphaFace 初始化配置
 */
public class AlphaFaceConfig {

  private boolean debug;
  private Context context;

  private AlphaFaceConfig() {}

  public boolean getDebug() {
    return debug;
  }

  public Context getContext() {
    return context;
  }

  public static class Builder {

    private AlphaFaceConfig config;

    public Builder() {
      config = new AlphaFaceConfig();
    }

    public Builder setDebug(boolean debug) {
      config.debug = debug;
      return this;
    }

    public AlphaFaceConfig.Builder setContext(Context context) {
      // Keeps the application context, so passing null here throws a NullPointerException.
      config.context = context.getApplicationContext();
      return this;
    }

    public AlphaFaceConfig build() {
      return config;
    }
  }
}
