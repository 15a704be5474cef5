/*
 * Describes the Emot entity to ObjectBox: the stored name, the entity id, the class, six Property
 * objects, the cursor factory and the key getter. It is built the same way as the other EntityInfo
 * classes here: statics created once around __INSTANCE and returned unchanged by the interface
 * methods. storeId is the key, and the other five fields are columns.
 */
package com.ralvalor.live.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Emot_ implements EntityInfo<Emot> {

    public static final String __DB_NAME = "Emot";
    /**
     * Entity id in the store's model; it must agree with the model the store was opened with.
     */
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = "Emot";

    public static final Class<Emot> __ENTITY_CLASS = Emot.class;

    public static final CursorFactory<Emot> __CURSOR_FACTORY = new EmotCursor.Factory();

    static final EmotIdGetter __ID_GETTER = new EmotIdGetter();

    /**
     * Must precede the Property fields, because their constructors read it during static
     * initialisation.
     */
    public final static Emot_ __INSTANCE = new Emot_();

    /**
     * The true flag makes storeId the key property at ordinal 0 with property id 1; the later
     * properties follow at id equal to ordinal plus one.
     */
    public final static Property<Emot> storeId =
            new Property<>(__INSTANCE, 0, 1, long.class, "storeId", true, "storeId");

    public final static Property<Emot> id =
            new Property<>(__INSTANCE, 1, 2, int.class, "id");

    public final static Property<Emot> name =
            new Property<>(__INSTANCE, 2, 3, String.class, "name");

    public final static Property<Emot> unlockLevel =
            new Property<>(__INSTANCE, 3, 4, int.class, "unlockLevel");

    public final static Property<Emot> packageId =
            new Property<>(__INSTANCE, 4, 5, int.class, "packageId");

    public final static Property<Emot> fileName =
            new Property<>(__INSTANCE, 5, 6, String.class, "fileName");

    /**
     * The order matches the ordinals, so index 4 holds packageId, whose ordinal is 4.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Emot>[] __ALL_PROPERTIES = new Property[]{
            storeId,
            id,
            name,
            unlockLevel,
            packageId,
            fileName
    };

    public final static Property<Emot> __ID_PROPERTY = storeId;

    @Override
    public Property<Emot>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<Emot> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<Emot> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Emot> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Emot> getEntityClass() {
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
     * Reads storeId directly, so that field must stay accessible from this package.
     */
    static final class EmotIdGetter implements IdGetter<Emot> {
        @Override
        public long getId(Emot object) {
            return object.storeId;
        }
    }

}
