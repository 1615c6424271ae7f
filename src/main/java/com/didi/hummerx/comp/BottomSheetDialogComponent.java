/*
 * Creates an HMXBottomSheetDialog per instance and routes method-name strings to it.
 * setContentView and setContentHeight read their first argument as a number, while show and
 * dismiss take no arguments. Any other name does nothing, and every call returns null.
 */
package com.didi.hummerx.comp;

public class BottomSheetDialogComponent extends com.didi.hummer.render.component.fortythreeprcmqbtk.fortythreevahzv {

    @Override
    protected Object fortythreedacqvkid(com.didi.hummer.core.engine.fortythreevahzv Engine, Object[] args) {
        return createDialog(Engine, args);
    }

    @Override
    protected Object fortythreeprcmqbtk(Object o, String method, Object[] args) {
        return invoke((HMXBottomSheetDialog) o, method, args);
    }

    protected HMXBottomSheetDialog createDialog(com.didi.hummer.core.engine.fortythreevahzv Engine, Object[] args) {
        // The dialog is built from fortythreeprcmqbtk.fortythreequbage(); neither the engine nor
        // the arguments are passed on.
        return new HMXBottomSheetDialog(fortythreeprcmqbtk.fortythreequbage());
    }

    protected Object invoke(HMXBottomSheetDialog dialog, String method, Object[] args) {
        switch (method) {
            case "setContentView":
                // A missing or null first argument gives id 0, and a non-Number one throws
                // ClassCastException. The id is resolved through
                // fortythreedacqvkid.fortythreeprcmqbtk and the result is cast to
                // fortythreebgrldlz.
                long viewId = args.length > 0 && args[0] != null ? ((Number) args[0]).longValue() : 0;
                dialog.setContentView((com.didi.hummer.render.component.fortythreeprcmqbtk.fortythreebgrldlz) fortythreedacqvkid.fortythreeprcmqbtk(viewId));
                break;
            case "setContentHeight":
                // Integer input widens to double, so 300 becomes 300.0; a missing or null argument
                // gives 0.
                double height = args.length > 0 && args[0] != null ? ((Number) args[0]).doubleValue() : 0;
                dialog.setContentHeight(height);
                break;
            case "show":
                dialog.show();
                break;
            case "dismiss":
                dialog.dismiss();
                break;
        }
        return null;
    }

    @Override
    public String fortythreeprcmqbtk() {
        return "BottomSheetDialog";
    }

}
