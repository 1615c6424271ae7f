/*
 * Routes the single "log" method name to the static HMXLogger.log, with tag, message and level
 * read by position from the arguments. Other names do nothing, and every call returns null.
 */
package com.didi.hummerx.comp;

public class LoggerComponent extends com.didi.hummer.render.component.fortythreeprcmqbtk.fortythreevahzv {

    @Override
    protected Object fortythreedacqvkid(com.didi.hummer.core.engine.fortythreevahzv Engine, Object[] args) {
        return createLogger(Engine, args);
    }

    @Override
    protected Object fortythreeprcmqbtk(Object o, String method, Object[] args) {
        return invoke((HMXLogger) o, method, args);
    }

    protected HMXLogger createLogger(com.didi.hummer.core.engine.fortythreevahzv Engine, Object[] args) {
        return new HMXLogger();
    }

    protected Object invoke(HMXLogger Logger, String method, Object[] args) {
        switch (method) {
            case "log":
                // A missing or null tag or message becomes null; other values are stringified, so
                // 42 becomes "42".
                String tag = args.length > 0 && args[0] != null ? String.valueOf(args[0]) : null;
                String msg = args.length > 1 && args[1] != null ? String.valueOf(args[1]) : null;
                // The level defaults to 0 and is truncated by intValue, so 3.7 becomes 3; a
                // non-Number throws ClassCastException.
                int level = args.length > 2 && args[2] != null ? ((Number) args[2]).intValue() : 0;
                HMXLogger.log(tag, msg, level);
                break;
        }
        return null;
    }

    @Override
    public String fortythreeprcmqbtk() {
        return "Logger";
    }

}
