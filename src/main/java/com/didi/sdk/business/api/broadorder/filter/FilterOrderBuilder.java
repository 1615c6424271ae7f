/*
 * Fluent contract for assembling order-filter criteria: category, flags, mode, scene and source.
 * Setters return the builder for chaining, and getters return Integer so an unset value can be
 * null.
 */
package com.didi.sdk.business.api.broadorder.filter;

public interface FilterOrderBuilder {

    int SCENE_0 = 0, SCENE_1 = 1, SCENE_2 = 2, SCENE_3 = 3;
    int SCENE_4 = 4, SCENE_5 = 5, SCENE_6 = 6;

    int SOURCE_1001 = 1001, SOURCE_1002 = 1002, SOURCE_1003 = 1003, SOURCE_1004 = 1004;

    /**
     * Bit values that combine with OR: FLAG_1 | FLAG_2 is 3.
     */
    int FLAG_1 = 1, FLAG_2 = 1 << 1;

    Integer getCategoryId();

    FilterOrderBuilder setCategoryId(int level);

    Integer getFlags();

    FilterOrderBuilder setFlags(int flags);

    Integer getMode();

    FilterOrderBuilder setMode(int mode);

    Integer getSceneId();

    FilterOrderBuilder setSceneId(int scene);

    Integer getSourceId();

    FilterOrderBuilder setSourceId(int sourceId);

    FilterOrderBuilder reset();

}
