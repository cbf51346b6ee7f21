/*
 * Maps ChannelData objects to and from rows of channel_data_table through Room. The constructor
 * builds an insertion adapter and a deletion adapter, each holding its SQL and the binding of
 * entity fields to parameters. The blocking write methods send every call through those two
 * adapters. The two reads bind their argument first, then pass a callable to
 * CoroutinesRoom.execute, which builds the result from a cursor and delivers it through the
 * continuation. Every adapter and query here works against the one RoomDatabase given to the
 * constructor.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.ChannelData;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Reads and writes rows of channel_data_table. Every write method wraps its adapter call in the
 * same assertNotSuspendingTransaction, beginTransaction, try, setTransactionSuccessful, finally
 * endTransaction sequence.
 */
public final class ChannelDataDao_Impl extends ChannelDataDao {
  /**
   * The database that both adapters, every transaction call and every query in this class run
   * against. It is set once in the constructor.
   */
  public final RoomDatabase __db;

  /**
   * Shared by insert, insertArray and insertList, so all three write through the same INSERT OR
   * REPLACE statement and binder.
   */
  public final EntityInsertionAdapter<ChannelData> __insertionAdapterOfChannelData;

  /**
   * Used only by delete. It matches stored rows on channelUrl alone.
   */
  public final EntityDeletionOrUpdateAdapter<ChannelData> __deletionAdapterOfChannelData;

  public ChannelDataDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelData = new EntityInsertionAdapter<ChannelData>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes with an existing row on a unique or primary key
        // constraint replaces that row instead of failing. Inserting the same channel twice
        // therefore leaves one row holding the later values.
        return "INSERT OR REPLACE INTO `channel_data_table` (`channelUrl`,`channelName`,`followingState`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ChannelData entity) {
        // A null getter result goes to bindNull instead of bindString, so bindString is never
        // handed null. Parameter
        // positions 1 to 3 must follow the column list order above.
        if (entity.getChannelUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getChannelUrl());
        }
        if (entity.getChannelName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getChannelName());
        }
        // followingState has no null check and goes straight to bindLong, unlike the two string
        // columns.
        statement.bindLong(3, entity.getFollowingState());
      }
    };
    this.__deletionAdapterOfChannelData = new EntityDeletionOrUpdateAdapter<ChannelData>(__db) {
      @Override
      public String createQuery() {
        // Only channelUrl is compared, so a ChannelData whose name or state differs from the
        // stored row still removes that row.
        return "DELETE FROM `channel_data_table` WHERE `channelUrl` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ChannelData entity) {
        if (entity.getChannelUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getChannelUrl());
        }
      }
    };
  }

  @Override
  public long insert(final ChannelData channelData) {
    // Room's check that this blocking call is not made from inside a suspending, coroutine-based
    // transaction.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    // setTransactionSuccessful runs only if the adapter call returns normally. The endTransaction
    // in finally runs on every path,
    // including when the call throws.
    try {
      // insertAndReturnId hands back the SQLite row id of the row just written, and that value is
      // what insert returns.
      long _result = this.__insertionAdapterOfChannelData.insertAndReturnId(channelData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertArray(final ChannelData... channelDataArray) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All elements are written in one transaction. If any insert throws,
      // setTransactionSuccessful is skipped and none of the batch is kept. An empty array commits
      // an empty transaction.
      __insertionAdapterOfChannelData.insert(channelDataArray);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertList(final ArrayList<ChannelData> channelList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing rule as insertArray: one failing element rolls back the whole list.
      __insertionAdapterOfChannelData.insert(channelList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ChannelData channelData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no stored row has this channelUrl, nothing is removed and no error is raised.
      __deletionAdapterOfChannelData.handle(channelData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object getChannelsByState(final String state,
      final Continuation<? super List<ChannelData>> continuation) {
    // The state is bound with bindString, while the insertion adapter writes followingState with
    // bindLong.
    final String _sql = "SELECT * FROM channel_data_table where followingState = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null state produces followingState = NULL, which SQL never evaluates as true, so the list
    // comes back empty.
    if (state == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, state);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChannelData>>() {
      @Override
      public List<ChannelData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws when the column is absent from the result, so a renamed
          // column fails here before any row is read.
          final int _cursorIndexOfChannelUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channelUrl");
          final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
          final int _cursorIndexOfFollowingState = CursorUtil.getColumnIndexOrThrow(_cursor, "followingState");
          // The list is sized to the row count. With no matching rows the method returns an empty
          // list, never null.
          final List<ChannelData> _result = new ArrayList<ChannelData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChannelData _item;
            final String _tmpChannelUrl;
            if (_cursor.isNull(_cursorIndexOfChannelUrl)) {
              _tmpChannelUrl = null;
            } else {
              _tmpChannelUrl = _cursor.getString(_cursorIndexOfChannelUrl);
            }
            final String _tmpChannelName;
            if (_cursor.isNull(_cursorIndexOfChannelName)) {
              _tmpChannelName = null;
            } else {
              _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
            }
            final int _tmpFollowingState;
            // Read with getInt and no isNull check, matching the insert side, which also never
            // binds null here.
            _tmpFollowingState = _cursor.getInt(_cursorIndexOfFollowingState);
            _item = new ChannelData(_tmpChannelUrl,_tmpChannelName,_tmpFollowingState);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and calling release sit in finally, so both happen even when building an
          // item throws.
          _cursor.close();
          // release returns the query object to Room's pool, so _statement must not be used after
          // this point.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getChannel(final String channelUrl, final Continuation<? super ChannelData> continuation) {
    final String _sql = "SELECT * FROM channel_data_table where channelUrl = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null channelUrl binds NULL, and channelUrl = NULL matches nothing, so the result is null.
    if (channelUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelUrl);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ChannelData>() {
      @Override
      public ChannelData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChannelUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channelUrl");
          final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
          final int _cursorIndexOfFollowingState = CursorUtil.getColumnIndexOrThrow(_cursor, "followingState");
          final ChannelData _result;
          // Only the first row is read; any further matches are ignored. With no row, the result
          // is null.
          if (_cursor.moveToFirst()) {
            final String _tmpChannelUrl;
            if (_cursor.isNull(_cursorIndexOfChannelUrl)) {
              _tmpChannelUrl = null;
            } else {
              _tmpChannelUrl = _cursor.getString(_cursorIndexOfChannelUrl);
            }
            final String _tmpChannelName;
            if (_cursor.isNull(_cursorIndexOfChannelName)) {
              _tmpChannelName = null;
            } else {
              _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
            }
            final int _tmpFollowingState;
            _tmpFollowingState = _cursor.getInt(_cursorIndexOfFollowingState);
            _result = new ChannelData(_tmpChannelUrl,_tmpChannelName,_tmpFollowingState);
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
    // No type converters are needed, because every column maps straight to a String or an int.
    return Collections.emptyList();
  }
}
