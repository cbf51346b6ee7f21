/*
 * Implements the country DAO with Room. The constructor compiles an INSERT OR REPLACE adapter and
 * a DELETE adapter once, and all later calls reuse them through the shared __db. The four write
 * methods block and bracket their adapter call in one transaction each, so a multi-row insert
 * commits all rows or none. findByChannelUrl prepares its single-parameter query at once, then
 * lets CoroutinesRoom run it as a suspending call that maps at most one row.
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

import app.data.ChannelCountryData;

/**
 * Maps a channelUrl to a country string. Inserts replace, while deletes and lookups match on
 * channelUrl alone.
 */
public final class ChannelCountryDao_Impl extends ChannelCountryDao {
    /**
     * Set once in the constructor and passed to both adapters, so every statement here targets the
     * same database.
     */
    public final RoomDatabase __db;
    public final EntityDeletionOrUpdateAdapter<ChannelCountryData> __deletionAdapterOfChannelCountryData;
    public final EntityInsertionAdapter<ChannelCountryData> __insertionAdapterOfChannelCountryData;

    /**
     * No TypeConverter classes are needed, because both columns map to String without conversion.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public ChannelCountryDao_Impl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfChannelCountryData = new EntityInsertionAdapter<ChannelCountryData>(db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE: inserting a channelUrl that already has a row overwrites its
                // country instead of failing.
                return "INSERT OR REPLACE INTO `channel_country_table` (`channelUrl`,`country`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChannelCountryData channelCountryData) {
                // Index 1 is channelUrl and index 2 is country, matching the column list order in
                // createQuery.
                if (channelCountryData.getChannelUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, channelCountryData.getChannelUrl());
                }
                if (channelCountryData.getCountry() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, channelCountryData.getCountry());
                }
            }
        };
        this.__deletionAdapterOfChannelCountryData = new EntityDeletionOrUpdateAdapter<ChannelCountryData>(db) {
            @Override
            public String createQuery() {
                // Deletion uses channelUrl only, and the country of the passed object plays no
                // part. A null channelUrl deletes nothing.
                return "DELETE FROM `channel_country_table` WHERE `channelUrl` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChannelCountryData channelCountryData) {
                // Only index 1 is bound, because the DELETE has a single placeholder.
                if (channelCountryData.getChannelUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, channelCountryData.getChannelUrl());
                }
            }
        };
    }

    @Override
    public void insertArray(final ChannelCountryData... obj) {
        // setTransactionSuccessful follows the adapter call, so it is skipped when insertion throws.
        // endTransaction in finally always
        // runs.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The array form reuses one compiled statement for all elements. Any exception stops
            // the loop and, with the success flag unset, rolls back the rows already written in
            // this call.
            this.__insertionAdapterOfChannelCountryData.insert(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public long insertAndReturnId(final ChannelCountryData channelCountryData) {
        // Room throws here when the call comes from a coroutine context inherited from a
        // suspending transaction but runs off that transaction's thread.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The adapter's result is returned as is, after setTransactionSuccessful.
            long k = this.__insertionAdapterOfChannelCountryData.insertAndReturnId(channelCountryData);
            this.__db.setTransactionSuccessful();
            // Returning from inside try still runs endTransaction in finally, and only after the
            // commit flag is set.
            return k;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertAll(final ArrayList<ChannelCountryData> objList) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // An empty list still opens and commits a transaction but writes nothing.
            this.__insertionAdapterOfChannelCountryData.insert(objList);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(final ChannelCountryData channelCountryData) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle returns how many rows were deleted, but delete is void, so the number is
            // discarded. Deleting a channelUrl that has no row is not an error.
            this.__deletionAdapterOfChannelCountryData.handle(channelCountryData);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Object findByChannelUrl(String inChannelUrl, Continuation<? super ChannelCountryData> continuation) {
        // A null inChannelUrl matches no row, because SQL equality with NULL is never true, so the
        // result is null.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM channel_country_table where channelUrl = ?", 1);
        if (inChannelUrl == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, inChannelUrl);
        }
        // The query is not wrapped in a transaction. Cancelling the coroutine cancels the signal,
        // which can stop a running query.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<ChannelCountryData>() {
            @Override // java.util.concurrent.Callable
            public ChannelCountryData call() throws Exception {
                ChannelCountryData channelCountryData;
                String channelUrl;
                // Initialised to null so that a NULL country column needs no else branch, whereas
                // channelUrl is set on both branches.
                String country = null;
                // The false flag takes the cursor as returned, without copying it into memory
                // first. null means no cancellation signal is passed for this raw query.
                Cursor cursor = DBUtil.query(ChannelCountryDao_Impl.this.__db, query, false, null);
                try {
                    int channelUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelUrl");
                    // Both indexes are resolved by name once, before any read. A missing column
                    // throws IllegalArgumentException.
                    int countryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "country");
                    // Only the first row counts. An empty cursor yields null.
                    if (cursor.moveToFirst()) {
                        if (cursor.isNull(channelUrlIndex)) {
                            channelUrl = null;
                        } else {
                            channelUrl = cursor.getString(channelUrlIndex);
                        }
                        if (!cursor.isNull(countryIndex)) {
                            country = cursor.getString(countryIndex);
                        }
                        // For example, a stored row ("u1", NULL) comes back as
                        // ChannelCountryData("u1", null).
                        channelCountryData = new ChannelCountryData(channelUrl, country);
                    } else {
                        channelCountryData = null;
                    }
                    return channelCountryData;
                } finally {
                    // close runs in finally, so the cursor is released on every path.
                    cursor.close();
                    // The query goes back to the shared RoomSQLiteQuery pool and must not be used
                    // after this call.
                    query.release();
                }
            }
        }, continuation);
    }
}
