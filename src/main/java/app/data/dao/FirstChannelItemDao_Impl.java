/*
 * Stores and fetches FirstChannelItem rows, each pairing a channelUrl with a firstId, in
 * first_channel_item_data_table through Room. The constructor sets up an insertion adapter and a
 * deletion adapter. The blocking write methods all pass through these adapters, while getFirstItem
 * runs its lookup as a suspending call via CoroutinesRoom.execute. Everything shares the one
 * RoomDatabase handed to the constructor.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.FirstChannelItem;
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
 * Each write runs inside its own transaction on __db. The one read returns at most a single item.
 */
public final class FirstChannelItemDao_Impl extends FirstChannelItemDao {
  public final RoomDatabase __db;

  /**
   * Shared by insert, insertArray and insertList.
   */
  public final EntityInsertionAdapter<FirstChannelItem> __insertionAdapterOfFirstChannelItem;

  /**
   * Used only by delete. It matches on channelUrl alone, so firstId plays no part in which row is
   * removed.
   */
  public final EntityDeletionOrUpdateAdapter<FirstChannelItem> __deletionAdapterOfFirstChannelItem;

  public FirstChannelItemDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFirstChannelItem = new EntityInsertionAdapter<FirstChannelItem>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row that clashes on a unique or primary key constraint. Writing
        // a new firstId for an existing channel therefore replaces the old pairing instead of
        // failing.
        return "INSERT OR REPLACE INTO `first_channel_item_data_table` (`channelUrl`,`firstId`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final FirstChannelItem entity) {
        // Null fields take the bindNull path, so bindString never receives null. Positions 1 and 2 match the
        // column list order.
        if (entity.getChannelUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getChannelUrl());
        }
        if (entity.getFirstId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFirstId());
        }
      }
    };
    this.__deletionAdapterOfFirstChannelItem = new EntityDeletionOrUpdateAdapter<FirstChannelItem>(__db) {
      @Override
      public String createQuery() {
        // Only channelUrl is bound below, so a FirstChannelItem carrying a different firstId still
        // removes the stored row for that URL.
        return "DELETE FROM `first_channel_item_data_table` WHERE `channelUrl` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final FirstChannelItem entity) {
        if (entity.getChannelUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getChannelUrl());
        }
      }
    };
  }

  @Override
  public long insert(final FirstChannelItem firstChannelItem) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    // setTransactionSuccessful is reached only when insertAndReturnId(...) returns without
    // throwing. The finally endTransaction always runs.
    try {
      // The returned value is the SQLite row id of the written row.
      long _result = this.__insertionAdapterOfFirstChannelItem.insertAndReturnId(firstChannelItem);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertArray(final FirstChannelItem... firstChannelItems) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole array goes in one transaction. A throw on any element skips
      // setTransactionSuccessful and discards the batch.
      __insertionAdapterOfFirstChannelItem.insert(firstChannelItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertList(final ArrayList<FirstChannelItem> firstChannelArrayList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same one-transaction rule for the list: all elements are kept or none.
      __insertionAdapterOfFirstChannelItem.insert(firstChannelArrayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FirstChannelItem firstChannelItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A channelUrl with no stored row leaves the table unchanged and raises no error.
      __deletionAdapterOfFirstChannelItem.handle(firstChannelItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object getFirstItem(final String channelUrl, final Continuation<? super FirstChannelItem> continuation) {
    final String _sql = "SELECT * FROM first_channel_item_data_table where channelUrl = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null channelUrl binds NULL, and channelUrl = NULL matches no row, so the suspending call
    // yields null.
    if (channelUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelUrl);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FirstChannelItem>() {
      @Override
      public FirstChannelItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChannelUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "channelUrl");
          // Throws if firstId is missing from the result columns, before any row is read.
          final int _cursorIndexOfFirstId = CursorUtil.getColumnIndexOrThrow(_cursor, "firstId");
          final FirstChannelItem _result;
          // Only the first matching row is turned into an item. An empty result gives null.
          if (_cursor.moveToFirst()) {
            final String _tmpChannelUrl;
            if (_cursor.isNull(_cursorIndexOfChannelUrl)) {
              _tmpChannelUrl = null;
            } else {
              _tmpChannelUrl = _cursor.getString(_cursorIndexOfChannelUrl);
            }
            final String _tmpFirstId;
            if (_cursor.isNull(_cursorIndexOfFirstId)) {
              _tmpFirstId = null;
            } else {
              _tmpFirstId = _cursor.getString(_cursorIndexOfFirstId);
            }
            _result = new FirstChannelItem(_tmpChannelUrl,_tmpFirstId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Hands the query back to Room's pool; it must not be used after this.
          _statement.release();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    // An empty list means both columns are plain strings needing no type converter.
    return Collections.emptyList();
  }
}
