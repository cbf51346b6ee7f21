/*
 * Persists download URLs in tube_download_url_data_table under a numeric id, tagged by tubeId and
 * streamTagString. The constructor prepares a reusable insertion adapter and a reusable delete
 * statement. insert and deleteByTubeId run these inside explicit transactions, passing true to
 * CoroutinesRoom.execute. findByTubeIdAndTag reads without a transaction but with a cancellation
 * signal. All three methods return Object because each stands for a Kotlin suspend function.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import kotlin.Unit;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.TubeDownloadUrlData;

/**
 * Holds download URLs keyed by tubeId and streamTagString. Each operation hands a Callable and the
 * continuation to CoroutinesRoom.execute instead of doing the work directly.
 */
public final class TubeDownloadUrlDao_Impl implements TubeDownloadUrlDao {
    /**
     * Used for both transactions and reads, and each Callable reaches it through the outer
     * instance.
     */
    public final RoomDatabase __db;
    /**
     * Shared across calls: acquire hands out the compiled DELETE and release gives it back, so the
     * two calls must always be paired.
     */
    public final SharedSQLiteStatement __deleteStatementOfDeleteByTubeId;
    /**
     * Reused by every insert call.
     */
    public final EntityInsertionAdapter<TubeDownloadUrlData> __insertionAdapterOfTubeDownloadUrlData;

    /**
     * Empty because id binds as a long and every other column as a string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public TubeDownloadUrlDao_Impl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfTubeDownloadUrlData = new EntityInsertionAdapter<TubeDownloadUrlData>(db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an object whose id is still 0 is
                // inserted with no explicit id. With an integer primary key, SQLite then assigns
                // one. Clashing rows are replaced, not rejected.
                return "INSERT OR REPLACE INTO `tube_download_url_data_table` (`id`,`tubeId`,`downloadUrl`,`expireTimestamp`,`streamTagString`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            // Example: an object with id 0 binds 0, which nullif turns into NULL, so a new row is
            // added. An object with id 5 binds 5, and OR REPLACE overwrites a row that clashes on
            // id 5.
            @Override
            public void bind(SupportSQLiteStatement statement, TubeDownloadUrlData tubeDownloadUrlData) {
                // id has no null branch. 0 is the value that nullif maps to NULL.
                statement.bindLong(1, tubeDownloadUrlData.getId());
                if (tubeDownloadUrlData.getTubeId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, tubeDownloadUrlData.getTubeId());
                }
                if (tubeDownloadUrlData.getDownloadUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, tubeDownloadUrlData.getDownloadUrl());
                }
                if (tubeDownloadUrlData.getExpireTimestamp() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, tubeDownloadUrlData.getExpireTimestamp());
                }
                if (tubeDownloadUrlData.getStreamTagString() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, tubeDownloadUrlData.getStreamTagString());
                }
            }
        };
        // Compiled once per DAO instance and rebound for each deleteByTubeId call.
        this.__deleteStatementOfDeleteByTubeId = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Removes every row for the tubeId, whatever its streamTagString. A null tubeId
                // matches nothing in SQL, so nothing is deleted.
                return "delete from tube_download_url_data_table where tubeId = ?";
            }
        };
    }

    /**
     * Nothing touches the database until CoroutinesRoom.execute calls the Callable, and true marks
     * the call as a write run in a transaction context.
     */
    @Override
    public Object insert(final TubeDownloadUrlData data, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                TubeDownloadUrlDao_Impl.this.__db.beginTransaction();
                try {
                    // The id given to a new row is not reported back, so callers must use
                    // findByTubeIdAndTag to see it.
                    TubeDownloadUrlDao_Impl.this.__insertionAdapterOfTubeDownloadUrlData.insert(data);
                    TubeDownloadUrlDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // This runs on success and on failure; when setTransactionSuccessful was
                    // skipped, the insert is rolled back and the exception reaches the calling
                    // coroutine.
                    TubeDownloadUrlDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object findByTubeIdAndTag(String inId, String inTagString, Continuation<? super TubeDownloadUrlData> continuation) {
        // Both keys must match. If either argument is null, its `= ?` test matches no row, so the
        // result is null.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from tube_download_url_data_table where tubeId = ? and streamTagString = ?", 2);
        if (inId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, inId);
        }
        if (inTagString == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, inTagString);
        }
        // false plus a cancellation signal means a plain read that is aborted if the calling
        // coroutine is cancelled.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<TubeDownloadUrlData>() {
            @Override
            public TubeDownloadUrlData call() throws Exception {
                TubeDownloadUrlData tubeDownloadUrlData;
                String tubeId;
                String downloadUrl;
                String expireTimestamp;
                // streamTagString starts as null and is set only when the column holds a value.
                String streamTagString = null;
                Cursor cursor = DBUtil.query(TubeDownloadUrlDao_Impl.this.__db, query, false, null);
                try {
                    // All five indices are looked up by name before any row is read, so a missing
                    // column throws even when no row matches.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int tubeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tubeId");
                    int downloadUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadUrl");
                    int expireTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expireTimestamp");
                    int streamTagStringIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamTagString");
                    // Only the first row is returned. The query has no ORDER BY, so if several
                    // rows share tubeId and tag, which one comes first is not fixed.
                    if (cursor.moveToFirst()) {
                        // id is read with getInt and no isNull check, unlike the text columns.
                        int id = cursor.getInt(idIndex);
                        if (cursor.isNull(tubeIdIndex)) {
                            tubeId = null;
                        } else {
                            tubeId = cursor.getString(tubeIdIndex);
                        }
                        if (cursor.isNull(downloadUrlIndex)) {
                            downloadUrl = null;
                        } else {
                            downloadUrl = cursor.getString(downloadUrlIndex);
                        }
                        if (cursor.isNull(expireTimestampIndex)) {
                            expireTimestamp = null;
                        } else {
                            expireTimestamp = cursor.getString(expireTimestampIndex);
                        }
                        if (!cursor.isNull(streamTagStringIndex)) {
                            streamTagString = cursor.getString(streamTagStringIndex);
                        }
                        // The row's id is passed through, so inserting the returned object again
                        // replaces this same row.
                        tubeDownloadUrlData = new TubeDownloadUrlData(id, tubeId, downloadUrl, expireTimestamp, streamTagString);
                    } else {
                        // When no row matches, null is returned to the suspend caller.
                        tubeDownloadUrlData = null;
                    }
                    return tubeDownloadUrlData;
                } finally {
                    // The cursor is closed in finally, so it is released even if a read throws.
                    cursor.close();
                    // The query was acquired outside the Callable and is released here after its
                    // single use.
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByTubeId(final String tubeId, Continuation<? super Unit> continuation) {
        // true, as in insert, runs the delete in a transaction context.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is bound before the bracket opens. In finally, endTransaction runs
                // before release,
                // and both run on success and on failure.
                SupportSQLiteStatement statement = TubeDownloadUrlDao_Impl.this.__deleteStatementOfDeleteByTubeId.acquire();
                if (tubeId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, tubeId);
                }
                TubeDownloadUrlDao_Impl.this.__db.beginTransaction();
                try {
                    // One statement removes all matching rows, and the affected count is
                    // discarded, so deleting an unknown tubeId completes without error.
                    statement.executeUpdateDelete();
                    TubeDownloadUrlDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TubeDownloadUrlDao_Impl.this.__db.endTransaction();
                    // Releasing exactly once after each acquire lets the shared statement be
                    // handed out again.
                    TubeDownloadUrlDao_Impl.this.__deleteStatementOfDeleteByTubeId.release(statement);
                }
            }
        }, continuation);
    }
}
