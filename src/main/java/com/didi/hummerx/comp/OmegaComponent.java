/*
 * Exposes HMXOmega under the name "Omega" and forwards trackEvent and trackError to static
 * HMXOmega methods. String arguments are normalised with String.valueOf, and a trailing map
 * argument is rebuilt from a String by fortythreetizbapfg.fortythreeprcmqbtk with a Map type
 * token. Nothing is returned.
 */
package com.didi.hummerx.comp;

import com.didi.hummer.core.engine.fortythreevahzv;

import java.util.Map;

public class OmegaComponent extends com.didi.hummer.render.component.fortythreeprcmqbtk.fortythreevahzv {

    protected HMXOmega createOmega(fortythreevahzv ctx, Object[] args) {
        return new HMXOmega();
    }

    protected Object invokeMethod(HMXOmega o, String method, Object[] args) {
        switch (method) {
           case "trackEvent":
                // args[1] must be a String because of the (String) cast, and any other type throws
                // ClassCastException. Only the event name goes through String.valueOf, so a
                // numeric 7 becomes "7".
                HMXOmega.trackEvent(args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null,
args.length > 1 && args[1] != null ? (Map) com.didi.hummer.core.fortythreeprcmqbtk.fortythreetizbapfg.fortythreeprcmqbtk((String) args[1], new TrackEventMapTypeToken(this).getType()) : null
);
                break;
           case "trackError":
                // The first five positions become strings or null, and only position 5 is parsed
                // into a Map. A call with three arguments therefore passes nulls for the last
                // three parameters.
                HMXOmega.trackError(args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null,
args.length > 1 && args[1] != null ? String.valueOf(args[1]) : null,
args.length > 2 && args[2] != null ? String.valueOf(args[2]) : null,
args.length > 3 && args[3] != null ? String.valueOf(args[3]) : null,
args.length > 4 && args[4] != null ? String.valueOf(args[4]) : null,
args.length > 5 && args[5] != null ? (Map) com.didi.hummer.core.fortythreeprcmqbtk.fortythreetizbapfg.fortythreeprcmqbtk((String) args[5], new TrackErrorMapTypeToken(this).getType()) : null
);
                break;
           // Other names do nothing.
           default:
                break;
        }
        return null;
    }

    @Override
    protected Object fortythreedacqvkid(fortythreevahzv ctx, Object[] args) {
        return createOmega(ctx, args);
    }

    @Override
    protected Object fortythreeprcmqbtk(Object o, String method, Object[] args) {
        return invokeMethod((HMXOmega) o, method, args);
    }

    @Override
    public String fortythreeprcmqbtk() {
        return "Omega";
    }
}
