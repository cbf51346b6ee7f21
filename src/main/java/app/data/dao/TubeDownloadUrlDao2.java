package app.data.dao;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ck.d_2;

import q3.c3_2;
import q3.k0_2;
import q3.u2_2;
import q3.x0_2;
import q3.y2_2;

import tj.k2_2;

import u3.b_2;
import u3.c_2;

import x3.j_2;

import app.data.TubeDownloadUrlData;

/**
 * Holds download URLs keyed by tubeId and streamTagString. Each operation hands a Callable and the
 * continuation to k0_2 instead of doing the work directly.
 */
public final class TubeDownloadUrlDao2 implements TubeDownloadUrlDao {
    public final u2_2 __db;
    public final c3_2 __deleteStatementOfDeleteByTubeId;
    public final x0_2<TubeDownloadUrlData> __insertionAdapterOfTubeDownloadUrlData;

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public TubeDownloadUrlDao2(u2_2 db) {
        this.__db = db;
        this.__insertionAdapterOfTubeDownloadUrlData = new x0_2<TubeDownloadUrlData>(db) {
            @Override
            public String d() {
                // nullif(?, 0) turns an id of 0 into NULL, so an object whose id is still 0 is
                // inserted with no explicit id. With an integer primary key, SQLite then assigns
                // one. Clashing rows are replaced, not rejected.
                return "INSERT OR REPLACE INTO `tube_download_url_data_table` (`id`,`tubeId`,`downloadUrl`,`expireTimestamp`,`streamTagString`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void g(j_2 statement, TubeDownloadUrlData tubeDownloadUrlData) {
                // id has no null branch. 0 is the value that nullif maps to NULL.
                statement.K0(1, tubeDownloadUrlData.getId());
                if (tubeDownloadUrlData.getTubeId() == null) {
                    statement.y1(2);
                } else {
                    statement.V(2, tubeDownloadUrlData.getTubeId());
                }
                if (tubeDownloadUrlData.getDownloadUrl() == null) {
                    statement.y1(3);
                } else {
                    statement.V(3, tubeDownloadUrlData.getDownloadUrl());
                }
                if (tubeDownloadUrlData.getExpireTimestamp() == null) {
                    statement.y1(4);
                } else {
                    statement.V(4, tubeDownloadUrlData.getExpireTimestamp());
                }
                if (tubeDownloadUrlData.getStreamTagString() == null) {
                    statement.y1(5);
                } else {
                    statement.V(5, tubeDownloadUrlData.getStreamTagString());
                }
            }
        };
        this.__deleteStatementOfDeleteByTubeId = new c3_2(db) {
            @Override
            public String d() {
                // Removes every row for the tubeId, whatever its streamTagString. A null tubeId
                // matches nothing in SQL, so nothing is deleted.
                return "delete from tube_download_url_data_table where tubeId = ?";
            }
        };
    }

    @Override
    public Object insert(final TubeDownloadUrlData data, d_2<? super k2_2> continuation) {
        return k0_2.c(this.__db, true, new Callable<k2_2>() {
            @Override // java.util.concurrent.Callable
            public k2_2 call() throws Exception {
                TubeDownloadUrlDao2.this.__db.e();
                try {
                    TubeDownloadUrlDao2.this.__insertionAdapterOfTubeDownloadUrlData.i(data);
                    TubeDownloadUrlDao2.this.__db.K();
                    return k2_2.a;
                } finally {
                    TubeDownloadUrlDao2.this.__db.k();
                }
            }
        }, continuation);
    }

    @Override
    public Object findByTubeIdAndTag(String inId, String inTagString, d_2<? super TubeDownloadUrlData> continuation) {
        // Both keys must match. If either argument is null, its `= ?` test matches no row, so the
        // result is null.
        final y2_2 query = y2_2.h("select * from tube_download_url_data_table where tubeId = ? and streamTagString = ?", 2);
        if (inId == null) {
            query.y1(1);
        } else {
            query.V(1, inId);
        }
        if (inTagString == null) {
            query.y1(2);
        } else {
            query.V(2, inTagString);
        }
        return k0_2.b(this.__db, false, c_2.a(), new Callable<TubeDownloadUrlData>() {
            @Override // java.util.concurrent.Callable
            public TubeDownloadUrlData call() throws Exception {
                TubeDownloadUrlData tubeDownloadUrlData;
                String tubeId;
                String downloadUrl;
                String expireTimestamp;
                String streamTagString = null;
                Cursor cursor = c_2.f(TubeDownloadUrlDao2.this.__db, query, false, null);
                try {
                    int idIndex = b_2.e(cursor, "id");
                    int tubeIdIndex = b_2.e(cursor, "tubeId");
                    int downloadUrlIndex = b_2.e(cursor, "downloadUrl");
                    int expireTimestampIndex = b_2.e(cursor, "expireTimestamp");
                    int streamTagStringIndex = b_2.e(cursor, "streamTagString");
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
                        tubeDownloadUrlData = new TubeDownloadUrlData(id, tubeId, downloadUrl, expireTimestamp, streamTagString);
                    } else {
                        tubeDownloadUrlData = null;
                    }
                    return tubeDownloadUrlData;
                } finally {
                    // The cursor is closed in finally, so it is released even if a read throws.
                    cursor.close();
                    query.l();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByTubeId(final String tubeId, d_2<? super k2_2> continuation) {
        return k0_2.c(this.__db, true, new Callable<k2_2>() {
            @Override // java.util.concurrent.Callable
            public k2_2 call() throws Exception {
                // The statement is bound before the bracket opens. In finally, k runs before f,
                // and both run on success and on failure.
                j_2 statement = TubeDownloadUrlDao2.this.__deleteStatementOfDeleteByTubeId.a();
                String boundTubeId = tubeId;
                if (boundTubeId == null) {
                    statement.y1(1);
                } else {
                    statement.V(1, boundTubeId);
                }
                TubeDownloadUrlDao2.this.__db.e();
                try {
                    statement.c0();
                    TubeDownloadUrlDao2.this.__db.K();
                    return k2_2.a;
                } finally {
                    TubeDownloadUrlDao2.this.__db.k();
                    TubeDownloadUrlDao2.this.__deleteStatementOfDeleteByTubeId.f(statement);
                }
            }
        }, continuation);
    }
}
