/*
 * Writes Emot entities into ObjectBox. put reads each property through its getter and hands them,
 * with the property ids resolved from Emot_, to a single collect call. Factory lets the store
 * create this cursor for a transaction.
 */
package com.ralvalor.live.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox-generated Cursor implementation for the "Emot" entity type.
 */
public final class EmotCursor extends Cursor<Emot> {

    /**
     * Property ids read once from Emot_ and used as keys in every put.
     */
    private final static int __ID_id = Emot_.id.id;
    private final static int __ID_name = Emot_.name.id;
    private final static int __ID_unlockLevel = Emot_.unlockLevel.id;
    private final static int __ID_packageId = Emot_.packageId.id;
    private final static int __ID_fileName = Emot_.fileName.id;
    private static final Emot_.EmotIdGetter ID_GETTER = Emot_.__ID_GETTER;
    
    
    public EmotCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Emot_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Emot entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Emot entity) {
        String _name = entity.getName();
        // A null string is paired with id 0 instead of its property id, the same pairing used for
        // the unused slots.
        int __id1 = _name != null ? __ID_name : 0;
        String _fileName = entity.getFileName();
        int __id2 = _fileName != null ? __ID_fileName : 0;
        // The returned key is written back to storeId, so after the put the object holds the key
        // of its stored record.
        return entity.storeId = collect313311(cursor, entity.storeId, 3, __id1, _name, __id2, _fileName, 0, null, 0, null,
                __ID_id, entity.getId(), __ID_unlockLevel, entity.getUnlockLevel(), __ID_packageId, entity.getPackageId(),
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    }
    
    static final class Factory implements CursorFactory<Emot> {
        @Override
        public Cursor<Emot> createCursor(Transaction tx, long cursorPtr, BoxStore boxStore) {
            return new EmotCursor(tx, cursorPtr, boxStore);
        }
    }
}
