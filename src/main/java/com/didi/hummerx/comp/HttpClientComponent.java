/*
 * Exposes HMXHttpClient under the name "HttpClient" through three base-class overrides:
 * fortythreedacqvkid builds an instance, fortythreeprcmqbtk(Object, String, Object[]) dispatches a
 * method call by name, and fortythreeprcmqbtk() returns the name. Dispatch goes through
 * invokeMethod, which turns the raw argument array into one Request and two fortythreeprcmqbtk_2
 * values and calls the matching static HMXHttpClient method. No branch uses the instance passed
 * in, and every call returns null.
 */
package com.didi.hummerx.comp;

import com.didi.hummer.core.engine.fortythreeprcmqbtk_2;
import com.didi.hummer.core.engine.fortythreevahzv;

public class HttpClientComponent extends com.didi.hummer.render.component.fortythreeprcmqbtk.fortythreevahzv {

    /**
     * ctx and args are ignored, so each call yields a new client with default state.
     */
    protected HMXHttpClient createHttpClient(fortythreevahzv ctx, Object[] args) {
        return new HMXHttpClient();
    }

    protected Object invokeMethod(HMXHttpClient o, String method, Object[] args) {
        switch (method) {
           case "get":
                // A String first argument that fortythreetizbapfg.fortythreevahzv or
                // fortythreeifhdne accepts is converted with the Request type token. Any other
                // first argument is cast as it stands, so null stays null. Missing or null
                // trailing arguments become null, so a one-element array gives (request, null,
                // null).
                HMXHttpClient.get(args.length > 0 ? (HMXHttpClient.Request) (args[0] instanceof String && (com.didi.hummer.core.fortythreeprcmqbtk.fortythreetizbapfg.fortythreevahzv(String.valueOf(args[0])) || com.didi.hummer.core.fortythreeprcmqbtk.fortythreetizbapfg.fortythreeifhdne(String.valueOf(args[0]))) ? com.didi.hummer.core.fortythreeprcmqbtk.fortythreetizbapfg.fortythreeprcmqbtk(String.valueOf(args[0]), new HttpGetRequestTypeToken(this).getType()) : args[0]) : null,
args.length > 1 && args[1] != null ? (fortythreeprcmqbtk_2)args[1] : null,
args.length > 2 && args[2] != null ? (fortythreeprcmqbtk_2)args[2] : null
);
                break;
           case "post":
                HMXHttpClient.post(args.length > 0 ? (HMXHttpClient.Request) (args[0] instanceof String && (com.didi.hummer.core.fortythreeprcmqbtk.fortythreetizbapfg.fortythreevahzv(String.valueOf(args[0])) || com.didi.hummer.core.fortythreeprcmqbtk.fortythreetizbapfg.fortythreeifhdne(String.valueOf(args[0]))) ? com.didi.hummer.core.fortythreeprcmqbtk.fortythreetizbapfg.fortythreeprcmqbtk(String.valueOf(args[0]), new HttpPostRequestTypeToken(this).getType()) : args[0]) : null,
args.length > 1 && args[1] != null ? (fortythreeprcmqbtk_2)args[1] : null,
args.length > 2 && args[2] != null ? (fortythreeprcmqbtk_2)args[2] : null
);
                break;
           // This is the only branch here that passes the inherited fortythreeprcmqbtk field. The
           // first argument is converted the same way as for get, using the download token.
           case "download":
                // download also takes the field inherited from the base component
                HMXHttpClient.download(fortythreeprcmqbtk,
args.length > 0 ? (HMXHttpClient.Request) (args[0] instanceof String && (com.didi.hummer.core.fortythreeprcmqbtk.fortythreetizbapfg.fortythreevahzv(String.valueOf(args[0])) || com.didi.hummer.core.fortythreeprcmqbtk.fortythreetizbapfg.fortythreeifhdne(String.valueOf(args[0]))) ? com.didi.hummer.core.fortythreeprcmqbtk.fortythreetizbapfg.fortythreeprcmqbtk(String.valueOf(args[0]), new HttpDownloadRequestTypeToken(this).getType()) : args[0]) : null,
args.length > 1 && args[1] != null ? (fortythreeprcmqbtk_2)args[1] : null,
args.length > 2 && args[2] != null ? (fortythreeprcmqbtk_2)args[2] : null
);
                break;
           case "upload":
                HMXHttpClient.upload(args.length > 0 ? (HMXHttpClient.Request) (args[0] instanceof String && (com.didi.hummer.core.fortythreeprcmqbtk.fortythreetizbapfg.fortythreevahzv(String.valueOf(args[0])) || com.didi.hummer.core.fortythreeprcmqbtk.fortythreetizbapfg.fortythreeifhdne(String.valueOf(args[0]))) ? com.didi.hummer.core.fortythreeprcmqbtk.fortythreetizbapfg.fortythreeprcmqbtk(String.valueOf(args[0]), new HttpUploadRequestTypeToken(this).getType()) : args[0]) : null,
args.length > 1 && args[1] != null ? (fortythreeprcmqbtk_2)args[1] : null,
args.length > 2 && args[2] != null ? (fortythreeprcmqbtk_2)args[2] : null
);
                break;
           // Unknown names such as "put" call nothing and fall through to the null return.
           default:
                break;
        }
        return null;
    }

    @Override
    protected Object fortythreedacqvkid(fortythreevahzv ctx, Object[] args) {
        return createHttpClient(ctx, args);
    }

    @Override
    protected Object fortythreeprcmqbtk(Object o, String method, Object[] args) {
        return invokeMethod((HMXHttpClient) o, method, args);
    }

    @Override
    public String fortythreeprcmqbtk() {
        return "HttpClient";
    }
}
