/*
 * Describes the GiftInfo entity to ObjectBox: stored name, entity id, class, seven Property
 * objects, the cursor factory and the key getter. These statics are built once around __INSTANCE,
 * and the EntityInfo methods return them unchanged. GiftInfoCursor takes its column ids from the
 * Property fields here.
 */
package com.ralvalor.live.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class GiftInfo_ implements EntityInfo<GiftInfo> {

    public static final String __DB_NAME = "GiftInfo";
    /**
     * Entity id in the store's model; it must match the model the store was opened with.
     */
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "GiftInfo";

    public static final Class<GiftInfo> __ENTITY_CLASS = GiftInfo.class;

    public static final CursorFactory<GiftInfo> __CURSOR_FACTORY = new GiftInfoCursor.Factory();

    static final GiftInfoIdGetter __ID_GETTER = new GiftInfoIdGetter();

    public final static GiftInfo_ __INSTANCE = new GiftInfo_();

    /**
     * The true flag marks storeId as the key, at ordinal 0 with property id 1. price closes the
     * list at ordinal 6 with id 7.
     */
    public final static Property<GiftInfo> storeId =
            new Property<>(__INSTANCE, 0, 1, long.class, "storeId", true, "storeId");

    public final static Property<GiftInfo> id =
            new Property<>(__INSTANCE, 1, 2, int.class, "id");

    public final static Property<GiftInfo> tid =
            new Property<>(__INSTANCE, 2, 3, int.class, "tid");

    public final static Property<GiftInfo> name =
            new Property<>(__INSTANCE, 3, 4, String.class, "name");

    public final static Property<GiftInfo> mobileImg =
            new Property<>(__INSTANCE, 4, 5, String.class, "mobileImg");

    public final static Property<GiftInfo> coinType =
            new Property<>(__INSTANCE, 5, 6, int.class, "coinType");

    public final static Property<GiftInfo> price =
            new Property<>(__INSTANCE, 6, 7, int.class, "price");

    /**
     * Kept in ordinal order, so mobileImg, ordinal 4, is at index 4.
     */
    @SuppressWarnings("unchecked")
    public final static Property<GiftInfo>[] __ALL_PROPERTIES = new Property[]{
            storeId,
            id,
            tid,
            name,
            mobileImg,
            coinType,
            price
    };

    public final static Property<GiftInfo> __ID_PROPERTY = storeId;

    @Override
    public Property<GiftInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<GiftInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<GiftInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<GiftInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<GiftInfo> getEntityClass() {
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
     * Returns the public storeId, so 0 means the object has not been stored yet.
     */
    static final class GiftInfoIdGetter implements IdGetter<GiftInfo> {
        public long getId(GiftInfo object) {
            return object.storeId;
        }
    }

}
