/*
 * Maps script calls on a "Banner" onto an HMXBanner. The create override builds the HMXBanner from
 * the inherited fortythreeprcmqbtk field and the context. The call override casts the instance and
 * dispatches by method name in invokeBanner. Every handled method returns null: one sets the data,
 * one sets the current item, and five register listener callbacks, each taking its first argument
 * after conversion.
 */
package com.didi.hummerx.comp;

import com.didi.hummer.core.engine.fortythreeprcmqbtk_2;
import com.didi.hummer.core.engine.fortythreevahzv;
import com.didi.hummer.core.fortythreeprcmqbtk.fortythreetizbapfg;

import java.util.List;

public class BannerComponent extends com.didi.hummer.render.component.fortythreeprcmqbtk.fortythreevahzv {

    @Override
    protected Object fortythreedacqvkid(fortythreevahzv context, Object[] args) {
        return newInstance(context, args);
    }

    @Override
    protected Object fortythreeprcmqbtk(Object ins, String method, Object[] args) {
        return invokeBanner((HMXBanner) ins, method, args);
    }

    protected HMXBanner newInstance(fortythreevahzv context, Object[] args) {
        return new HMXBanner(fortythreeprcmqbtk, context);
    }

    protected Object invokeBanner(HMXBanner ins, String method, Object[] args) {
        Object ret = null;
        switch (method) {
            case "setData": {
                // args[0] must be a String. It is converted by
                // fortythreetizbapfg.fortythreeprcmqbtk into the ListObjectTypeToken type and cast
                // to a raw List. A non-String first argument throws ClassCastException; a missing
                // or null one passes null to setData.
                List data = args.length > 0 && args[0] != null ? (List) fortythreetizbapfg.fortythreeprcmqbtk((String) args[0], new ListObjectTypeToken(this).getType()) : null;
                ins.setData(data);
                break;
            }
            case "setCurrentItem": {
                // A missing or null index defaults to 0, and intValue truncates, so 2.7 selects
                // item 2.
                int index = args.length > 0 && args[0] != null ? ((Number) args[0]).intValue() : 0;
                ins.setCurrentItem(index);
                break;
            }
            case "onPageChange": {
                // This case and the four after it cast the first argument to fortythreeprcmqbtk_2
                // and hand null to HMXBanner when it is absent.
                fortythreeprcmqbtk_2 callback = args.length > 0 && args[0] != null ? (fortythreeprcmqbtk_2) args[0] : null;
                ins.onPageChange(callback);
                break;
            }
            case "onPageScroll": {
                fortythreeprcmqbtk_2 callback = args.length > 0 && args[0] != null ? (fortythreeprcmqbtk_2) args[0] : null;
                ins.onPageScroll(callback);
                break;
            }
            case "onPageScrollStateChange": {
                fortythreeprcmqbtk_2 callback = args.length > 0 && args[0] != null ? (fortythreeprcmqbtk_2) args[0] : null;
                ins.onPageScrollStateChange(callback);
                break;
            }
            case "onItemClick": {
                fortythreeprcmqbtk_2 callback = args.length > 0 && args[0] != null ? (fortythreeprcmqbtk_2) args[0] : null;
                ins.onItemClick(callback);
                break;
            }
            case "onItemView": {
                fortythreeprcmqbtk_2 callback = args.length > 0 && args[0] != null ? (fortythreeprcmqbtk_2) args[0] : null;
                ins.onItemView(callback);
                break;
            }
        }
        return ret;
    }

    @Override
    public String fortythreeprcmqbtk() {
        return "Banner";
    }

}
