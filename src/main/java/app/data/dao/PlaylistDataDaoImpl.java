/*
 * Implements the playlist data access object on a Room database, storing (id, playlistName) rows
 * in playlist_data_table. The constructor builds three reusable statements on the same database:
 * an upsert adapter, a delete-by-entity adapter and a shared delete-by-id statement. The blocking
 * writes each assert they are not inside a suspending transaction and then wrap one adapter call
 * in a begin, setTransactionSuccessful, end bracket. deleteById and getAll instead hand a Callable
 * to CoroutinesRoom.execute, so their work completes through the supplied continuation.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import app.data.PlaylistData;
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlaylistDataDaoImpl extends PlaylistDataDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<PlaylistData> __insertAdapterOfPlaylistData;

  public final EntityDeletionOrUpdateAdapter<PlaylistData> __deleteAdapterOfPlaylistData;

  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public PlaylistDataDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.__insertAdapterOfPlaylistData = new EntityInsertionAdapter<PlaylistData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row with an existing id overwrite the old one instead of failing, and
        // nullif(?, 0) writes an id of 0 as NULL, so 0 means no id was chosen yet.
        return "INSERT OR REPLACE INTO `playlist_data_table` (`id`,`playlistName`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final PlaylistData entity) {
        statement.bindLong(1, entity.getId());
        // A null name is bound as SQL NULL, so playlistName stays nullable both ways; getAll
        // restores it as null.
        if (entity.getPlaylistName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPlaylistName());
        }
      }
    };
    this.__deleteAdapterOfPlaylistData = new EntityDeletionOrUpdateAdapter<PlaylistData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `playlist_data_table` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final PlaylistData entity) {
        // Only the id is bound, so a delete matches by id alone and ignores the entity's name.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "delete from playlist_data_table where id = ?";
        return query;
      }
    };
  }

  @Override
  public Object deleteById(final String id, final Continuation<? super Unit> continuation) {
    // The true flag asks Room to run the callable as a write inside a transaction, which matches
    // the explicit transaction bracket below.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is bound before beginTransaction(). It is handed back through release() in
        // finally, after endTransaction(), so it is returned even when executeUpdateDelete() throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // A null id binds NULL, and in SQL `id = NULL` is never true, so no row is deleted.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super List<PlaylistData>> continuation) {
    final String _sql = "SELECT * FROM playlist_data_table";
    // The query has no placeholders, hence zero arguments; the pooled statement is returned by
    // release() in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read without a transaction, and the cancellation signal ties the
    // query to coroutine cancellation.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<PlaylistData>>() {
      @Override
      public List<PlaylistData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Both lookups throw if SELECT * no longer yields these column names, so a schema rename
          // fails here rather than mapping wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPlaylistName = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistName");
          // The list is presized to the cursor's row count; an empty table gives an empty list,
          // never null.
          final List<PlaylistData> _result = new ArrayList<PlaylistData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PlaylistData _item;
            final int _tmpId;
            // The id is read back as an int although it is bound as a long.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPlaylistName;
            if (_cursor.isNull(_cursorIndexOfPlaylistName)) {
              _tmpPlaylistName = null;
            } else {
              _tmpPlaylistName = _cursor.getString(_cursorIndexOfPlaylistName);
            }
            _item = new PlaylistData(_tmpId,_tmpPlaylistName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing and releasing in finally frees both even if building an item throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public void insertList(final ArrayList<PlaylistData> objList) {
    // The whole list goes through one beginTransaction()/setTransactionSuccessful()/endTransaction()
    // bracket. An exception on any row skips setTransactionSuccessful() for
    // all of them.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __insertAdapterOfPlaylistData.insert(objList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final PlaylistData obj) {
    // This throws if the blocking call is made from within a coroutine-based transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle() returns the number of rows removed, which is discarded; an absent id deletes
      // nothing and raises no error.
      __deleteAdapterOfPlaylistData.handle(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertAndReturnId(final PlaylistData obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The value returned is the row id SQLite reports for this insert, so a row inserted with id
      // 0 yields its newly assigned key.
      final long _result = __insertAdapterOfPlaylistData.insertAndReturnId(obj);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAll(final PlaylistData... obj) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // An empty varargs array inserts nothing but still commits an empty transaction.
      __insertAdapterOfPlaylistData.insert(obj);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Neither column needs a type converter, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
