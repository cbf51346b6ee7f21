/*
 * Implements MateFileDetailsDao on Room for file details looked up by tubeId and streamTagString.
 * One insertion adapter serves insertList, insertAll and insertAndReturnId, and a deletion adapter
 * that matches on id serves delete. These blocking methods check that they are not inside a
 * suspending transaction, then wrap their work in their own transaction on the calling thread. The
 * two suspending reads bind their arguments first. They then pass a Callable and a cancellation
 * signal to CoroutinesRoom.execute, where a cursor is mapped into MateFileDetailsData objects.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import app.data.MateFileDetailsData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

/**
 * DAO for mate_file_details_table. Every column is bound and read as an int or a String, and each
 * String column may be NULL in both directions.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MateFileDetailsDao_Impl extends MateFileDetailsDao {
  // Both adapters and every method here use this database; every transaction below is opened and
  // ended on it.
  public final RoomDatabase database;

  // All three insert methods use this adapter, so a change to its SQL or binding affects
  // insertList, insertAll and insertAndReturnId alike.
  public final EntityInsertionAdapter<MateFileDetailsData> __insertAdapterOfMateFileDetailsData;

  // Only delete() uses this adapter, and it matches rows by id alone.
  public final EntityDeletionOrUpdateAdapter<MateFileDetailsData> __deleteAdapterOfMateFileDetailsData;

  public MateFileDetailsDao_Impl(final RoomDatabase __db) {
    this.database = __db;
    this.__insertAdapterOfMateFileDetailsData = new EntityInsertionAdapter<MateFileDetailsData>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL before it is stored, so 0 means "no id yet" rather
        // than a real key. With OR REPLACE, a row that clashes on a unique key replaces the old
        // row instead of failing.
        return "INSERT OR REPLACE INTO `mate_file_details_table` (`id`,`tubeId`,`streamTagString`,`contentSizeStringMB`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final MateFileDetailsData entity) {
        // Parameter positions follow the column list in createQuery(): 1 id, 2 tubeId, 3 streamTagString, 4
        // contentSizeStringMB. id is a primitive and is always bound. Each String field branches
        // on null.
        statement.bindLong(1, entity.getId());
        if (entity.getTubeId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTubeId());
        }
        if (entity.getStreamTagString() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStreamTagString());
        }
        if (entity.getContentSizeStringMB() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getContentSizeStringMB());
        }
      }
    };
    this.__deleteAdapterOfMateFileDetailsData = new EntityDeletionOrUpdateAdapter<MateFileDetailsData>(__db) {
      @Override
      public String createQuery() {
        // Only the entity's id decides which row goes. Its other fields are ignored.
        return "DELETE FROM `mate_file_details_table` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final MateFileDetailsData entity) {
        // An entity still carrying id 0 removes nothing, because the insert here never stores 0 as
        // an id: nullif turns it into NULL.
        statement.bindLong(1, entity.getId());
      }
    };
  }

  @Override
  public void insertList(final ArrayList<MateFileDetailsData> objList) {
    // The call sits in try/finally so endTransaction() runs even if the adapter throws.
    // setTransactionSuccessful() is reached only
    // after every row of the list has gone through without an exception.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // An empty list inserts nothing, and the empty transaction still commits.
      __insertAdapterOfMateFileDetailsData.insert(objList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Suspends the caller while the query runs through CoroutinesRoom.execute. The result holds one
  // entry per matching row and is empty when none match.
  @Override
  public Object getByTubeId(final String tubeId,
      final Continuation<? super List<MateFileDetailsData>> continuation) {
    // SQL '=' never matches NULL. A null tubeId therefore yields an empty list, not the rows whose
    // tubeId is NULL.
    final String _sql = "select * from mate_file_details_table where tubeId = ?";
    // The 1 is the number of placeholders in _sql. The argument is bound here, before the Callable
    // runs, so the Callable only executes the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tubeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tubeId);
    }
    // Cancelling the calling coroutine stops the running query through this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks this as a plain read rather than a write.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<MateFileDetailsData>>() {
      @Override
      public List<MateFileDetailsData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Indexes are resolved by name once, before the loop, so the column order of SELECT *
          // does not matter. A missing column throws before any row is mapped.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tubeId");
          final int _cursorIndexOfStreamTagString = CursorUtil.getColumnIndexOrThrow(_cursor, "streamTagString");
          final int _cursorIndexOfContentSizeStringMB = CursorUtil.getColumnIndexOrThrow(_cursor, "contentSizeStringMB");
          // getCount() only presizes the list. Rows are still added one by one, in cursor order.
          final List<MateFileDetailsData> _result = new ArrayList<MateFileDetailsData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MateFileDetailsData _item;
            final int _tmpId;
            // id is read with getInt and no null check, unlike the three String columns below.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTubeId;
            if (_cursor.isNull(_cursorIndexOfTubeId)) {
              _tmpTubeId = null;
            } else {
              _tmpTubeId = _cursor.getString(_cursorIndexOfTubeId);
            }
            final String _tmpStreamTagString;
            if (_cursor.isNull(_cursorIndexOfStreamTagString)) {
              _tmpStreamTagString = null;
            } else {
              _tmpStreamTagString = _cursor.getString(_cursorIndexOfStreamTagString);
            }
            final String _tmpContentSizeStringMB;
            if (_cursor.isNull(_cursorIndexOfContentSizeStringMB)) {
              _tmpContentSizeStringMB = null;
            } else {
              _tmpContentSizeStringMB = _cursor.getString(_cursorIndexOfContentSizeStringMB);
            }
            // The constructor takes id, tubeId, streamTagString and contentSizeStringMB in that
            // order, matching the values read above.
            _item = new MateFileDetailsData(_tmpId,_tmpTubeId,_tmpStreamTagString,_tmpContentSizeStringMB);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor and statement are released in finally, so an exception while mapping a row does
          // not leave them open.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // The arguments are bound before the suspend, and the result is one entity or null.
  @Override
  public Object getByTubeIdAndStreamTag(final String tubeId, final String streamTag,
      final Continuation<? super MateFileDetailsData> continuation) {
    // Both conditions must hold. A null for either argument matches no row.
    final String _sql = "select * from mate_file_details_table where tubeId = ? and streamTagString = ?";
    // There are two placeholders: 1 is tubeId and 2 is streamTagString.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (tubeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tubeId);
    }
    // Setting the index to 2 explicitly keeps streamTag in the second placeholder, whatever was
    // bound in the first.
    _argIndex = 2;
    if (streamTag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, streamTag);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<MateFileDetailsData>() {
      @Override
      public MateFileDetailsData call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tubeId");
          final int _cursorIndexOfStreamTagString = CursorUtil.getColumnIndexOrThrow(_cursor, "streamTagString");
          final int _cursorIndexOfContentSizeStringMB = CursorUtil.getColumnIndexOrThrow(_cursor, "contentSizeStringMB");
          final MateFileDetailsData _result;
          // Only the first matching row is mapped and any further matches are ignored. No match
          // returns null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTubeId;
            if (_cursor.isNull(_cursorIndexOfTubeId)) {
              _tmpTubeId = null;
            } else {
              _tmpTubeId = _cursor.getString(_cursorIndexOfTubeId);
            }
            final String _tmpStreamTagString;
            if (_cursor.isNull(_cursorIndexOfStreamTagString)) {
              _tmpStreamTagString = null;
            } else {
              _tmpStreamTagString = _cursor.getString(_cursorIndexOfStreamTagString);
            }
            final String _tmpContentSizeStringMB;
            if (_cursor.isNull(_cursorIndexOfContentSizeStringMB)) {
              _tmpContentSizeStringMB = null;
            } else {
              _tmpContentSizeStringMB = _cursor.getString(_cursorIndexOfContentSizeStringMB);
            }
            _result = new MateFileDetailsData(_tmpId,_tmpTubeId,_tmpStreamTagString,_tmpContentSizeStringMB);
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

  // Asserts that the calling thread is not inside a suspending Room transaction, because this
  // method blocks on its own transaction.
  @Override
  public void delete(final MateFileDetailsData obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle() binds only the id. Deleting an entity that has no matching row changes nothing
      // and does not throw.
      __deleteAdapterOfMateFileDetailsData.handle(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertAndReturnId(final MateFileDetailsData obj) {
    // The same blocking pattern as delete(): assert, then begin a transaction, then commit in try
    // and end it in finally.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The value is returned only after setTransactionSuccessful() has run. If anything before
      // that throws, endTransaction() still
      // runs and no id is returned.
      final long _result = __insertAdapterOfMateFileDetailsData.insertAndReturnId(obj);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAll(final MateFileDetailsData... obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The varargs array goes through the same adapter as insertList, so one failing row rolls
      // back the whole call, and an empty call commits nothing.
      __insertAdapterOfMateFileDetailsData.insert(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // No type converters are needed, since every field maps directly to int or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
