/*
 * Routes the four UniPay method names to an HMXUniPay. The two open methods take a JSON string,
 * which is parsed into a map, plus a script callback; the close methods take no arguments. Every
 * call returns null, since results reach the script only through the callback.
 */
package com.didi.hummerx.comp;

import java.util.Map;

public class UniPayComponent extends com.didi.hummer.render.component.fortythreeprcmqbtk.fortythreevahzv {

    @Override
    protected Object fortythreedacqvkid(com.didi.hummer.core.engine.fortythreevahzv Engine, Object[] args) {
        return createPay(Engine, args);
    }

    @Override
    protected Object fortythreeprcmqbtk(Object o, String method, Object[] args) {
        return invoke((HMXUniPay) o, method, args);
    }

    protected HMXUniPay createPay(com.didi.hummer.core.engine.fortythreevahzv Engine, Object[] args) {
        // This value must be a Context, because that is what the HMXUniPay constructor accepts.
        return new HMXUniPay(fortythreeprcmqbtk.fortythreequbage());
    }

    protected Object invoke(HMXUniPay pay, String method, Object[] args) {
        switch (method) {
            case "openUniPay":
                // args[0] must be a String; it is parsed with UniPayParamsTypeToken's type. A
                // missing value gives null params, which openUniPay answers with code -1.
                Map<String, Object> params = args.length > 0 && args[0] != null ? (Map<String, Object>) com.didi.hummer.core.fortythreeprcmqbtk.fortythreetizbapfg.fortythreeprcmqbtk((String) args[0], new UniPayParamsTypeToken().getType()) : null;
                com.didi.hummer.core.engine.fortythreeprcmqbtk_2 callback = args.length > 1 && args[1] != null ? (com.didi.hummer.core.engine.fortythreeprcmqbtk_2) args[1] : null;
                pay.openUniPay(params, callback);
                break;
            case "openUniPrepay":
                // This reuses the params and callback declared in the previous case, since all
                // cases of a switch share one scope; the parse uses UniPrepayParamsTypeToken
                // instead.
                params = args.length > 0 && args[0] != null ? (Map<String, Object>) com.didi.hummer.core.fortythreeprcmqbtk.fortythreetizbapfg.fortythreeprcmqbtk((String) args[0], new UniPrepayParamsTypeToken().getType()) : null;
                callback = args.length > 1 && args[1] != null ? (com.didi.hummer.core.engine.fortythreeprcmqbtk_2) args[1] : null;
                pay.openUniPrepay(params, callback);
                break;
            case "closePay":
                pay.closePay();
                break;
            case "closePrePay":
                pay.closePrePay();
                break;
        }
        return null;
    }

    @Override
    public String fortythreeprcmqbtk() {
        return "UniPay";
    }

}
