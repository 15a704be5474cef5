/*
 * Static description of the AuthInfo entity for ObjectBox: its name, entity id, the six property
 * descriptors, the cursor factory and how to read the key. The store reads it through the
 * EntityInfo methods, and every id here must match the model built in MyObjectBox.
 */
package com.ralvalor.basic.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class AuthInfo_ implements EntityInfo<AuthInfo> {
  public static final String __DB_NAME = "AuthInfo";
  public static final int __ENTITY_ID = 2;
  public static final String __ENTITY_NAME = "AuthInfo";
  public static final Class<AuthInfo> __ENTITY_CLASS = AuthInfo.class;

  public static final CursorFactory<AuthInfo> __CURSOR_FACTORY = new AuthInfoCursor.Factory();

  static final AuthInfoIdGetter __ID_GETTER = new AuthInfoIdGetter();

  /**
   * Must be declared before the Property fields, since static fields are set in order and each
   * Property is given this instance; moved below them, they would receive null.
   */
  public static final AuthInfo_ __INSTANCE = new AuthInfo_();

  /**
   * Arguments are the position in __ALL_PROPERTIES, the property id in the model, the Java type
   * and the name; the extra true marks storeId as the key.
   */
  public static final Property<AuthInfo> storeId = new Property<>(__INSTANCE, 0, 1, long.class, "storeId", true, "storeId");
  public static final Property<AuthInfo> loginAppType = new Property<>(__INSTANCE, 1, 2, int.class, "loginAppType");
  public static final Property<AuthInfo> loginOpenID = new Property<>(__INSTANCE, 2, 3, String.class, "loginOpenID");
  public static final Property<AuthInfo> loginToken = new Property<>(__INSTANCE, 3, 4, String.class, "loginToken");
  public static final Property<AuthInfo> ZQAccount = new Property<>(__INSTANCE, 4, 5, String.class, "ZQAccount");
  public static final Property<AuthInfo> ZQPassword = new Property<>(__INSTANCE, 5, 6, String.class, "ZQPassword");

  /**
   * Order must follow each Property's position argument, 0 through 5.
   */
  public static final Property<AuthInfo>[] __ALL_PROPERTIES = new Property[] {
    storeId,
    loginAppType,
    loginOpenID,
    loginToken,
    ZQAccount,
    ZQPassword
  };

  public static final Property<AuthInfo> __ID_PROPERTY = storeId;

  @Override
  public Property<AuthInfo>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public CursorFactory<AuthInfo> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public IdGetter<AuthInfo> getIdGetter() {
    return __ID_GETTER;
  }

  public Property<AuthInfo> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public String getEntityName() {
    return "AuthInfo";
  }

  @Override
  public String getDbName() {
    return "AuthInfo";
  }

  @Override
  public int getEntityId() {
    return 2;
  }

  @Override
  public Class<AuthInfo> getEntityClass() {
    return __ENTITY_CLASS;
  }

  static final class AuthInfoIdGetter implements IdGetter<AuthInfo> {
    @Override
    public long getId(AuthInfo object) {
      return object.storeId;
    }
  }
}
