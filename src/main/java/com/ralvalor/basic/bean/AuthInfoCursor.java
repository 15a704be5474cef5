/*
 * Writes AuthInfo objects into the ObjectBox store. put packs the four string fields into one
 * native call, then passes the int loginAppType and the key in a second call, and copies the key
 * the store returns back into storeId. Factory lets the store make one cursor per transaction.
 */
package com.ralvalor.basic.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class AuthInfoCursor extends Cursor<AuthInfo> {
  private final static AuthInfo_.AuthInfoIdGetter ID_GETTER = AuthInfo_.__ID_GETTER;

  private final static int __ID_loginAppType = AuthInfo_.loginAppType.id;
  private final static int __ID_loginOpenID = AuthInfo_.loginOpenID.id;
  private final static int __ID_loginToken = AuthInfo_.loginToken.id;
  private final static int __ID_ZQAccount = AuthInfo_.ZQAccount.id;
  private final static int __ID_ZQPassword = AuthInfo_.ZQPassword.id;

  @Override
  public final long getId(AuthInfo entity) {
    return ID_GETTER.getId(entity);
  }

  public AuthInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, AuthInfo_.__INSTANCE, boxStore);
  }

  @Override
  public final long put(AuthInfo entity) {
    String loginOpenID = entity.getLoginOpenID();
    // A property id of 0 marks the slot as unused, so a null string is simply not written.
    int __id3 = loginOpenID != null ? __ID_loginOpenID : 0;
    String loginToken = entity.getLoginToken();
    int __id4 = loginToken != null ? __ID_loginToken : 0;
    String ZQAccount = entity.getZQAccount();
    int __id5 = ZQAccount != null ? __ID_ZQAccount : 0;
    String ZQPassword = entity.getZQPassword();
    int __id6 = ZQPassword != null ? __ID_ZQPassword : 0;

    // 1: 首次写入, 2: 写入完成
    collect400000(cursor, 0, 1, __id3, loginOpenID, __id4, loginToken, __id5, ZQAccount, __id6, ZQPassword);

    // The key is passed only in this last call, and a storeId of 0 asks the store for a new one;
    // the returned key is assigned to entity.storeId, so saving the same object again updates that
    // row instead of adding another.
    return entity.storeId = collect004000(cursor, entity.storeId, 2, __ID_loginAppType, entity.getLoginAppType(), 0, 0, 0, 0, 0, 0);
  }

  static final class Factory implements CursorFactory<AuthInfo> {
    @Override
    public Cursor<AuthInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new AuthInfoCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }
}
