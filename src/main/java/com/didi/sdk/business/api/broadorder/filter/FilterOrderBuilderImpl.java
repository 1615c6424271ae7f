/*
 * Mutable, chainable FilterOrderBuilder whose only factory, create, hands out an instance already
 * passed through reset. reset returns the object to its base state (mode 2, no source, scene or
 * category, flags 0), so one instance can be reused through recycle instead of allocating another.
 */
package com.didi.sdk.business.api.broadorder.filter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FilterOrderBuilderImpl implements FilterOrderBuilder {
    public Integer sourceId = null;
    public Integer sceneId = null;
    public Integer categoryId = null;
    public Integer mode = 3;
    public int flags = 0;

    private FilterOrderBuilderImpl() {}

    public static FilterOrderBuilder create() {
        // reset overwrites the field initializer, so a created builder reports mode 2, not 3.
        return new FilterOrderBuilderImpl().reset();
    }

    /**
     * Resets the given builder in place and returns that same object; what is cleared depends on
     * that builder's own reset, and a null argument throws NullPointerException.
     */
    public static FilterOrderBuilder recycle(FilterOrderBuilder filterBuilder) {
        return filterBuilder.reset();
    }

    @Override
    public Integer getMode() {
        return mode;
    }

    @Override
    public FilterOrderBuilder setMode(int mode) {
        this.mode = mode;
        return this;
    }

    @Override
    public Integer getSceneId() {
        return sceneId;
    }

    @Override
    public FilterOrderBuilder setSceneId(int sceneId) {
        this.sceneId = sceneId;
        return this;
    }

    @Override
    public Integer getSourceId() {
        return sourceId;
    }

    @Override
    public FilterOrderBuilder setSourceId(int sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    @Override
    public Integer getCategoryId() {
        return categoryId;
    }

    @Override
    public FilterOrderBuilder setCategoryId(int categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    @Override
    public Integer getFlags() {
        // flags is a primitive, so this getter never returns null, unlike the source, scene and
        // category getters after reset.
        return flags;
    }

    @Override
    public FilterOrderBuilder setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    @Override
    public FilterOrderBuilder reset() {
        this.mode = 2;
        this.sourceId = null;
        this.sceneId = null;
        this.categoryId = null;
        this.flags = 0;
        return this;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface BuilderOption {
        int OPTION_0 = 0, OPTION_1 = 1, OPTION_2 = 2, OPTION_3 = 3, OPTION_4 = 4,
            OPTION_5 = 5, OPTION_6 = 6, OPTION_7 = 7, OPTION_8 = 8, OPTION_9 = 9;
    }

}
