/*
 * Implements the avatar DAO over Room with two statement adapters built once in the constructor:
 * an insertion adapter shared by the three insert methods and a deletion adapter used by delete.
 * Each write runs synchronously inside its own transaction. findByChannelUrl binds its argument up
 * front and runs the query through CoroutinesRoom, so the caller suspends until at most one row is
 * mapped.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.ChannelAvatarData;

/**
 * Maps a channelUrl to its avatar image URL. Inserts replace, while deletes and lookups match on
 * channelUrl alone.
 */
public final class ChannelAvatarDao_Impl extends ChannelAvatarDao {
    /**
     * Every adapter, transaction and query here runs against this database; it is set once and
     * never replaced.
     */
    public final RoomDatabase __db;
    public final EntityDeletionOrUpdateAdapter<ChannelAvatarData> __deletionAdapterOfChannelAvatarData;
    public final EntityInsertionAdapter<ChannelAvatarData> __insertionAdapterOfChannelAvatarData;

    /**
     * The list is empty because both columns are plain strings, bound with bindString and read
     * with getString, so no type converter is needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public ChannelAvatarDao_Impl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfChannelAvatarData = new EntityInsertionAdapter<ChannelAvatarData>(db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE: saving an existing key overwrites that row instead of
                // failing, so re-saving an avatar updates it.
                return "INSERT OR REPLACE INTO `channel_avatar_url_table` (`channelUrl`,`channelAvatarImageUrl`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChannelAvatarData channelAvatarData) {
                // Each getter is checked first so that null becomes SQL NULL. Indexes 1 and 2
                // follow the column order in the INSERT.
                if (channelAvatarData.getChannelUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, channelAvatarData.getChannelUrl());
                }
                if (channelAvatarData.getChannelAvatarImageUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, channelAvatarData.getChannelAvatarImageUrl());
                }
            }
        };
        this.__deletionAdapterOfChannelAvatarData = new EntityDeletionOrUpdateAdapter<ChannelAvatarData>(db) {
            @Override
            public String createQuery() {
                // Deletion matches on channelUrl only, and the avatar URL of the passed object is
                // ignored. A null channelUrl matches no row.
                return "DELETE FROM `channel_avatar_url_table` WHERE `channelUrl` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChannelAvatarData channelAvatarData) {
                if (channelAvatarData.getChannelUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, channelAvatarData.getChannelUrl());
                }
            }
        };
    }

    @Override
    public void insertArray(final ChannelAvatarData... obj) {
        // setTransactionSuccessful sits after the adapter call, so it is skipped when insertion throws.
        // endTransaction in finally runs either way. The same bracket wraps every write below.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The array form executes the same compiled statement once per element. A throw on a
            // later element therefore also rolls back the earlier ones, since the transaction is
            // never marked successful.
            this.__insertionAdapterOfChannelAvatarData.insert(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * The result is the row ID reported by the insert statement; executeInsert gives -1 when the
     * insert does not succeed.
     */
    @Override
    public long insertAndReturnId(final ChannelAvatarData channelAvatarData) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns the adapter's result unchanged, and only after setTransactionSuccessful has run.
            long k = this.__insertionAdapterOfChannelAvatarData.insertAndReturnId(channelAvatarData);
            this.__db.setTransactionSuccessful();
            return k;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertAll(final ArrayList<ChannelAvatarData> objList) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The list is walked in order. An empty list runs no statement but still commits an
            // empty transaction.
            this.__insertionAdapterOfChannelAvatarData.insert(objList);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(final ChannelAvatarData channelAvatarData) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds channelUrl and runs the DELETE. The count of removed rows it returns is
            // dropped, so callers cannot tell whether anything matched.
            this.__deletionAdapterOfChannelAvatarData.handle(channelAvatarData);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * The suspend function arrives here with an explicit Continuation. The Object returned is
     * either the result or the coroutine suspension marker.
     */
    @Override
    public Object findByChannelUrl(String inChannelUrl, Continuation<? super ChannelAvatarData> continuation) {
        // A null inChannelUrl makes `channelUrl = ?` match no row in SQL, so the lookup yields
        // null.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM channel_avatar_url_table where channelUrl = ?", 1);
        // Binding happens on the calling thread before execute; the Callable below only reads the
        // already bound query.
        if (inChannelUrl == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, inChannelUrl);
        }
        // false means no wrapping transaction for this single SELECT. The cancellation signal lets
        // Room abort the query if the coroutine is cancelled.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<ChannelAvatarData>() {
            @Override // java.util.concurrent.Callable
            public ChannelAvatarData call() throws Exception {
                ChannelAvatarData channelAvatarData;
                String channelUrl;
                // Starts as null, so a NULL avatar column leaves it null without an else branch,
                // whereas channelUrl is assigned on both paths.
                String channelAvatarImageUrl = null;
                Cursor cursor = DBUtil.query(ChannelAvatarDao_Impl.this.__db, query, false, null);
                try {
                    int channelUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelUrl");
                    int channelAvatarImageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelAvatarImageUrl");
                    // Only the first row is read. With no row, null is returned.
                    if (cursor.moveToFirst()) {
                        if (cursor.isNull(channelUrlIndex)) {
                            channelUrl = null;
                        } else {
                            channelUrl = cursor.getString(channelUrlIndex);
                        }
                        if (!cursor.isNull(channelAvatarImageUrlIndex)) {
                            channelAvatarImageUrl = cursor.getString(channelAvatarImageUrlIndex);
                        }
                        channelAvatarData = new ChannelAvatarData(channelUrl, channelAvatarImageUrl);
                    } else {
                        channelAvatarData = null;
                    }
                    return channelAvatarData;
                } finally {
                    // The cursor is closed in finally, even when a read throws.
                    cursor.close();
                    // release hands the query back to the RoomSQLiteQuery pool, so query must not
                    // be used after this call.
                    query.release();
                }
            }
        }, continuation);
    }
}
