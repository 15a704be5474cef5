/*
 * Describes the EmotPackage entity to ObjectBox: the name it is stored under, its entity id, the
 * Java class, one Property per persisted field, the factory that builds cursors for it and the
 * getter that reads an object's key. Every value is a static built once at class load around the
 * singleton __INSTANCE. The EntityInfo methods only hand those statics back, so the store and
 * query code all share the same Property objects. storeId is the key property, and the other
 * thirteen are plain columns.
 */
package com.ralvalor.live.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class EmotPackage_ implements EntityInfo<EmotPackage> {

    public static final String __DB_NAME = "EmotPackage";
    /**
     * Entity id inside the store's model. Together with the property ids below, it must match the
     * model the store was opened with.
     */
    public static final int __ENTITY_ID = 6;
    public static final String __ENTITY_NAME = "EmotPackage";

    public static final Class<EmotPackage> __ENTITY_CLASS = EmotPackage.class;

    /**
     * The store asks for this factory whenever it needs a cursor for EmotPackage inside a
     * transaction.
     */
    public static final CursorFactory<EmotPackage> __CURSOR_FACTORY = new EmotPackageCursor.Factory();

    /**
     * Package-private, so cursor classes in this package can copy it into their own static field.
     */
    static final EmotPackageIdGetter __ID_GETTER = new EmotPackageIdGetter();

    /**
     * Must stay above the Property fields. Static fields initialise in source order, and each
     * Property constructor receives __INSTANCE, which would still be null if this line moved below
     * them.
     */
    public final static EmotPackage_ __INSTANCE = new EmotPackage_();

    /**
     * Arguments are the entity, the ordinal, the property id, the type, the name, an isId flag and
     * the db name; true marks storeId as the key. Ordinals count from 0 and ids from 1, so storeId
     * is ordinal 0 with id 1, and roomIds is ordinal 13 with id 14.
     */
    public final static Property<EmotPackage> storeId =
            new Property<>(__INSTANCE, 0, 1, long.class, "storeId", true, "storeId");

    public final static Property<EmotPackage> id =
            new Property<>(__INSTANCE, 1, 2, int.class, "id");

    public final static Property<EmotPackage> name =
            new Property<>(__INSTANCE, 2, 3, String.class, "name");

    public final static Property<EmotPackage> icon =
            new Property<>(__INSTANCE, 3, 4, String.class, "icon");

    public final static Property<EmotPackage> packageVersion =
            new Property<>(__INSTANCE, 4, 5, int.class, "packageVersion");

    public final static Property<EmotPackage> mbJumpUrl =
            new Property<>(__INSTANCE, 5, 6, String.class, "mbJumpUrl");

    public final static Property<EmotPackage> mbZip =
            new Property<>(__INSTANCE, 6, 7, String.class, "mbZip");

    public final static Property<EmotPackage> layoutType =
            new Property<>(__INSTANCE, 7, 8, int.class, "layoutType");

    public final static Property<EmotPackage> mbwidth =
            new Property<>(__INSTANCE, 8, 9, int.class, "mbwidth");

    public final static Property<EmotPackage> mbheight =
            new Property<>(__INSTANCE, 9, 10, int.class, "mbheight");

    public final static Property<EmotPackage> isIm =
            new Property<>(__INSTANCE, 10, 11, int.class, "isIm");

    public final static Property<EmotPackage> type =
            new Property<>(__INSTANCE, 11, 12, int.class, "type");

    public final static Property<EmotPackage> gameIds =
            new Property<>(__INSTANCE, 12, 13, String.class, "gameIds");

    public final static Property<EmotPackage> roomIds =
            new Property<>(__INSTANCE, 13, 14, String.class, "roomIds");

    /**
     * Listed in ordinal order, so a property's ordinal is its index here: name has ordinal 2 and
     * sits at index 2.
     */
    @SuppressWarnings("unchecked")
    public final static Property<EmotPackage>[] __ALL_PROPERTIES = new Property[]{
            storeId,
            id,
            name,
            icon,
            packageVersion,
            mbJumpUrl,
            mbZip,
            layoutType,
            mbwidth,
            mbheight,
            isIm,
            type,
            gameIds,
            roomIds
    };

    public final static Property<EmotPackage> __ID_PROPERTY = storeId;

    @Override
    public Property<EmotPackage>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<EmotPackage> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<EmotPackage> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<EmotPackage> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<EmotPackage> getEntityClass() {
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
     * Returns the key the store uses to tell new objects from stored ones. A storeId of 0 means
     * the object has not been put yet.
     */
    static final class EmotPackageIdGetter implements IdGetter<EmotPackage> {
        @Override
        public long getId(EmotPackage object) {
            return object.storeId;
        }
    }

}
