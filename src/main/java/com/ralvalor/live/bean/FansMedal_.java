/*
 * Describes the FansMedal entity to ObjectBox: stored name, entity id, class, seven Property
 * objects, the cursor factory and the key getter. All of them are statics created once around
 * __INSTANCE and returned unchanged by the EntityInfo methods. FansMedalCursor reads the property
 * ids from here, so the two must change together.
 */
package com.ralvalor.live.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class FansMedal_ implements EntityInfo<FansMedal> {

    public static final String __DB_NAME = "FansMedal";
    /**
     * Entity id in the store's model; changing it breaks the match with the model the store was
     * opened with.
     */
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "FansMedal";

    public static final Class<FansMedal> __ENTITY_CLASS = FansMedal.class;

    public static final CursorFactory<FansMedal> __CURSOR_FACTORY = new FansMedalCursor.Factory();

    static final FansMedalIdGetter __ID_GETTER = new FansMedalIdGetter();

    /**
     * Kept above the Property fields, since each one is constructed with __INSTANCE during static
     * initialisation.
     */
    public final static FansMedal_ __INSTANCE = new FansMedal_();

    /**
     * storeId is ordinal 0 and property id 1, flagged as the key; endTime ends the list at ordinal
     * 6 and id 7.
     */
    public final static Property<FansMedal> storeId =
            new Property<>(__INSTANCE, 0, 1, long.class, "storeId", true, "storeId");

    public final static Property<FansMedal> id =
            new Property<>(__INSTANCE, 1, 2, int.class, "id");

    public final static Property<FansMedal> roomIds =
            new Property<>(__INSTANCE, 2, 3, String.class, "roomIds");

    public final static Property<FansMedal> pcIcon =
            new Property<>(__INSTANCE, 3, 4, String.class, "pcIcon");

    public final static Property<FansMedal> appIcon =
            new Property<>(__INSTANCE, 4, 5, String.class, "appIcon");

    public final static Property<FansMedal> startTime =
            new Property<>(__INSTANCE, 5, 6, String.class, "startTime");

    public final static Property<FansMedal> endTime =
            new Property<>(__INSTANCE, 6, 7, String.class, "endTime");

    /**
     * Order follows the ordinals, so each property's ordinal equals its index here.
     */
    @SuppressWarnings("unchecked")
    public final static Property<FansMedal>[] __ALL_PROPERTIES = new Property[]{
            storeId,
            id,
            roomIds,
            pcIcon,
            appIcon,
            startTime,
            endTime
    };

    public final static Property<FansMedal> __ID_PROPERTY = storeId;

    @Override
    public Property<FansMedal>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<FansMedal> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<FansMedal> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<FansMedal> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<FansMedal> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Returns storeId, which is 0 for an object never put and the assigned key afterwards.
     */
    static final class FansMedalIdGetter implements IdGetter<FansMedal> {
        @Override
        public long getId(FansMedal object) {
            return object.storeId;
        }
    }

}
