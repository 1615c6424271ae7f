/*
 * Routes "call" to an HMXPhone built from fortythreeprcmqbtk.fortythreequbage(), passing a number
 * string and an optional script callback. Other method names do nothing and return null.
 */
package com.didi.hummerx.comp;

public class PhoneComponent extends com.didi.hummer.render.component.fortythreeprcmqbtk.fortythreevahzv {

    @Override
    protected Object fortythreedacqvkid(com.didi.hummer.core.engine.fortythreevahzv Engine, Object[] args) {
        return createPhone(Engine, args);
    }

    @Override
    protected Object fortythreeprcmqbtk(Object o, String method, Object[] args) {
        return invoke((HMXPhone) o, method, args);
    }

    protected HMXPhone createPhone(com.didi.hummer.core.engine.fortythreevahzv Engine, Object[] args) {
        return new HMXPhone(fortythreeprcmqbtk.fortythreequbage());
    }

    protected Object invoke(HMXPhone phone, String method, Object[] args) {
        switch (method) {
            case "call":
                // The number is stringified, so a numeric 12345 arrives as "12345"; a missing or
                // null argument gives null, which HMXPhone.call receives as is.
                String number = args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null;
                // A second argument that is not a callback object throws ClassCastException; a
                // missing or null one passes null.
                com.didi.hummer.core.engine.fortythreeprcmqbtk_2 callback = args.length > 1 && args[1] != null ? (com.didi.hummer.core.engine.fortythreeprcmqbtk_2) args[1] : null;
                phone.call(number, callback);
                break;
        }
        return null;
    }

    @Override
    public String fortythreeprcmqbtk() {
        return "Phone";
    }

}
