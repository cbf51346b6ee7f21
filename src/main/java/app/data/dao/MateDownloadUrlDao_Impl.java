/*
 * Keeps download records in mate_download_url_data_table, keyed by an integer id and looked up by
 * tubeId and a stream tag, through Room. The constructor creates one insertion adapter and one
 * reusable delete statement. upsert and deleteByTubeId run as writes in transactions, and
 * getByTubeIdAndTag reads one record back. All three complete through the continuation they
 * receive.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.MateDownloadUrlData;
import kotlin.coroutines.Continuation;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

/**
 * Unlike the other DAOs, this implements an interface. Every method takes a continuation and runs
 * its work through CoroutinesRoom.execute instead of directly.
 */
public final class MateDownloadUrlDao_Impl implements MateDownloadUrlDao {
  /**
   * The database that the adapter, the shared delete statement and the query all run against.
   */
  public final RoomDatabase __db;

  /**
   * The only write path for whole records; upsert uses it.
   */
  public final EntityInsertionAdapter<MateDownloadUrlData> __insertionAdapterOfMateDownloadUrlData;

  /**
   * A compiled delete keyed by tubeId, acquired and released on each deleteByTubeId call so it can
   * be reused.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByTubeId;

  public MateDownloadUrlDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMateDownloadUrlData = new EntityInsertionAdapter<MateDownloadUrlData>(__db) {
      @Override
      public String createQuery() {
        // an id of 0 becomes NULL so that a new row id is assigned
        return "INSERT OR REPLACE INTO `mate_download_url_data_table` (`id`,`tubeId`,`downloadUrl`,`streamTagString`,`timeStampString`,`contentSize`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final MateDownloadUrlData entity) {
        // The int id is bound as a long. Through nullif, an id of 5 replaces the row with id 5,
        // while an id of 0 inserts a fresh row.
        statement.bindLong(1, entity.getId());
        if (entity.getTubeId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTubeId());
        }
        if (entity.getDownloadUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDownloadUrl());
        }
        if (entity.getStreamTagString() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getStreamTagString());
        }
        if (entity.getTimeStampString() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTimeStampString());
        }
        // contentSize is stored as a string, like every other non-id column.
        if (entity.getContentSize() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getContentSize());
        }
      }
    };
    this.__preparedStmtOfDeleteByTubeId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from mate_download_url_data_table where tubeId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object upsert(final MateDownloadUrlData mateDownloadUrlData, final Continuation<? super Unit> continuation) {
    // upsert calls insert(...) and returns Unit.INSTANCE, so no row id reaches the caller. The
    // beginTransaction, setTransactionSuccessful, endTransaction
    // sequence runs inside the callable.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // insert discards the row id, so a record sent with id 0 never learns the id SQLite gave
          // it.
          __insertionAdapterOfMateDownloadUrlData.insert(mateDownloadUrlData);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByTubeId(final String tubeId, final Continuation<? super Unit> continuation) {
    // The true flag asks CoroutinesRoom to run the callable as a transactional write.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the compiled statement held in __preparedStmtOfDeleteByTubeId instead
        // of compiling the SQL again.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTubeId.acquire();
        int _argIndex = 1;
        if (tubeId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, tubeId);
        }
        __db.beginTransaction();
        try {
          // Every row with this tubeId is removed, whatever its stream tag. The count of deleted
          // rows is discarded.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // release runs after endTransaction, in finally, so the statement is returned even when
          // the delete throws.
          __preparedStmtOfDeleteByTubeId.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getByTubeIdAndTag(final String tubeId, final String streamTag,
      final Continuation<? super MateDownloadUrlData> continuation) {
    // There are two parameters, in the order tubeId then streamTag, matching the count 2 passed to
    // acquire.
    final String _sql = "select * from mate_download_url_data_table where tubeId = ? and streamTagString = ?";
    // The count 2 must equal the number of ? placeholders, and the bind indexes 1 and 2 below
    // follow their order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (tubeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tubeId);
    }
    // Set explicitly to 2, so streamTag fills the second placeholder.
    _argIndex = 2;
    // A null tubeId or streamTag compares with = NULL, which matches no row, so the result is
    // null.
    if (streamTag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, streamTag);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MateDownloadUrlData>() {
      @Override
      public MateDownloadUrlData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if any of the six columns is absent, before a row is
          // read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tubeId");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
          final int _cursorIndexOfStreamTagString = CursorUtil.getColumnIndexOrThrow(_cursor, "streamTagString");
          final int _cursorIndexOfTimeStampString = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStampString");
          final int _cursorIndexOfContentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "contentSize");
          final MateDownloadUrlData _result;
          // Only the first matching row is used. With none, the method yields null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            // The id is read with getInt, matching the int passed to the MateDownloadUrlData
            // constructor.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTubeId;
            if (_cursor.isNull(_cursorIndexOfTubeId)) {
              _tmpTubeId = null;
            } else {
              _tmpTubeId = _cursor.getString(_cursorIndexOfTubeId);
            }
            final String _tmpDownloadUrl;
            if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
              _tmpDownloadUrl = null;
            } else {
              _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            }
            final String _tmpStreamTagString;
            if (_cursor.isNull(_cursorIndexOfStreamTagString)) {
              _tmpStreamTagString = null;
            } else {
              _tmpStreamTagString = _cursor.getString(_cursorIndexOfStreamTagString);
            }
            final String _tmpTimeStampString;
            if (_cursor.isNull(_cursorIndexOfTimeStampString)) {
              _tmpTimeStampString = null;
            } else {
              _tmpTimeStampString = _cursor.getString(_cursorIndexOfTimeStampString);
            }
            final String _tmpContentSize;
            if (_cursor.isNull(_cursorIndexOfContentSize)) {
              _tmpContentSize = null;
            } else {
              _tmpContentSize = _cursor.getString(_cursorIndexOfContentSize);
            }
            _result = new MateDownloadUrlData(_tmpId,_tmpTubeId,_tmpDownloadUrl,_tmpStreamTagString,_tmpTimeStampString,_tmpContentSize);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed: the columns map to int and String directly.
    return Collections.emptyList();
  }
}
