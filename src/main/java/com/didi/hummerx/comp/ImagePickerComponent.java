/*
 * Exposes HMXImagePicker to scripts under the name "ImagePicker". Each component instance gets a
 * new HMXImagePicker built from fortythreeprcmqbtk.fortythreequbage(). invokeImagePicker forwards
 * setMaxSize, pickImage and takePhoto to it by name. All three return null to the script, so any
 * picked path can reach the script only through the callback argument.
 */
package com.didi.hummerx.comp;

import com.didi.hummer.core.engine.fortythreeprcmqbtk_2;
import com.didi.hummer.core.engine.fortythreevahzv;

/**
 * 相册 //
 * <p>
 * hummerx.ImagePicker.pickImage(data) // data(filePath照片的localPath)
 * hummerx.ImagePicker.setMaxSize(1024 * 1024) // 入口图片的压缩
 * hummerx.ImagePicker.takePhoto(data) // data(filePath照片的localPath)
 */

public class ImagePickerComponent extends com.didi.hummer.render.component.fortythreeprcmqbtk.fortythreevahzv {


  @Override
  protected Object fortythreedacqvkid(fortythreevahzv context, Object[] args) {
    return newInstance(context, args);
  }

  @Override
  protected Object fortythreeprcmqbtk(Object instance, String method, Object[] args) {
    return invokeImagePicker((HMXImagePicker) instance, method, args);
  }

  @Override
  public String fortythreeprcmqbtk() {
    return "ImagePicker";
  }

  protected HMXImagePicker newInstance(fortythreevahzv context, Object[] args) {
    return new HMXImagePicker(fortythreeprcmqbtk.fortythreequbage());
  }

  protected Object invokeImagePicker(HMXImagePicker ins, String method, Object[] args) {
    Object ret = null;
    switch (method) {
      case "setMaxSize":
        // A missing or null size becomes 0, and intValue truncates fractions, so 1024.9 gives
        // 1024.
        int maxSize = args.length > 0 && args[0] != null ? ((Number) args[0]).intValue() : 0;
        ins.setMaxSize(maxSize);
        break;
      case "pickImage":
        // pickImage and takePhoto each take an optional first-argument callback and pass null to
        // HMXImagePicker when it is absent.
        fortythreeprcmqbtk_2 pickCallback =
          args.length > 0 && args[0] != null ? (fortythreeprcmqbtk_2) args[0] : null;

        ins.pickImage(pickCallback);
        break;
      case "takePhoto":
        fortythreeprcmqbtk_2 photoCallback =
                args.length > 0 && args[0] != null ? (fortythreeprcmqbtk_2) args[0] : null;

        ins.takePhoto(photoCallback);
        break;
    }

    return ret;
  }
}
