/*
 * Writes GameCategory objects into the ObjectBox store with a single native call per object, then
 * hands the assigned key back to the entity through setStoreId. Factory creates one cursor per
 * transaction.
 */
package com.ralvalor.basic.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class GameCategoryCursor extends Cursor<GameCategory> {
    private final static GameCategory_.GameCategoryIdGetter ID_GETTER = GameCategory_.__ID_GETTER;

    private final static int __ID_fid = GameCategory_.fid.id;
    private final static int __ID_id = GameCategory_.id.id;
    private final static int __ID_name = GameCategory_.name.id;
    private final static int __ID_appIcon = GameCategory_.appIcon.id;
    private final static int __ID_timstamp = GameCategory_.timstamp.id;

    public GameCategoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GameCategory_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(GameCategory entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(GameCategory entity) {
        String name_ = entity.getName();
        // A property id of 0 tells the call to skip that slot, which is how a null name or icon is
        // left out.
        int __id3 = name_ != null ? __ID_name : 0;
        String appIcon = entity.getAppIcon();
        int __id4 = appIcon != null ? __ID_appIcon : 0;

        // 3: 首次写入并完成
        long __assignedId = collect313311(cursor, entity.getStoreId(), 3,
                __id3, name_, __id4, appIcon, 0, null, 0, null,
                __ID_timstamp, entity.getTimstamp(), __ID_fid, entity.getFid(), __ID_id, entity.getId(), 0, 0,
                0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // The int values fid and id ride in long slots next to timstamp, and every unused slot
        // gets id 0. Setting the key back means a second put of the same object updates its row
        // instead of adding one.
        entity.setStoreId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<GameCategory> {
        @Override
        public Cursor<GameCategory> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new GameCategoryCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
