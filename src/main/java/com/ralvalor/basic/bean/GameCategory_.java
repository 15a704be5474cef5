/*
 * Static description of the GameCategory entity for ObjectBox, laid out like AuthInfo_: names,
 * entity id 1, six property descriptors, the cursor factory and a key getter that reads
 * getStoreId. The property ids here must equal those in MyObjectBox, and GameCategoryCursor reads
 * them when it saves.
 */
package com.ralvalor.basic.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class GameCategory_ implements EntityInfo<GameCategory> {
  public static final String __DB_NAME = "GameCategory";
  public static final int __ENTITY_ID = 1;
  public static final String __ENTITY_NAME = "GameCategory";
  public static final Class<GameCategory> __ENTITY_CLASS = GameCategory.class;

  public static final CursorFactory<GameCategory> __CURSOR_FACTORY = new GameCategoryCursor.Factory();

  static final GameCategoryIdGetter __ID_GETTER = new GameCategoryIdGetter();

  /**
   * Declared ahead of the Property fields because each one takes this instance as it is built.
   */
  public static final GameCategory_ __INSTANCE = new GameCategory_();

  /**
   * Position and id differ here: fid sits at position 0 but has property id 3, while storeId at
   * position 4 has id 1. The id, not the position, ties a field to stored data.
   */
  public static final Property<GameCategory> fid = new Property<>(__INSTANCE, 0, 3, int.class, "fid");
  public static final Property<GameCategory> id = new Property<>(__INSTANCE, 1, 4, int.class, "id");
  public static final Property<GameCategory> name = new Property<>(__INSTANCE, 2, 5, String.class, "name");
  public static final Property<GameCategory> appIcon = new Property<>(__INSTANCE, 3, 6, String.class, "appIcon");
  public static final Property<GameCategory> storeId = new Property<>(__INSTANCE, 4, 1, long.class, "storeId", true, "storeId");
  public static final Property<GameCategory> timstamp = new Property<>(__INSTANCE, 5, 2, long.class, "timstamp");

  public static final Property<GameCategory>[] __ALL_PROPERTIES = new Property[] {
    fid,
    id,
    name,
    appIcon,
    storeId,
    timstamp
  };

  public static final Property<GameCategory> __ID_PROPERTY = storeId;

  @Override
  public Property<GameCategory>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public CursorFactory<GameCategory> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public IdGetter<GameCategory> getIdGetter() {
    return __ID_GETTER;
  }

  public Property<GameCategory> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public String getEntityName() {
    return "GameCategory";
  }

  @Override
  public String getDbName() {
    return "GameCategory";
  }

  @Override
  public int getEntityId() {
    // Matches entity.id(1, ...) for GameCategory in MyObjectBox.
    return 1;
  }

  @Override
  public Class<GameCategory> getEntityClass() {
    return __ENTITY_CLASS;
  }

  static final class GameCategoryIdGetter implements IdGetter<GameCategory> {
    @Override
    public long getId(GameCategory object) {
      return object.getStoreId();
    }
  }
}
