/*
 * Writes Medal objects into the ObjectBox store. Each property id is read once from the Medal_
 * metadata into a constant, and put sends the entity's values to the native cursor in three
 * collect calls: two batches of four strings, then one batch of four ints that also completes the
 * record and returns its id.
 */
package com.ralvalor.live.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class MedalCursor extends Cursor<Medal> {
    private static final Medal_.MedalIdGetter ID_GETTER = Medal_.__ID_GETTER;

    private static final int __ID_medalId = Medal_.medalId.id;
    private static final int __ID_medalName = Medal_.medalName.id;
    private static final int __ID_pcPic = Medal_.pcPic.id;
    private static final int __ID_mobilePic = Medal_.mobilePic.id;
    private static final int __ID_mobilePicSize = Medal_.mobilePicSize.id;
    private static final int __ID_medalDesc = Medal_.medalDesc.id;
    private static final int __ID_medalTag = Medal_.medalTag.id;
    private static final int __ID_duration = Medal_.duration.id;
    private static final int __ID_medalGroupName = Medal_.medalGroupName.id;
    private static final int __ID_upgradeTimes = Medal_.upgradeTimes.id;
    private static final int __ID_topicUrl = Medal_.topicUrl.id;
    private static final int __ID_endTime = Medal_.endTime.id;

    public MedalCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Medal_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Medal entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Medal entity) {
        // A null string is paired with property id 0 in place of its real id, so that slot is
        // skipped rather than written; a Medal with no pcPic, for example, sends 0 alongside a
        // null value for __id3.
        String medalName = entity.getMedalName();
        int __id2 = medalName != null ? __ID_medalName : 0;
        String pcPic = entity.getPcPic();
        int __id3 = pcPic != null ? __ID_pcPic : 0;
        String mobilePic = entity.getMobilePic();
        int __id4 = mobilePic != null ? __ID_mobilePic : 0;
        String mobilePicSize = entity.getMobilePicSize();
        int __id5 = mobilePicSize != null ? __ID_mobilePicSize : 0;
        // This first call carries PUT_FLAG_FIRST and the next one 0, so both feed the same pending
        // record, which only the final call closes.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id2, medalName, __id3, pcPic, __id4, mobilePic, __id5, mobilePicSize);

        String medalDesc = entity.getMedalDesc();
        int __id6 = medalDesc != null ? __ID_medalDesc : 0;
        String medalTag = entity.getMedalTag();
        int __id7 = medalTag != null ? __ID_medalTag : 0;
        String medalGroupName = entity.getMedalGroupName();
        int __id8 = medalGroupName != null ? __ID_medalGroupName : 0;
        String topicUrl = entity.getTopicUrl();
        int __id9 = topicUrl != null ? __ID_topicUrl : 0;
        collect400000(cursor, 0, 0, __id6, medalDesc, __id7, medalTag, __id8, medalGroupName, __id9, topicUrl);

        // The last call passes storeId and PUT_FLAG_COMPLETE to finish the record; a storeId of 0
        // gets a new id, and copying the returned id back means a later put of the same object
        // updates it rather than adding another.
        long id = collect004000(cursor, entity.storeId, PUT_FLAG_COMPLETE, __ID_medalId, entity.getMedalId(), __ID_duration, entity.getDuration(), __ID_upgradeTimes, entity.getUpgradeTimes(),
                __ID_endTime, entity.getEndTime());
        entity.storeId = id;
        return id;
    }

    @SuppressWarnings("unused")
    static final class Factory implements CursorFactory<Medal> {
        @Override
        public Cursor<Medal> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MedalCursor(tx, cursor, boxStore);
        }
    }
}
