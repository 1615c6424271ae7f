/*
 * Exposes HMXKopHttpClient under the name "KopHttpClient" and has the same instance and dispatch
 * structure as the plain HTTP component. It supports only post, download and upload. Every branch
 * passes the inherited fortythreeprcmqbtk field and then converts the raw arguments into one
 * Request and two fortythreeprcmqbtk_2 values, using a Kop-specific type token for each method.
 * Calls never return a value to the caller.
 */
package com.didi.hummerx.comp;

import com.didi.hummer.core.engine.fortythreeprcmqbtk_2;
import com.didi.hummer.core.engine.fortythreevahzv;

public class KopHttpClientComponent extends com.didi.hummer.render.component.fortythreeprcmqbtk.fortythreevahzv {

    /**
     * The arguments are ignored and a fresh client is returned each time.
     */
    protected HMXKopHttpClient createKopHttpClient(fortythreevahzv ctx, Object[] args) {
        return new HMXKopHttpClient();
    }

    // the first argument of each call is the field inherited from the base component
    protected Object invokeMethod(HMXKopHttpClient o, String method, Object[] args) {
        // There is no "get" case here, so a get call falls to the default branch.
        switch (method) {
           case "post":
                // If the first argument is a String that passes either fortythreetizbapfg check,
                // it is converted with KopPostRequestTypeToken. Otherwise it is cast directly.
                HMXKopHttpClient.post(fortythreeprcmqbtk,
args.length > 0 ? (HMXKopHttpClient.Request) (args[0] instanceof String && (com.didi.hummer.core.fortythreeprcmqbtk.fortythreetizbapfg.fortythreevahzv(String.valueOf(args[0])) || com.didi.hummer.core.fortythreeprcmqbtk.fortythreetizbapfg.fortythreeifhdne(String.valueOf(args[0]))) ? com.didi.hummer.core.fortythreeprcmqbtk.fortythreetizbapfg.fortythreeprcmqbtk(String.valueOf(args[0]), new KopPostRequestTypeToken(this).getType()) : args[0]) : null,
args.length > 1 && args[1] != null ? (fortythreeprcmqbtk_2)args[1] : null,
args.length > 2 && args[2] != null ? (fortythreeprcmqbtk_2)args[2] : null
);
                break;
           case "download":
                // Same conversion, but with the download token, so that the converted type matches
                // what download expects.
                HMXKopHttpClient.download(fortythreeprcmqbtk,
args.length > 0 ? (HMXKopHttpClient.Request) (args[0] instanceof String && (com.didi.hummer.core.fortythreeprcmqbtk.fortythreetizbapfg.fortythreevahzv(String.valueOf(args[0])) || com.didi.hummer.core.fortythreeprcmqbtk.fortythreetizbapfg.fortythreeifhdne(String.valueOf(args[0]))) ? com.didi.hummer.core.fortythreeprcmqbtk.fortythreetizbapfg.fortythreeprcmqbtk(String.valueOf(args[0]), new KopDownloadRequestTypeToken(this).getType()) : args[0]) : null,
args.length > 1 && args[1] != null ? (fortythreeprcmqbtk_2)args[1] : null,
args.length > 2 && args[2] != null ? (fortythreeprcmqbtk_2)args[2] : null
);
                break;
           case "upload":
                // Same conversion with the upload token. Positions 1 and 2 become null when they
                // are absent.
                HMXKopHttpClient.upload(fortythreeprcmqbtk,
args.length > 0 ? (HMXKopHttpClient.Request) (args[0] instanceof String && (com.didi.hummer.core.fortythreeprcmqbtk.fortythreetizbapfg.fortythreevahzv(String.valueOf(args[0])) || com.didi.hummer.core.fortythreeprcmqbtk.fortythreetizbapfg.fortythreeifhdne(String.valueOf(args[0]))) ? com.didi.hummer.core.fortythreeprcmqbtk.fortythreetizbapfg.fortythreeprcmqbtk(String.valueOf(args[0]), new KopUploadRequestTypeToken(this).getType()) : args[0]) : null,
args.length > 1 && args[1] != null ? (fortythreeprcmqbtk_2)args[1] : null,
args.length > 2 && args[2] != null ? (fortythreeprcmqbtk_2)args[2] : null
);
                break;
           // Unrecognised method names are silently ignored.
           default:
                break;
        }
        return null;
    }

    @Override
    protected Object fortythreedacqvkid(fortythreevahzv ctx, Object[] args) {
        return createKopHttpClient(ctx, args);
    }

    @Override
    protected Object fortythreeprcmqbtk(Object o, String method, Object[] args) {
        // The cast fails with ClassCastException if the object is not an HMXKopHttpClient.
        return invokeMethod((HMXKopHttpClient) o, method, args);
    }

    @Override
    public String fortythreeprcmqbtk() {
        // This name is what identifies the component, so changing it breaks callers that use it.
        return "KopHttpClient";
    }
}
