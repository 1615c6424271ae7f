/*
 * Exposes one script method, cleanAllAppData, under the name "Cleaner". invokeCleaner ignores the
 * HMXCleaner instance and the arguments and calls the static HMXCleaner.cleanAllAppData with
 * fortythreeprcmqbtk.fortythreequbage(). Any other method name does nothing and returns null.
 */
package com.didi.hummerx.comp;

import com.didi.hummer.core.engine.fortythreevahzv;

public class CleanerComponent extends com.didi.hummer.render.component.fortythreeprcmqbtk.fortythreevahzv {

  @Override
  protected Object fortythreedacqvkid(fortythreevahzv context, Object[] args) {
    return newInstance(context, args);
  }

  @Override
  protected Object fortythreeprcmqbtk(Object instance, String method, Object[] args) {
    return invokeCleaner((HMXCleaner) instance, method, args);
  }

  @Override
  public String fortythreeprcmqbtk() {
    return "Cleaner";
  }

  protected HMXCleaner newInstance(fortythreevahzv context, Object[] args) {
    return new HMXCleaner();
  }

  protected Object invokeCleaner(HMXCleaner ins, String method, Object[] args) {
    Object ret = null;
    switch (method) {
      case "cleanAllAppData":
        HMXCleaner.cleanAllAppData(fortythreeprcmqbtk.fortythreequbage());
        break;
    }

    return ret;
  }
}
