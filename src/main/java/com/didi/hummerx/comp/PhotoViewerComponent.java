/*
 * Exposes HMXPhotoViewer to scripts under the name "PhotoViewer". Each instance wraps a new
 * HMXPhotoViewer built from fortythreeprcmqbtk.fortythreequbage(). invokePhotoViewer forwards
 * setSrc, show, hide and setClickEvent to it by method name. Every method returns null, and
 * unknown names are ignored.
 */
package com.didi.hummerx.comp;

import com.didi.hummer.core.engine.fortythreeprcmqbtk_2;
import com.didi.hummer.core.engine.fortythreevahzv;

public class PhotoViewerComponent extends com.didi.hummer.render.component.fortythreeprcmqbtk.fortythreevahzv {

    @Override
    protected Object fortythreedacqvkid(fortythreevahzv context, Object[] args) {
        return newInstance(context, args);
    }

    @Override
    protected Object fortythreeprcmqbtk(Object instance, String method, Object[] args) {
        return invokePhotoViewer((HMXPhotoViewer) instance, method, args);
    }

    @Override
    public String fortythreeprcmqbtk() {
        return "PhotoViewer";
    }

    protected HMXPhotoViewer newInstance(fortythreevahzv context, Object[] args) {
        return new HMXPhotoViewer(fortythreeprcmqbtk.fortythreequbage());
    }

    protected Object invokePhotoViewer(HMXPhotoViewer ins, String method, Object[] args) {
        Object ret = null;
        switch (method) {
            case "setSrc": {
                // A missing or null source becomes null. Other values go through String.valueOf,
                // so a number is passed as its text.
                String src = args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null;
                ins.setSrc(src);
                break;
            }
            case "show":
                ins.show();
                break;
            case "hide":
                ins.hide();
                break;
            case "setClickEvent": {
                // The click callback is optional; without one, null is handed to setClickEvent.
                fortythreeprcmqbtk_2 callback = args.length > 0 && args[0] != null ? (fortythreeprcmqbtk_2) args[0] : null;
                ins.setClickEvent(callback);
                break;
            }
        }
        return ret;
    }
}
