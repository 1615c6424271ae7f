/*
 * Routes listener, data and selection calls to an HMXWheelView. Unlike the sibling components, the
 * view receives the fortythreeprcmqbtk field itself together with the engine. Other method names
 * do nothing, and every call returns null.
 */
package com.didi.hummerx.comp;

import java.util.List;

public class WheelViewComponent extends com.didi.hummer.render.component.fortythreeprcmqbtk.fortythreevahzv {

    @Override
    protected Object fortythreedacqvkid(com.didi.hummer.core.engine.fortythreevahzv Engine, Object[] args) {
        return createView(Engine, args);
    }

    @Override
    protected Object fortythreeprcmqbtk(Object o, String method, Object[] args) {
        return invoke((HMXWheelView) o, method, args);
    }

    protected HMXWheelView createView(com.didi.hummer.core.engine.fortythreevahzv Engine, Object[] args) {
        return new HMXWheelView(fortythreeprcmqbtk, Engine);
    }

    protected Object invoke(HMXWheelView view, String method, Object[] args) {
        switch (method) {
            case "setOnItemSelectedListener":
                // Only the length is checked, so a null argument passes through as a null
                // listener; a non-callback value throws ClassCastException.
                view.setOnItemSelectedListener((com.didi.hummer.core.engine.fortythreeprcmqbtk_2) (args.length > 0 ? args[0] : null));
                break;
            case "setData":
                // Data arrives as a JSON string and is parsed as List<String> with
                // ListStringTypeToken; a missing or null argument gives a null list.
                List<String> dataList = args.length > 0 && args[0] != null ? (List<String>) com.didi.hummer.core.fortythreeprcmqbtk.fortythreetizbapfg.fortythreeprcmqbtk((String) args[0], new ListStringTypeToken().getType()) : null;
                view.setData(dataList);
                break;
            case "setSelectedPosition":
                // The position defaults to 0 and is truncated by intValue, so 2.9 is passed as 2.
                int position = args.length > 0 && args[0] != null ? ((Number) args[0]).intValue() : 0;
                view.setSelectedPosition(position);
                break;
        }
        return null;
    }

    @Override
    public String fortythreeprcmqbtk() {
        return "WheelView";
    }

}
