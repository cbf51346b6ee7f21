/*
 * Saves and looks up stream details in stream_data_table with blocking Room calls made on the
 * caller's thread. The constructor builds a single insertion adapter. insert and insertAll both
 * route through it, each inside its own transaction bracket. findByTubeId reads straight through a
 * cursor with no transaction. Because writes use OR REPLACE, an insertAll list with two entries
 * under the same unique key keeps the later one.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.StreamData;

/**
 * Stores stream_data_table rows. All eight columns are read back as strings, including durationSec
 * and viewCount.
 */
public final class StreamDataDao_Impl implements StreamDataDao {
    /**
     * This one handle serves both the write transactions and the query cursor.
     */
    public final RoomDatabase __db;
    /**
     * Holds the compiled insert for reuse, and both insert methods share it.
     */
    public final EntityInsertionAdapter<StreamData> __insertionAdapterOfStreamData;

    /**
     * Empty because durationSec and viewCount are bound as strings, so no converters apply.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * No SQL runs here; the adapter compiles its statement on first use.
     */
    public StreamDataDao_Impl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfStreamData = new EntityInsertionAdapter<StreamData>(db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE: a row clashing with an existing unique key is replaced
                // instead of failing. The placeholder order must match binding indices 1 to 8 in
                // bind.
                return "INSERT OR REPLACE INTO `stream_data_table` (`tubeId`,`path`,`name`,`durationSec`,`channelUrl`,`channelName`,`viewCount`,`publishedTimeText`) VALUES (?,?,?,?,?,?,?,?)";
            }

            // Example: a StreamData with viewCount "120" and no channelUrl binds "120" at index 7
            // and NULL at index 5.
            @Override
            public void bind(SupportSQLiteStatement statement, StreamData streamData) {
                // Every index from 1 to 8 is bound on each call. Null fields take the bindNull
                // branch, others bindString.
                if (streamData.getTubeId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, streamData.getTubeId());
                }
                if (streamData.getPath() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, streamData.getPath());
                }
                if (streamData.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, streamData.getName());
                }
                if (streamData.getDurationSec() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, streamData.getDurationSec());
                }
                if (streamData.getChannelUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, streamData.getChannelUrl());
                }
                if (streamData.getChannelName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, streamData.getChannelName());
                }
                if (streamData.getViewCount() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, streamData.getViewCount());
                }
                if (streamData.getPublishedTimeText() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, streamData.getPublishedTimeText());
                }
            }
        };
    }

    @Override
    public void insert(final StreamData streamData) {
        // setTransactionSuccessful is reached only when the insert returns without throwing.
        // endTransaction in finally runs on both
        // paths.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // If this throws, the exception propagates after endTransaction has rolled the write
            // back.
            this.__insertionAdapterOfStreamData.insert(streamData);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<StreamData> dataList) {
        // Checks that this blocking write is not issued from inside a suspending Room transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list goes through one insert call inside a single bracket, not one bracket per
            // row.
            this.__insertionAdapterOfStreamData.insert(dataList);
            // A failure on any row also rolls back every earlier row of the list.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public StreamData findByTubeId(String inId) {
        // In SQL, `tubeId = ?` with a null argument compares against NULL and matches no row, so
        // the method then returns null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from stream_data_table where tubeId = ?", 1);
        if (inId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, inId);
        }
        // The check runs after binding but before the query, so reads follow the same
        // suspending-transaction rule as the writes.
        this.__db.assertNotSuspendingTransaction();
        StreamData streamData = null;
        String publishedTimeText = null;
        // false and null mean the cursor is not copied and there is no cancellation signal, so the
        // query runs synchronously on this thread.
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Column positions are resolved by name, so reads do not depend on the column order
            // returned by select *.
            int tubeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tubeId");
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int durationSecIndex = CursorUtil.getColumnIndexOrThrow(cursor, "durationSec");
            int channelUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelUrl");
            int channelNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channelName");
            int viewCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "viewCount");
            int publishedTimeTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publishedTimeText");
            // Only the first matching row is read. With no match, streamData stays null.
            if (cursor.moveToFirst()) {
                // Each text column maps NULL to null and otherwise to its string, so durationSec
                // and viewCount stay as stored text.
                String tubeId = cursor.isNull(tubeIdIndex) ? null : cursor.getString(tubeIdIndex);
                String path = cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String durationSec = cursor.isNull(durationSecIndex) ? null : cursor.getString(durationSecIndex);
                String channelUrl = cursor.isNull(channelUrlIndex) ? null : cursor.getString(channelUrlIndex);
                String channelName = cursor.isNull(channelNameIndex) ? null : cursor.getString(channelNameIndex);
                String viewCount = cursor.isNull(viewCountIndex) ? null : cursor.getString(viewCountIndex);
                // publishedTimeText is declared before the try and stays null when the column is
                // NULL.
                if (!cursor.isNull(publishedTimeTextIndex)) {
                    publishedTimeText = cursor.getString(publishedTimeTextIndex);
                }
                // Arguments follow the same column order as the eight placeholders in the insert.
                streamData = new StreamData(tubeId, path, name, durationSec, channelUrl, channelName, viewCount, publishedTimeText);
            }
            // The value is returned from inside try, so the finally block still closes the cursor
            // after the result is fixed.
            return streamData;
        } finally {
            // The cursor is closed in finally, so it is released even when reading a column
            // throws.
            cursor.close();
            // release returns the query to Room's pool, so it must not be used afterward.
            query.release();
        }
    }
}
