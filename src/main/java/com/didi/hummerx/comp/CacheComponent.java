/*
 * Exposes disk-cache size and cleanup as the method names "getDiskCacheSize" and "cleanDiskCache".
 * Both call static HMXCache methods with fortythreeprcmqbtk.fortythreequbage(), so the instance
 * passed to invoke is not consulted.
 */
package com.didi.hummerx.comp;

public class CacheComponent extends com.didi.hummer.render.component.fortythreeprcmqbtk.fortythreevahzv {

    @Override
    protected Object fortythreedacqvkid(com.didi.hummer.core.engine.fortythreevahzv Engine, Object[] args) {
        return createCache(Engine, args);
    }

    @Override
    protected Object fortythreeprcmqbtk(Object o, String method, Object[] args) {
        return invoke((HMXCache) o, method, args);
    }

    protected HMXCache createCache(com.didi.hummer.core.engine.fortythreevahzv Engine, Object[] args) {
        return new HMXCache();
    }

    protected Object invoke(HMXCache Cache, String method, Object[] args) {
        switch (method) {
            case "getDiskCacheSize":
                // Only this case returns a value; the cleanup case and unknown names fall through
                // to null.
                return HMXCache.getDiskCacheSize(fortythreeprcmqbtk.fortythreequbage());
            case "cleanDiskCache":
                HMXCache.cleanDiskCache(fortythreeprcmqbtk.fortythreequbage());
                break;
        }
        return null;
    }

    @Override
    public String fortythreeprcmqbtk() {
        return "Cache";
    }

}
