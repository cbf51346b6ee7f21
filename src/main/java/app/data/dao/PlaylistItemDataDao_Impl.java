/*
 * Implements PlaylistItemDataDao on Room. The constructor builds an insertion adapter for
 * insertList, insertAll and insertAndReturnId, and a deletion adapter that matches on id for
 * delete. It also builds two shared delete statements, one by playlistId and one by playlistId
 * plus path. Blocking methods check that they are not in a suspending transaction and run their
 * own transaction on the calling thread. Suspending deletes go through CoroutinesRoom.execute,
 * acquiring the shared statement before the transaction and releasing it after. Suspending reads
 * bind their arguments first and map cursor rows into PlaylistItemData.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import app.data.PlaylistItemData;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

/**
 * DAO for playlist_item_data_table. An item belongs to a playlist through playlistId and can be
 * removed by id, by playlist, or by playlist plus path.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlaylistItemDataDao_Impl extends PlaylistItemDataDao {
  // All adapters, shared statements and transactions in this DAO run on this database.
  public final RoomDatabase database;

  // All three insert methods use this adapter, so its SQL decides how ids and clashing rows are
  // handled for each of them.
  public final EntityInsertionAdapter<PlaylistItemData> __insertAdapterOfPlaylistItemData;

  // Only delete(obj) uses this adapter.
  public final EntityDeletionOrUpdateAdapter<PlaylistItemData> __deleteAdapterOfPlaylistItemData;

  // Calls to deleteByPlaylistId share this statement; each call acquires it and releases it in
  // finally.
  public final SharedSQLiteStatement __deleteByPlaylistStatement;

  // Calls to deleteByPlaylistIdAndPath share this statement under the same acquire/release rule,
  // with two arguments bound on each use.
  public final SharedSQLiteStatement __deletePathStatement;

  public PlaylistItemDataDao_Impl(final RoomDatabase __db) {
    this.database = __db;
    this.__insertAdapterOfPlaylistItemData = new EntityInsertionAdapter<PlaylistItemData>(__db) {
      @Override
      public String createQuery() {
        // nullif stores an id of 0 as NULL, so 0 means "not yet assigned". Positions: 1 id, 2
        // playlistId, 3 tubeId, 4 path.
        return "INSERT OR REPLACE INTO `playlist_item_data_table` (`id`,`playlistId`,`tubeId`,`path`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final PlaylistItemData entity) {
        // Example: an item built with id 0 is written with a NULL id. One built with id 12 is
        // written with 12 and, under OR REPLACE, takes the place of any row it clashes with on a
        // unique key.
        statement.bindLong(1, entity.getId());
        // bindString does not accept null, so each nullable String field is bound as SQL NULL when
        // it is null.
        if (entity.getPlaylistId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPlaylistId());
        }
        if (entity.getTubeId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTubeId());
        }
        if (entity.getPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPath());
        }
      }
    };
    this.__deleteAdapterOfPlaylistItemData = new EntityDeletionOrUpdateAdapter<PlaylistItemData>(__db) {
      @Override
      public String createQuery() {
        // An entity still carrying id 0 matches no row written by this DAO's insert, because that
        // insert never stores 0 as an id.
        return "DELETE FROM `playlist_item_data_table` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final PlaylistItemData entity) {
        // Only the id counts. playlistId, tubeId and path of the passed entity are ignored.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__deleteByPlaylistStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every item of one playlist in a single statement.
        final String query = "delete from playlist_item_data_table where playlistId = ?";
        return query;
      }
    };
    this.__deletePathStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both columns must match. The same path under a different playlistId is left untouched.
        final String query = "delete from playlist_item_data_table where playlistId = ? and path = ?";
        return query;
      }
    };
  }

  @Override
  public void insertList(final ArrayList<PlaylistItemData> objList) {
    // Asserts that the calling thread is not inside a suspending Room transaction, because this
    // method blocks on its own transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // All items go in one transaction. If one throws, setTransactionSuccessful() is skipped and
      // endTransaction() rolls back the items already inserted.
      __insertAdapterOfPlaylistItemData.insert(objList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Object deleteByPlaylistId(final String playlistId, final Continuation<? super Unit> continuation) {
    // The true flag marks this as a write for CoroutinesRoom.execute, and the Callable still
    // opens, commits and ends the transaction itself.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Bound before beginTransaction() and returned via release() in finally after
        // endTransaction(), so the statement goes back even when executeUpdateDelete() throws.
        final SupportSQLiteStatement _stmt = __deleteByPlaylistStatement.acquire();
        int _argIndex = 1;
        // A null playlistId matches no row under '=', so nothing is deleted.
        if (playlistId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, playlistId);
        }
        database.beginTransaction();
        try {
          // A playlist with no items affects zero rows, and the transaction still commits.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          __deleteByPlaylistStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByPlaylistIdAndPath(final String playlistId, final String path,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same acquire-bind-execute-release order as deleteByPlaylistId, with two arguments
        // instead of one.
        final SupportSQLiteStatement _stmt = __deletePathStatement.acquire();
        int _argIndex = 1;
        if (playlistId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, playlistId);
        }
        // Position 2 is the path. Each argument is bound separately, so a null in one does not
        // shift the other.
        _argIndex = 2;
        if (path == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, path);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          __deletePathStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getByPlaylistId(final String playlistId,
      final Continuation<? super List<PlaylistItemData>> continuation) {
    // No ORDER BY, so callers cannot rely on the order items were inserted.
    final String _sql = "select * from playlist_item_data_table where playlistId = ?";
    // Acquired for the single placeholder and released together with the cursor in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (playlistId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, playlistId);
    }
    // Cancelling the calling coroutine cancels this query through the signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks this as a plain read, unlike the true passed by the two suspending
    // deletes.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<PlaylistItemData>>() {
      @Override
      public List<PlaylistItemData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Indexes are looked up by name once, so the column order of SELECT * does not matter.
          // An absent column throws before any row is mapped.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
          final int _cursorIndexOfTubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tubeId");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          // getCount() only presizes the list. Rows are still appended as the cursor is walked.
          final List<PlaylistItemData> _result = new ArrayList<PlaylistItemData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PlaylistItemData _item;
            final int _tmpId;
            // id is read with getInt and no null check, unlike the three String columns, which map
            // NULL to null.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPlaylistId;
            if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
              _tmpPlaylistId = null;
            } else {
              _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
            }
            final String _tmpTubeId;
            if (_cursor.isNull(_cursorIndexOfTubeId)) {
              _tmpTubeId = null;
            } else {
              _tmpTubeId = _cursor.getString(_cursorIndexOfTubeId);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            // The constructor takes id, playlistId, tubeId and path in that order. A playlist with
            // no items gives an empty list, never null.
            _item = new PlaylistItemData(_tmpId,_tmpPlaylistId,_tmpTubeId,_tmpPath);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally keeps the cursor and statement from staying open when mapping a row
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getByPlaylistIdAndPath(final String playlistId, final String path,
      final Continuation<? super PlaylistItemData> continuation) {
    // Only the first match is mapped, and more rows for the same playlist and path are ignored. No
    // match returns null.
    final String _sql = "select * from playlist_item_data_table where playlistId = ? and path = ?";
    // There are two placeholders, playlistId at 1 and path at 2, and a null in either matches no
    // row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (playlistId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, playlistId);
    }
    // Setting the index to 2 explicitly keeps path in the second placeholder, whatever was bound
    // in the first.
    _argIndex = 2;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    // Both arguments are bound before execution, so the Callable only runs the query and maps the
    // result.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<PlaylistItemData>() {
      @Override
      public PlaylistItemData call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
          final int _cursorIndexOfTubeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tubeId");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final PlaylistItemData _result;
          // moveToFirst() is false on an empty result, which is the only case that yields null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPlaylistId;
            if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
              _tmpPlaylistId = null;
            } else {
              _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
            }
            final String _tmpTubeId;
            if (_cursor.isNull(_cursorIndexOfTubeId)) {
              _tmpTubeId = null;
            } else {
              _tmpTubeId = _cursor.getString(_cursorIndexOfTubeId);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            _result = new PlaylistItemData(_tmpId,_tmpPlaylistId,_tmpTubeId,_tmpPath);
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

  @Override
  public void delete(final PlaylistItemData obj) {
    // Blocks the caller; like insertList, it first asserts that it is not inside a suspending
    // transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle() runs the DELETE that matches on id only. An id with no row changes nothing and
      // does not throw.
      __deleteAdapterOfPlaylistItemData.handle(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertAndReturnId(final PlaylistItemData obj) {
    // The same blocking pattern as insertList: assert, then begin a transaction, then commit in
    // try and end it in finally.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The result of insertAndReturnId(obj) is returned only after setTransactionSuccessful(). If
      // anything throws first, endTransaction() still runs
      // and nothing is returned.
      final long _result = __insertAdapterOfPlaylistItemData.insertAndReturnId(obj);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAll(final PlaylistItemData... obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The varargs go through the same adapter and transaction as insertList, so one failing item
      // rolls back the whole call, and an empty call inserts nothing.
      __insertAdapterOfPlaylistItemData.insert(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Empty because every field is an int or a String, and neither needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
