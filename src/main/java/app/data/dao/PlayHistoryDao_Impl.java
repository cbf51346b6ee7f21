/*
 * Records play history as tubeId and timeStamp pairs in play_history_data_table through Room. The
 * constructor builds an insertion adapter, a deletion adapter and two shared delete statements,
 * one for the whole table and one for a single tubeId. Inserts and delete by object are blocking
 * calls. deleteAll, deleteByTubeId and getHistory are suspending calls that run through
 * CoroutinesRoom.execute and finish through the continuation. All of them share the one
 * RoomDatabase given to the constructor.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.HistoryData;
import kotlin.coroutines.Continuation;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

public final class PlayHistoryDao_Impl extends PlayHistoryDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<HistoryData> __insertionAdapterOfHistoryData;

  public final EntityDeletionOrUpdateAdapter<HistoryData> __deletionAdapterOfHistoryData;

  /**
   * Reusable compiled statement for deleteAll. It carries no parameters.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable compiled statement for deleteByTubeId, with one parameter.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByTubeId;

  public PlayHistoryDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryData = new EntityInsertionAdapter<HistoryData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets playing the same tubeId again overwrite a stored row that clashes on a
        // unique or primary key constraint, instead of failing.
        return "INSERT OR REPLACE INTO `play_history_data_table` (`tubeId`,`timeStamp`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final HistoryData entity) {
        if (entity.getTubeId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTubeId());
        }
        // timeStamp is stored as a string, and a null one is written as NULL.
        if (entity.getTimeStamp() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTimeStamp());
        }
      }
    };
    this.__deletionAdapterOfHistoryData = new EntityDeletionOrUpdateAdapter<HistoryData>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by tubeId alone, so the timeStamp of the passed HistoryData does not
        // affect which row goes.
        return "DELETE FROM `play_history_data_table` WHERE `tubeId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final HistoryData entity) {
        if (entity.getTubeId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTubeId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete FROM play_history_data_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByTubeId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete FROM play_history_data_table where tubeId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final HistoryData historyData) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Returns the SQLite row id of the row just written.
      long _result = this.__insertionAdapterOfHistoryData.insertAndReturnId(historyData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertArray(final HistoryData... historyDataArray) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All elements are written in one transaction. If any throws, the commit is skipped and none
      // are kept.
      __insertionAdapterOfHistoryData.insert(historyDataArray);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertList(final ArrayList<HistoryData> arrayList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing rule for the list form.
      __insertionAdapterOfHistoryData.insert(arrayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final HistoryData historyData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A tubeId with no stored row leaves the table unchanged without error.
      __deletionAdapterOfHistoryData.handle(historyData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    // The true flag runs this as a transactional write through CoroutinesRoom.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before beginTransaction() and handed back with release only after
        // endTransaction, inside finally. It is therefore returned even when executeUpdateDelete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // The query has no WHERE clause, so every history row is removed. The deleted-row count
          // is dropped.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByTubeId(final String tubeId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTubeId.acquire();
        // The argument is bound before beginTransaction() is called, and a null tubeId takes the
        // bindNull path. This is
        // the same delete as the adapter one but from a bare string.
        int _argIndex = 1;
        if (tubeId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, tubeId);
        }
        __db.beginTransaction();
        try {
          // Removes every row whose tubeId equals the argument. A null tubeId matches no row, so
          // nothing is deleted.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Returned in finally after endTransaction, so the shared statement is released on every
          // path.
          __preparedStmtOfDeleteByTubeId.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getHistory(final Continuation<? super List<HistoryData>> continuation) {
    // The parameter count 0 passed to acquire matches the query, which has no placeholders. With no
    // ORDER BY, history comes back in no guaranteed order.
    final String _sql = "SELECT * FROM play_history_data_table";
    // Room's pooled query object. It is released in the finally block below once the cursor is
    // done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HistoryData>>() {
      @Override
      public List<HistoryData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tubeId");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          // The list is sized to the row count. An empty table gives an empty list, not null.
          final List<HistoryData> _result = new ArrayList<HistoryData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HistoryData _item;
            final String _tmpTubeId;
            if (_cursor.isNull(_cursorIndexOfTubeId)) {
              _tmpTubeId = null;
            } else {
              _tmpTubeId = _cursor.getString(_cursorIndexOfTubeId);
            }
            final String _tmpTimeStamp;
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmpTimeStamp = null;
            } else {
              _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
            }
            // Each row becomes one HistoryData, with a null column kept as a null field.
            _item = new HistoryData(_tmpTubeId,_tmpTimeStamp);
            _result.add(_item);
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
    // Both columns are plain strings, so no type converters are listed.
    return Collections.emptyList();
  }
}
