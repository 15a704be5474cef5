/*
 * Holds ObjectBox metadata for the UserInfo entity: its names, entity id, cursor factory, id
 * getter and one Property per persisted field. Query code refers to fields through these static
 * Property constants, and the store reads the rest through the EntityInfo methods below.
 */
package com.ralvalor.basic.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UserInfo_ implements EntityInfo<UserInfo> {

    public static final String __ENTITY_NAME = "UserInfo";

    public static final String __DB_NAME = "UserInfo";

    public static final int __ENTITY_ID = 3;

    public static final Class<UserInfo> __ENTITY_CLASS = UserInfo.class;

    /**
     * Creates the cursors that read and write UserInfo objects.
     */
    public static final CursorFactory<UserInfo> __CURSOR_FACTORY = new UserInfoCursor.Factory();

    static final UserInfoIdGetter __ID_GETTER = new UserInfoIdGetter();

    /**
     * Declared before the Property fields because each of them passes it as its entity. Static
     * fields initialize from top to bottom, so moving it below them would hand them null.
     */
    public final static UserInfo_ __INSTANCE = new UserInfo_();

    public final static Property<UserInfo> storeId =
        new Property<>(__INSTANCE, 0, 1, Long.TYPE, "storeId", true, "storeId");

    public final static Property<UserInfo> uid =
        new Property<>(__INSTANCE, 1, 2, Integer.TYPE, "uid");

    public final static Property<UserInfo> nickname =
        new Property<>(__INSTANCE, 2, 3, String.class, "nickname");

    public final static Property<UserInfo> isAnchor =
        new Property<>(__INSTANCE, 3, 4, Boolean.TYPE, "isAnchor");

    public final static Property<UserInfo> token =
        new Property<>(__INSTANCE, 4, 5, String.class, "token");

    /**
     * The ordinal and the property id differ here (5 and 13, and 11 and 14 for certStatus).
     * Ordinals follow declaration order, while property ids stay fixed per property, so neither
     * should be renumbered to match the other.
     */
    public final static Property<UserInfo> status =
        new Property<>(__INSTANCE, 5, 13, Integer.TYPE, "status");

    public final static Property<UserInfo> applyLevel =
        new Property<>(__INSTANCE, 6, 6, Integer.TYPE, "applyLevel");

    public final static Property<UserInfo> bindMobile =
        new Property<>(__INSTANCE, 7, 7, String.class, "bindMobile");

    public final static Property<UserInfo> avatar =
        new Property<>(__INSTANCE, 8, 8, String.class, "avatar");

    public final static Property<UserInfo> roomId =
        new Property<>(__INSTANCE, 9, 9, Integer.TYPE, "roomId");

    public final static Property<UserInfo> roomUrl =
        new Property<>(__INSTANCE, 10, 10, String.class, "roomUrl");

    public final static Property<UserInfo> certStatus =
        new Property<>(__INSTANCE, 11, 14, Integer.TYPE, "certStatus");

    public final static Property<UserInfo> permission =
        new Property<>(__INSTANCE, 12, 11, Integer.TYPE, "permission");

    public final static Property<UserInfo> slevelPower =
        new Property<>(__INSTANCE, 13, 12, Integer.TYPE, "slevelPower");

    @SuppressWarnings("unchecked")
    public final static Property<UserInfo>[] __ALL_PROPERTIES = new Property[]{
        storeId,
        uid,
        nickname,
        isAnchor,
        token,
        status,
        applyLevel,
        bindMobile,
        avatar,
        roomId,
        roomUrl,
        certStatus,
        permission,
        slevelPower
    };

    /**
     * storeId is the id property, and UserInfoIdGetter reads the same field.
     */
    public final static Property<UserInfo> __ID_PROPERTY = storeId;

    @Override
    public Property<UserInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<UserInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<UserInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public CursorFactory<UserInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<UserInfo> getIdGetter() {
        return __ID_GETTER;
    }

    static final class UserInfoIdGetter implements IdGetter<UserInfo> {

        @Override
        public long getId(UserInfo object) {
            return object.storeId;
        }
    }

}
