/*
 * Writes MedalTag objects into the ObjectBox store, reading property ids from MedalTag_ and
 * sending the entity's values in two collect calls: the four strings first, then the ints along
 * with the key.
 */
package com.ralvalor.live.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class MedalTagCursor extends Cursor<MedalTag> {
    private static final MedalTag_.MedalTagIdGetter ID_GETTER = MedalTag_.__ID_GETTER;

    private static final int __ID_id = MedalTag_.id.id;
    private static final int __ID_tagId = MedalTag_.tagId.id;
    private static final int __ID_tagName = MedalTag_.tagName.id;
    private static final int __ID_fontColor = MedalTag_.fontColor.id;
    private static final int __ID_borderColor = MedalTag_.borderColor.id;
    private static final int __ID_backgroundColor = MedalTag_.backgroundColor.id;

    public MedalTagCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MedalTag_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(MedalTag entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(MedalTag entity) {
        // Each null name or colour string is sent with property id 0, so it is skipped rather than
        // stored.
        String tagName = entity.getTagName();
        int __id2 = tagName != null ? __ID_tagName : 0;
        String fontColor = entity.getFontColor();
        int __id3 = fontColor != null ? __ID_fontColor : 0;
        String borderColor = entity.getBorderColor();
        int __id4 = borderColor != null ? __ID_borderColor : 0;
        String backgroundColor = entity.getBackgroundColor();
        int __id5 = backgroundColor != null ? __ID_backgroundColor : 0;

        collect400000(cursor, 0, PUT_FLAG_FIRST, __id2, tagName, __id3, fontColor, __id4, borderColor, __id5,
                backgroundColor);
        // Only two ints exist, id and tagId, so the remaining two pairs are padded with zero ids
        // and values. The call completes the record and returns the store id, which is written
        // back to storeId; id here is a normal property, separate from the key.
        long id = collect004000(cursor, entity.storeId, PUT_FLAG_COMPLETE, __ID_id, entity.getId(), __ID_tagId,
                entity.getTagId(), 0, 0, 0, 0);
        entity.storeId = id;
        return id;
    }

    @SuppressWarnings("unused")
    static final class Factory implements CursorFactory<MedalTag> {
        @Override
        public Cursor<MedalTag> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MedalTagCursor(tx, cursor, boxStore);
        }
    }
}
