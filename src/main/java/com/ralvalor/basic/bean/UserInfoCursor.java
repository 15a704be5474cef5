/*
 * Writes UserInfo objects into the ObjectBox store in three native calls that must run in order:
 * strings first, then roomUrl with six int values, then slevelPower and isAnchor together with the
 * key. The key the store returns is copied back into storeId, and Factory makes one cursor per
 * transaction.
 */
package com.ralvalor.basic.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class UserInfoCursor extends Cursor<UserInfo> {
  private final static UserInfo_.UserInfoIdGetter ID_GETTER = UserInfo_.__ID_GETTER;

  private final static int __ID_uid = UserInfo_.uid.id;
  private final static int __ID_nickname = UserInfo_.nickname.id;
  private final static int __ID_isAnchor = UserInfo_.isAnchor.id;
  private final static int __ID_token = UserInfo_.token.id;
  private final static int __ID_status = UserInfo_.status.id;
  private final static int __ID_applyLevel = UserInfo_.applyLevel.id;
  private final static int __ID_bindMobile = UserInfo_.bindMobile.id;
  private final static int __ID_avatar = UserInfo_.avatar.id;
  private final static int __ID_roomId = UserInfo_.roomId.id;
  private final static int __ID_roomUrl = UserInfo_.roomUrl.id;
  private final static int __ID_certStatus = UserInfo_.certStatus.id;
  private final static int __ID_permission = UserInfo_.permission.id;
  private final static int __ID_slevelPower = UserInfo_.slevelPower.id;

  @Override
  public final long getId(UserInfo entity) {
    return ID_GETTER.getId(entity);
  }

  public UserInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, UserInfo_.__INSTANCE, boxStore);
  }

  @Override
  public final long put(UserInfo entity) {
    String nickname = entity.getNickname();
    // A property id of 0 marks a slot unused, so any null string is left out of the row.
    int __id3 = nickname != null ? __ID_nickname : 0;
    String token = entity.getToken();
    int __id4 = token != null ? __ID_token : 0;
    String bindMobile = entity.getBindMobile();
    int __id5 = bindMobile != null ? __ID_bindMobile : 0;
    // getAvatar adds "-big", so a non-null avatar is stored with that suffix, not as the plain
    // field value.
    String avatar = entity.getAvatar();
    int __id6 = avatar != null ? __ID_avatar : 0;

    // 1: 首次写入, 0: 中间写入, 2: 写入完成
    collect400000(cursor, 0, 1, __id3, nickname, __id4, token, __id5, bindMobile, __id6, avatar);

    String roomUrl = entity.getRoomUrl();
    int __id10 = roomUrl != null ? __ID_roomUrl : 0;

    // uid, status and applyLevel go in long slots, and roomId, certStatus and permission go in int
    // slots; the float and double slots are unused.
    collect313311(cursor, 0, 0, __id10, roomUrl, 0, null, 0, null, 0, null,
            __ID_uid, entity.getUid(), __ID_status, entity.getStatus(), __ID_applyLevel, entity.getApplyLevel(), __ID_roomId, entity.getRoomId(),
            __ID_certStatus, entity.getCertStatus(), __ID_permission, entity.getPermission(), 0, 0.0F, 0, 0.0);

    // isAnchor is stored as 1 or 0 from isAnchor(), which already folds in the applyLevel check.
    return entity.storeId = collect004000(cursor, entity.storeId, 2,
            __ID_slevelPower, entity.getSlevelPower(), __ID_isAnchor, entity.isAnchor() ? 1 : 0, 0, 0, 0, 0);
  }

  static final class Factory implements CursorFactory<UserInfo> {
    @Override
    public Cursor<UserInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
      return new UserInfoCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }
}
