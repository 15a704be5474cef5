/*
 * Writes FansMedal objects into an ObjectBox store. put splits an entity across two native collect
 * calls that together make one record. The first call carries four string columns; the second
 * carries the last string, the int id and the key, and returns the key the store assigned. The
 * column ids are copied from FansMedal_ once at class load.
 */
package com.ralvalor.live.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class FansMedalCursor extends Cursor<FansMedal> {
    private final static FansMedal_.FansMedalIdGetter ID_GETTER = FansMedal_.__ID_GETTER;

    private final static int __ID_id = FansMedal_.id.id;
    private final static int __ID_roomIds = FansMedal_.roomIds.id;
    private final static int __ID_pcIcon = FansMedal_.pcIcon.id;
    private final static int __ID_appIcon = FansMedal_.appIcon.id;
    private final static int __ID_startTime = FansMedal_.startTime.id;
    private final static int __ID_endTime = FansMedal_.endTime.id;

    public FansMedalCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FansMedal_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(FansMedal entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(FansMedal entity) {
        String roomIds = entity.getRoomIds();
        // A null string is sent with property id 0, which tells the collect call to skip that
        // slot, so the column is left unset instead of being written.
        int __id2 = roomIds != null ? __ID_roomIds : 0;
        String pcIcon = entity.getPcIcon();
        int __id3 = pcIcon != null ? __ID_pcIcon : 0;
        String appIcon = entity.getAppIcon();
        int __id4 = appIcon != null ? __ID_appIcon : 0;
        String startTime = entity.getStartTime();
        int __id5 = startTime != null ? __ID_startTime : 0;

        // Flag 1 opens a multi-part put. Key 0 is passed here because the real key goes only with
        // the final call.
        collect400000(cursor, 0, 1,
                __id2, roomIds, __id3, pcIcon, __id4, appIcon, __id5, startTime);

        String endTime = entity.getEndTime();
        int __id6 = endTime != null ? __ID_endTime : 0;

        // Flag 2 completes the put opened above. The int id travels in the first long slot,
        // widened to long, and every unused slot is zeroed.
        long __assignedId = collect313311(cursor, entity.storeId, 2,
                __id6, endTime, 0, null, 0, null,
                0, null,
                __ID_id, entity.getId(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);

        // Writing the assigned key back means a later put of the same object updates this record
        // instead of inserting another.
        entity.storeId = __assignedId;

        return __assignedId;
    }

    /**
     * FansMedal_ exposes this factory so the store can build a cursor bound to a given
     * transaction.
     */
    static final class Factory implements CursorFactory<FansMedal> {
        @Override
        public Cursor<FansMedal> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FansMedalCursor(tx, cursor, boxStore);
        }
    }
}
