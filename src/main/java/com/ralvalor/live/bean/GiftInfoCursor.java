/*
 * Writes GiftInfo objects into an ObjectBox store. Unlike the FansMedal cursor, everything fits in
 * a single collect call. The two strings and four ints are passed with property ids copied from
 * GiftInfo_ at class load, and the store returns the key it assigned, which is written back to the
 * entity.
 */
package com.ralvalor.live.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class GiftInfoCursor extends Cursor<GiftInfo> {
    private final static GiftInfo_.GiftInfoIdGetter ID_GETTER = GiftInfo_.__ID_GETTER;

    private final static int __ID_id = GiftInfo_.id.id;
    private final static int __ID_tid = GiftInfo_.tid.id;
    private final static int __ID_name = GiftInfo_.name.id;
    private final static int __ID_mobileImg = GiftInfo_.mobileImg.id;
    private final static int __ID_coinType = GiftInfo_.coinType.id;
    private final static int __ID_price = GiftInfo_.price.id;

    public GiftInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GiftInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(GiftInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(GiftInfo entity) {
        String name = entity.getName();
        // A null string goes with property id 0, so that slot is skipped and the column stays
        // unset.
        int __id2 = name != null ? __ID_name : 0;
        String mobileImg = entity.getMobileImg();
        int __id3 = mobileImg != null ? __ID_mobileImg : 0;

        // Flag 3 combines the first and complete flags, so this one call is the whole put. The
        // four ints are widened into the long slots, and every unused slot gets id 0.
        long __assignedId = collect313311(cursor, entity.storeId, 3,
                __id2, name, __id3, mobileImg, 0, null, 0, null,
                __ID_id, entity.getId(), __ID_tid, entity.getTid(), __ID_coinType, entity.getCoinType(), __ID_price, entity.getPrice(), 0, 0, 0, 0, 0, 0.0f, 0, 0.0);

        // Storing the key on the entity makes a second put of the same object update this record
        // rather than add a new one.
        entity.storeId = __assignedId;
        return entity.storeId;
    }

    static final class Factory implements CursorFactory<GiftInfo> {
        @Override
        public Cursor<GiftInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new GiftInfoCursor(tx, cursor, boxStore);
        }
    }
}
