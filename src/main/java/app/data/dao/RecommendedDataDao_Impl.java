/*
 * Stores and reads recommendation lists in recommended_data_table through Room. The constructor
 * builds one insertion adapter and one deletion adapter over the same database. Every write method
 * wraps its adapter call in beginTransaction, setTransactionSuccessful and endTransaction on the
 * calling thread. getByTubeId instead hands a read Callable to CoroutinesRoom.execute and finishes
 * through the continuation. All three columns are text, so binding and reading only switch between
 * NULL and a string.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import app.data.RecommendStreamData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

/**
 * DAO for recommended_data_table. Rows are keyed by tubeId, with no numeric id. updateTimeStamp is
 * stored and read back as a String.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecommendedDataDao_Impl extends RecommendedDataDao {
  // Shared by both adapters and every method, and all transactions below are opened on it.
  public final RoomDatabase database;

  // Built once and reused by insertList, insertAndReturnId and insertAll, so all three write
  // through the same INSERT OR REPLACE text.
  public final EntityInsertionAdapter<RecommendStreamData> __insertAdapterOfRecommendStreamData;

  // Used only by delete, where handle binds the entity's tubeId into the DELETE.
  public final EntityDeletionOrUpdateAdapter<RecommendStreamData> __deleteAdapterOfRecommendStreamData;

  // No SQL runs in the constructor; each adapter compiles its statement on first use.
  public RecommendedDataDao_Impl(final RoomDatabase __db) {
    this.database = __db;
    this.__insertAdapterOfRecommendStreamData = new EntityInsertionAdapter<RecommendStreamData>(__db) {
      @Override
      public String createQuery() {
        // There is no nullif here: tubeId is bound exactly as given. If tubeId is unique, OR
        // REPLACE overwrites the earlier row for the same tubeId.
        return "INSERT OR REPLACE INTO `recommended_data_table` (`tubeId`,`recommendIdListString`,`updateTimeStamp`) VALUES (?,?,?)";
      }

      // The adapter calls this once per entity, so for a list the same statement is rebound and
      // executed for each row.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final RecommendStreamData entity) {
        // Positions: 1 tubeId, 2 recommendIdListString, 3 updateTimeStamp. Each may be NULL.
        if (entity.getTubeId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTubeId());
        }
        if (entity.getRecommendIdListString() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getRecommendIdListString());
        }
        if (entity.getUpdateTimeStamp() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUpdateTimeStamp());
        }
      }
    };
    this.__deleteAdapterOfRecommendStreamData = new EntityDeletionOrUpdateAdapter<RecommendStreamData>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on tubeId alone. An entity with a null tubeId deletes nothing, because
        // '=' never matches NULL.
        return "DELETE FROM `recommended_data_table` WHERE `tubeId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final RecommendStreamData entity) {
        if (entity.getTubeId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTubeId());
        }
      }
    };
  }

  @Override
  public void insertList(final ArrayList<RecommendStreamData> objList) {
    // Blocking writes must not be made from inside a suspending Room transaction, and Room checks
    // that before the bracket opens.
    database.assertNotSuspendingTransaction();
    // One bracket for the whole list. A failure on any row skips setTransactionSuccessful() for every row.
    database.beginTransaction();
    try {
      // Each row is rebound on one reused statement, so an empty list opens and commits a
      // transaction that writes nothing.
      __insertAdapterOfRecommendStreamData.insert(objList);
      database.setTransactionSuccessful();
    } finally {
      // When setTransactionSuccessful was skipped, endTransaction rolls back every row written so
      // far.
      database.endTransaction();
    }
  }

  // This is the Java form of the suspend getByTubeId: the continuation goes on to
  // CoroutinesRoom.execute, which returns either the result or the coroutine suspension marker as
  // Object.
  @Override
  public Object getByTubeId(final String inId,
      final Continuation<? super RecommendStreamData> continuation) {
    // A null inId matches no row and returns null. Otherwise only the first matching row is
    // mapped.
    final String _sql = "SELECT * FROM recommended_data_table where tubeId = ?";
    // acquire takes a pooled query sized for one argument, and the finally block inside the
    // Callable gives it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (inId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, inId);
    }
    // Cancelling the calling coroutine fires this signal, which can abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means a plain read with no transaction opened around it.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<RecommendStreamData>() {
      @Override
      public RecommendStreamData call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Every index is resolved before moveToFirst, so a missing column throws even when no
          // row matches.
          final int _cursorIndexOfTubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tubeId");
          final int _cursorIndexOfRecommendIdListString = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendIdListString");
          final int _cursorIndexOfUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeStamp");
          final RecommendStreamData _result;
          if (_cursor.moveToFirst()) {
            final String _tmpTubeId;
            if (_cursor.isNull(_cursorIndexOfTubeId)) {
              _tmpTubeId = null;
            } else {
              _tmpTubeId = _cursor.getString(_cursorIndexOfTubeId);
            }
            final String _tmpRecommendIdListString;
            if (_cursor.isNull(_cursorIndexOfRecommendIdListString)) {
              _tmpRecommendIdListString = null;
            } else {
              _tmpRecommendIdListString = _cursor.getString(_cursorIndexOfRecommendIdListString);
            }
            final String _tmpUpdateTimeStamp;
            if (_cursor.isNull(_cursorIndexOfUpdateTimeStamp)) {
              _tmpUpdateTimeStamp = null;
            } else {
              _tmpUpdateTimeStamp = _cursor.getString(_cursorIndexOfUpdateTimeStamp);
            }
            // Nulls read from the row pass unchanged into the entity.
            _result = new RecommendStreamData(_tmpTubeId,_tmpRecommendIdListString,_tmpUpdateTimeStamp);
          } else {
            // When no row matches, the result is null, which the nullable Kotlin return type
            // allows.
            _result = null;
          }
          return _result;
        } finally {
          // Released in finally so a failure while reading the strings does not leave the cursor
          // or statement open.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public void delete(final RecommendStreamData obj) {
    // Even a single-row delete gets its own transaction, so a failing DELETE is rolled back.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle returns the number of rows removed, and that number is dropped here, so deleting a
      // missing tubeId completes silently.
      __deleteAdapterOfRecommendStreamData.handle(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertAndReturnId(final RecommendStreamData obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The return value comes from insertAndReturnId(obj) and is only handed back after
      // setTransactionSuccessful() has run. The table
      // has no numeric id column, so this value is not an id field of the entity.
      final long _result = __insertAdapterOfRecommendStreamData.insertAndReturnId(obj);
      database.setTransactionSuccessful();
      // Because OR REPLACE deletes the clashing row and then inserts, a replaced entry also yields
      // the rowid of the newly inserted row.
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAll(final RecommendStreamData... obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The vararg arrives as an array, so a call with no arguments commits an empty transaction.
      __insertAdapterOfRecommendStreamData.insert(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Empty because every column maps directly to String, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
