/*
 * Writes EmotPackage entities into ObjectBox by splitting their properties over three collect
 * calls on the same cursor. The first carries the four JSON strings, the second gameIds, roomIds
 * and six int values, and the last carries type and returns the record key. The two earlier calls
 * pass 0L as the key and their results are discarded, so only the last call decides the id.
 * Factory lets the store create this cursor for a transaction.
 */
package com.ralvalor.live.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox-generated Cursor implementation for the "EmotPackage" entity type.
 */
public final class EmotPackageCursor extends Cursor<EmotPackage> {

    /**
     * Property ids from EmotPackage_, looked up once and reused as keys in every put.
     */
    private final static int __ID_id = EmotPackage_.id.id;
    private final static int __ID_packageVersion = EmotPackage_.packageVersion.id;
    private final static int __ID_layoutType = EmotPackage_.layoutType.id;
    private final static int __ID_mbwidth = EmotPackage_.mbwidth.id;
    private final static int __ID_mbheight = EmotPackage_.mbheight.id;
    private final static int __ID_isIm = EmotPackage_.isIm.id;
    private final static int __ID_type = EmotPackage_.type.id;
    private final static int __ID_name = EmotPackage_.name.id;
    private final static int __ID_icon = EmotPackage_.icon.id;
    private final static int __ID_mbZip = EmotPackage_.mbZip.id;
    private final static int __ID_mbJumpUrl = EmotPackage_.mbJumpUrl.id;
    private final static int __ID_gameIds = EmotPackage_.gameIds.id;
    private final static int __ID_roomIds = EmotPackage_.roomIds.id;
    private static final EmotPackage_.EmotPackageIdGetter ID_GETTER = EmotPackage_.__ID_GETTER;
    
    
    
    public EmotPackageCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, EmotPackage_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(EmotPackage entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(EmotPackage entity) {
        String _name = entity.getName();
        // A null string is paired with id 0 instead of its property id, the same pairing used for
        // the unused slots.
        int __id1 = _name != null ? __ID_name : 0;
        String _icon = entity.getIcon();
        int __id2 = _icon != null ? __ID_icon : 0;
        String _mbJumpUrl = entity.getMbJumpUrl();
        int __id3 = _mbJumpUrl != null ? __ID_mbJumpUrl : 0;
        String _mbZip = entity.getMbZip();
        int __id4 = _mbZip != null ? __ID_mbZip : 0;
        collect400000(cursor, 0L, 1, __id1, _name, __id2, _icon, __id3, _mbJumpUrl, __id4, _mbZip);

        String _gameIds = entity.getGameIds();
        int __id5 = _gameIds != null ? __ID_gameIds : 0;
        String _roomIds = entity.getRoomIds();
        int __id6 = _roomIds != null ? __ID_roomIds : 0;
        // Carries the remaining two strings and six of the seven int properties; type goes to the
        // last call.
        collect313311(cursor, 0L, 0, __id5, _gameIds, __id6, _roomIds, 0, null, 0, null,
                __ID_id, entity.getId(), __ID_packageVersion, entity.getPackageVersion(), __ID_layoutType, entity.getLayoutType(),
                __ID_mbwidth, entity.getMbwidth(), __ID_mbheight, entity.getMbheight(), __ID_isIm, entity.getIsIm(),
                0, 0.0F, 0, 0.0);

        // The key returned here is written back into storeId, so the object keeps the key its
        // record got.
        return entity.storeId = collect004000(cursor, entity.storeId, 2, __ID_type, entity.getType(), 0, 0L, 0, 0L, 0, 0L);
    }
    
    static final class Factory implements CursorFactory<EmotPackage> {
        @Override
        public Cursor<EmotPackage> createCursor(Transaction tx, long cursorPtr, BoxStore boxStore) {
            return new EmotPackageCursor(tx, cursorPtr, boxStore);
        }
    }
}
