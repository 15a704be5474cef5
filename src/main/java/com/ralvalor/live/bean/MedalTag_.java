/*
 * Describes the MedalTag entity to ObjectBox: its names, entity id 4, its seven properties, the
 * factory that builds MedalTagCursor and the getter that reads the key. The interface methods
 * return literals equal to the static constants, so a change to one, such as the entity id, must
 * be repeated in the matching method.
 */
package com.ralvalor.live.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class MedalTag_ implements EntityInfo<MedalTag> {

    public static final String __DB_NAME = "MedalTag";

    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "MedalTag";

    public static final Class<MedalTag> __ENTITY_CLASS = MedalTag.class;

    public static final CursorFactory<MedalTag> __CURSOR_FACTORY = new MedalTagCursor.Factory();

    static final MedalTagIdGetter __ID_GETTER = new MedalTagIdGetter();

    // Must be initialised before the properties below, which reference it.
    public static final MedalTag_ __INSTANCE = new MedalTag_();

    /**
     * The numbers are the position and the property id; MedalTagCursor reads the id through .id,
     * so tagName below is sent as id 4. Only storeId is flagged true as the id property, which
     * __ID_PROPERTY also names.
     */
    public static final Property<MedalTag> storeId = new Property<>(__INSTANCE, 0, 1, long.class, "storeId", true, "storeId");

    public static final Property<MedalTag> id = new Property<>(__INSTANCE, 1, 2, int.class, "id");

    public static final Property<MedalTag> tagId = new Property<>(__INSTANCE, 2, 3, int.class, "tagId");

    public static final Property<MedalTag> tagName = new Property<>(__INSTANCE, 3, 4, String.class, "tagName");

    public static final Property<MedalTag> fontColor = new Property<>(__INSTANCE, 4, 5, String.class, "fontColor");

    public static final Property<MedalTag> borderColor = new Property<>(__INSTANCE, 5, 6, String.class, "borderColor");

    public static final Property<MedalTag> backgroundColor = new Property<>(__INSTANCE, 6, 7, String.class, "backgroundColor");

    @SuppressWarnings("unchecked")
    public final static Property<MedalTag>[] __ALL_PROPERTIES = new Property[]{
            storeId,
            id,
            tagId,
            tagName,
            fontColor,
            borderColor,
            backgroundColor
    };

    public final static Property<MedalTag> __ID_PROPERTY = storeId;

    @Override
    public Property<MedalTag>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<MedalTag> getIdProperty() {
        return storeId;
    }

    @Override
    public CursorFactory<MedalTag> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<MedalTag> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return "MedalTag";
    }

    @Override
    public String getEntityName() {
        return "MedalTag";
    }

    @Override
    public int getEntityId() {
        return 4;
    }

    @Override
    public Class<MedalTag> getEntityClass() {
        return MedalTag.class;
    }

    /**
     * Reads storeId, the long key, not the int id property; MedalTagCursor.getId relies on this
     * getter.
     */
    static final class MedalTagIdGetter implements IdGetter<MedalTag> {
        @Override
        public long getId(MedalTag object) {
            return object.storeId;
        }
    }
}
