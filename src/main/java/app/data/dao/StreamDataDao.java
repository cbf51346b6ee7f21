package app.data.dao;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;

import q3.u2_2;
import q3.x0_2;
import q3.y2_2;

import u3.b_2;
import u3.c_2;

import x3.j_2;

import app.data.StreamData;

/**
 * Stores stream_data_table rows. All eight columns are read back as strings, including durationSec
 * and viewCount.
 */
public final class StreamDataDao implements StreamDataDao2 {
    public final u2_2 __db;
    public final x0_2<StreamData> __insertionAdapterOfStreamData;

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public StreamDataDao(u2_2 db) {
        this.__db = db;
        this.__insertionAdapterOfStreamData = new x0_2<StreamData>(db) {
            @Override
            public String d() {
                // INSERT OR REPLACE: a row clashing with an existing unique key is replaced
                // instead of failing. The placeholder order must match binding indices 1 to 8 in
                // g.
                return "INSERT OR REPLACE INTO `stream_data_table` (`tubeId`,`path`,`name`,`durationSec`,`channelUrl`,`channelName`,`viewCount`,`publishedTimeText`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(j_2 statement, StreamData streamData) {
                // Every index from 1 to 8 is bound on each call. Null fields take the y1 branch,
                // others V.
                if (streamData.getTubeId() == null) {
                    statement.y1(1);
                } else {
                    statement.V(1, streamData.getTubeId());
                }
                if (streamData.getPath() == null) {
                    statement.y1(2);
                } else {
                    statement.V(2, streamData.getPath());
                }
                if (streamData.getName() == null) {
                    statement.y1(3);
                } else {
                    statement.V(3, streamData.getName());
                }
                if (streamData.getDurationSec() == null) {
                    statement.y1(4);
                } else {
                    statement.V(4, streamData.getDurationSec());
                }
                if (streamData.getChannelUrl() == null) {
                    statement.y1(5);
                } else {
                    statement.V(5, streamData.getChannelUrl());
                }
                if (streamData.getChannelName() == null) {
                    statement.y1(6);
                } else {
                    statement.V(6, streamData.getChannelName());
                }
                if (streamData.getViewCount() == null) {
                    statement.y1(7);
                } else {
                    statement.V(7, streamData.getViewCount());
                }
                if (streamData.getPublishedTimeText() == null) {
                    statement.y1(8);
                } else {
                    statement.V(8, streamData.getPublishedTimeText());
                }
            }
        };
    }

    @Override // app.data.dao.StreamDataDao2
    public void insert(final StreamData streamData) {
        // K is reached only when the insert returns without throwing. k in finally runs on both
        // paths.
        this.__db.d();
        this.__db.e();
        try {
            this.__insertionAdapterOfStreamData.i(streamData);
            this.__db.K();
        } finally {
            this.__db.k();
        }
    }

    @Override // app.data.dao.StreamDataDao2
    public void insertAll(final List<StreamData> dataList) {
        this.__db.d();
        this.__db.e();
        try {
            // The whole list goes through one h call inside a single bracket, not one bracket per
            // row.
            this.__insertionAdapterOfStreamData.h(dataList);
            this.__db.K();
        } finally {
            this.__db.k();
        }
    }

    @Override // app.data.dao.StreamDataDao2
    public StreamData findByTubeId(String inId) {
        // In SQL, `tubeId = ?` with a null argument compares against NULL and matches no row, so
        // the method then returns null.
        y2_2 query = y2_2.h("select * from stream_data_table where tubeId = ?", 1);
        if (inId == null) {
            query.y1(1);
        } else {
            query.V(1, inId);
        }
        this.__db.d();
        StreamData streamData = null;
        String publishedTimeText = null;
        Cursor cursor = c_2.f(this.__db, query, false, null);
        try {
            // Column positions are resolved by name, so reads do not depend on the column order
            // returned by select *.
            int tubeIdIndex = b_2.e(cursor, "tubeId");
            int pathIndex = b_2.e(cursor, "path");
            int nameIndex = b_2.e(cursor, "name");
            int durationSecIndex = b_2.e(cursor, "durationSec");
            int channelUrlIndex = b_2.e(cursor, "channelUrl");
            int channelNameIndex = b_2.e(cursor, "channelName");
            int viewCountIndex = b_2.e(cursor, "viewCount");
            int publishedTimeTextIndex = b_2.e(cursor, "publishedTimeText");
            // Only the first matching row is read. With no match, streamData stays null.
            if (cursor.moveToFirst()) {
                String tubeId = cursor.isNull(tubeIdIndex) ? null : cursor.getString(tubeIdIndex);
                String path = cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String durationSec = cursor.isNull(durationSecIndex) ? null : cursor.getString(durationSecIndex);
                String channelUrl = cursor.isNull(channelUrlIndex) ? null : cursor.getString(channelUrlIndex);
                String channelName = cursor.isNull(channelNameIndex) ? null : cursor.getString(channelNameIndex);
                String viewCount = cursor.isNull(viewCountIndex) ? null : cursor.getString(viewCountIndex);
                if (!cursor.isNull(publishedTimeTextIndex)) {
                    publishedTimeText = cursor.getString(publishedTimeTextIndex);
                }
                streamData = new StreamData(tubeId, path, name, durationSec, channelUrl, channelName, viewCount, publishedTimeText);
            }
            return streamData;
        } finally {
            // The cursor is closed in finally, so it is released even when reading a column
            // throws.
            cursor.close();
            query.l();
        }
    }
}
