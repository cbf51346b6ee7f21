/*
 * Implements MateIdDao on Room, pairing a tubeId with a mateId. The constructor builds one
 * insertion adapter. insert hands that adapter a Callable through CoroutinesRoom.execute with the
 * write flag set. getByTubeId binds its argument, then reads at most one row through a cursor
 * closed in finally. Both methods take a Continuation and return Object, the Java form of the
 * interface's suspend functions.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import app.data.MateIdData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

/**
 * DAO for mate_id_data_table. Rows are looked up by tubeId. This DAO has no delete and no list
 * read.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MateIdDao_Impl implements MateIdDao {
  // Every statement and transaction in this DAO runs on this database.
  public final RoomDatabase database;

  // insert reuses this adapter on every call; it writes both columns in one statement.
  public final EntityInsertionAdapter<MateIdData> __insertAdapterOfMateIdData;

  public MateIdDao_Impl(final RoomDatabase __db) {
    this.database = __db;
    this.__insertAdapterOfMateIdData = new EntityInsertionAdapter<MateIdData>(__db) {
      @Override
      public String createQuery() {
        // There is no id column here. If tubeId is unique, OR REPLACE makes a second insert for
        // the same tubeId overwrite the first instead of failing.
        return "INSERT OR REPLACE INTO `mate_id_data_table` (`tubeId`,`mateId`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final MateIdData entity) {
        // Both columns are Strings. bindString does not accept null, so a null field is bound as
        // SQL NULL.
        if (entity.getTubeId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTubeId());
        }
        if (entity.getMateId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMateId());
        }
      }
    };
  }

  @Override
  public Object insert(final MateIdData data, final Continuation<? super Unit> continuation) {
    // The beginTransaction()/setTransactionSuccessful()/endTransaction() bracket runs inside the
    // Callable given to CoroutinesRoom.execute, not on the caller's stack. endTransaction() runs
    // even when the insert throws.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          __insertAdapterOfMateIdData.insert(data);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getByTubeId(final String tubeId, final Continuation<? super MateIdData> continuation) {
    // A null tubeId cannot match under '=' and gives null rather than a row with a NULL tubeId.
    final String _sql = "select * from mate_id_data_table where tubeId = ?";
    // One placeholder, so the query is acquired for a single argument and released with the cursor
    // in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tubeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tubeId);
    }
    // Cancelling the calling coroutine stops the query through this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks this as a plain read, unlike the true passed by insert.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<MateIdData>() {
      @Override
      public MateIdData call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are found by name. If either is absent, getColumnIndexOrThrow throws before
          // any row is read.
          final int _cursorIndexOfTubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tubeId");
          final int _cursorIndexOfMateId = CursorUtil.getColumnIndexOrThrow(_cursor, "mateId");
          final MateIdData _result;
          // Only the first row is mapped. If several rows share the tubeId, the rest are ignored.
          // No row gives null.
          if (_cursor.moveToFirst()) {
            final String _tmpTubeId;
            if (_cursor.isNull(_cursorIndexOfTubeId)) {
              _tmpTubeId = null;
            } else {
              _tmpTubeId = _cursor.getString(_cursorIndexOfTubeId);
            }
            final String _tmpMateId;
            if (_cursor.isNull(_cursorIndexOfMateId)) {
              _tmpMateId = null;
            } else {
              _tmpMateId = _cursor.getString(_cursorIndexOfMateId);
            }
            // The constructor takes tubeId then mateId, the same order as the columns read above.
            _result = new MateIdData(_tmpTubeId,_tmpMateId);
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

  // Empty because both fields are Strings and need no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
