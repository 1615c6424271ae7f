/*
 * Bridges script calls to HMXApollo under the name "Apollo": the create override calls
 * newInstance, which builds a new HMXApollo and ignores the context and arguments. The call
 * override casts the instance and hands the method name and arguments to invokeApollo.
 * invokeApollo reads positional arguments defensively and calls static HMXApollo methods, so the
 * instance itself is never used.
 */
package com.didi.hummerx.comp;

import com.didi.hummer.core.engine.fortythreevahzv;
import com.didi.hummer.core.fortythreeprcmqbtk.fortythreetizbapfg;

public class ApolloComponent extends com.didi.hummer.render.component.fortythreeprcmqbtk.fortythreevahzv {

    @Override
    protected Object fortythreedacqvkid(fortythreevahzv context, Object[] args) {
        return newInstance(context, args);
    }

    @Override
    protected Object fortythreeprcmqbtk(Object ins, String method, Object[] args) {
        return invokeApollo((HMXApollo) ins, method, args);
    }

    protected HMXApollo newInstance(fortythreevahzv context, Object[] args) {
        return new HMXApollo();
    }

    /**
     * Unknown method names match no case and return null.
     */
    protected Object invokeApollo(HMXApollo ins, String method, Object[] args) {
        Object ret = null;
        switch (method) {
            case "isApolloAllowed": {
                // A missing or null group becomes null; any other value goes through
                // String.valueOf, so the number 3 becomes "3".
                String group = args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null;
                ret = HMXApollo.isApolloAllowed(group);
                break;
            }
            case "readApolloParam": {
                String group = args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null;
                String param = args.length > 1 && args[1] != null ? String.valueOf(args[1]) : null;
                Object defaultObj = null;
                // The default is optional and stays null with two arguments. A String passing
                // either fortythreetizbapfg check is converted by
                // fortythreetizbapfg.fortythreeprcmqbtk into the ApolloParamTypeToken type. Any
                // other value is passed on unchanged.
                if (args.length > 2) {
                    if (args[2] instanceof String && (fortythreetizbapfg.fortythreevahzv((String) args[2]) || fortythreetizbapfg.fortythreeifhdne((String) args[2]))) {
                        defaultObj = fortythreetizbapfg.fortythreeprcmqbtk((String) args[2], new ApolloParamTypeToken(this).getType());
                    } else {
                        defaultObj = args[2];
                    }
                }
                ret = HMXApollo.readApolloParam(group, param, defaultObj);
                break;
            }
        }
        return ret;
    }

    @Override
    public String fortythreeprcmqbtk() {
        return "Apollo";
    }


}
