/*
 * Describes the Medal entity to ObjectBox: its database and entity names, entity id 3, the cursor
 * factory, how an object's id is read, and one Property per stored field. MyObjectBox.builder
 * registers __INSTANCE, and these ids must agree with the Medal entry in MyObjectBox's model. Each
 * Property takes the entity info, a zero-based ordinal, the model's property id, the Java type and
 * the name.
 */
package com.ralvalor.live.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Medal_ implements EntityInfo<Medal> {

   
    public static final String __DB_NAME = "Medal";

    
    public static final int __ENTITY_ID = 3;

    
    public static final String __ENTITY_NAME = "Medal";

    
    public static final Class<Medal> __ENTITY_CLASS = Medal.class;

    
    public static final CursorFactory<Medal> __CURSOR_FACTORY = new MedalCursor.Factory();

    
    static final MedalIdGetter __ID_GETTER = new MedalIdGetter();

    /**
     * Must stay above the Property fields, which pass it to their constructors. Static fields
     * initialize in textual order, so placed below them it would still be null there.
     */
    public final static Medal_ __INSTANCE = new Medal_();

    /**
     * The extra true marks storeId as the id property, and the last argument gives the stored
     * name. Its ordinal is 0 and its model id is 1; every property here has an id one above its
     * ordinal, e.g. medalName has 2 and 3.
     */
    public final static Property<Medal> storeId = new Property<>(__INSTANCE, 0, 1, long.class, "storeId", true, "storeId");

    public final static Property<Medal> medalId = new Property<>(__INSTANCE, 1, 2, int.class, "medalId");

    public final static Property<Medal> medalName = new Property<>(__INSTANCE, 2, 3, String.class, "medalName");

    public final static Property<Medal> pcPic = new Property<>(__INSTANCE, 3, 4, String.class, "pcPic");

    public final static Property<Medal> mobilePic = new Property<>(__INSTANCE, 4, 5, String.class, "mobilePic");

    public final static Property<Medal> mobilePicSize = new Property<>(__INSTANCE, 5, 6, String.class, "mobilePicSize");

    public final static Property<Medal> medalDesc = new Property<>(__INSTANCE, 6, 7, String.class, "medalDesc");

    public final static Property<Medal> medalTag = new Property<>(__INSTANCE, 7, 8, String.class, "medalTag");

    public final static Property<Medal> duration = new Property<>(__INSTANCE, 8, 9, int.class, "duration");

    public final static Property<Medal> medalGroupName = new Property<>(__INSTANCE, 9, 10, String.class, "medalGroupName");

    public final static Property<Medal> upgradeTimes = new Property<>(__INSTANCE, 10, 11, int.class, "upgradeTimes");

    public final static Property<Medal> topicUrl = new Property<>(__INSTANCE, 11, 12, String.class, "topicUrl");

    public final static Property<Medal> endTime = new Property<>(__INSTANCE, 12, 13, int.class, "endTime");

    /**
     * Order follows the ordinals 0 to 12, so a property's ordinal is its index here.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Medal>[] __ALL_PROPERTIES = new Property[]{
        storeId,
        medalId,
        medalName,
        pcPic,
        mobilePic,
        mobilePicSize,
        medalDesc,
        medalTag,
        duration,
        medalGroupName,
        upgradeTimes,
        topicUrl,
        endTime
    };

    /**
     * getIdProperty hands this out; it is the same object as storeId.
     */
    public final static Property<Medal> __ID_PROPERTY = storeId;

    @Override
    public Property<Medal>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<Medal> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<Medal> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Medal> getEntityClass() {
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

    @Override
    public IdGetter<Medal> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Reads the storeId field directly, matching __ID_PROPERTY.
     */
    static final class MedalIdGetter implements IdGetter<Medal> {
        @Override
        public long getId(Medal object) {
            return object.storeId;
        }
    }
}
