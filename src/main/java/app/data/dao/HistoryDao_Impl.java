/*
 * Implements HistoryDao on Room. The constructor prepares one insertion adapter and two shared
 * delete statements against the given database. Each suspend method takes a Continuation and
 * returns Object, the Java form of a suspend function, and passes a Callable to
 * CoroutinesRoom.execute. Writes pass true, and each Callable still opens, commits and ends its
 * own transaction. getAll passes false with a cancellation signal and maps every row to a
 * SearchQueryData. Shared statements are acquired per call and released in finally, after the
 * transaction has ended.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.SearchQueryData;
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
 * DAO for search_query_data_table, the search history. The query text is the key, so saving a
 * query again replaces its row.
 */
public final class HistoryDao_Impl implements HistoryDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<SearchQueryData> __insertionAdapterOfSearchQueryData;

  /**
   * Shared between calls: deleteAll takes it with acquire() and hands it back with release(), so
   * it must not be held after the call.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Follows the same acquire/release rule as the deleteAll statement, with one argument bound on
   * each use.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByText;

  public HistoryDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchQueryData = new EntityInsertionAdapter<SearchQueryData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `search_query_data_table` (`searchQuery`) VALUES (?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final SearchQueryData entity) {
        // bindString does not accept null, so a null query is bound as SQL NULL instead.
        if (entity.getSearchQuery() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSearchQuery());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this clears the whole history in one statement.
        final String _query = "delete FROM search_query_data_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByText = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete FROM search_query_data_table where searchQuery = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final SearchQueryData data, final Continuation<? super Unit> continuation) {
    // The true flag marks this as a write for CoroutinesRoom.execute. If the insert throws,
    // setTransactionSuccessful() is skipped and endTransaction() rolls the row back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSearchQueryData.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super List<SearchQueryData>> continuation) {
    // There is no ORDER BY, so callers cannot rely on the list coming back in the order queries
    // were saved. The statement has no arguments, hence the 0 passed to acquire.
    final String _sql = "SELECT * FROM search_query_data_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the calling coroutine cancels the running query through this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SearchQueryData>>() {
      @Override
      public List<SearchQueryData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSearchQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "searchQuery");
          // An empty table gives an empty list, never null.
          final List<SearchQueryData> _result = new ArrayList<SearchQueryData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchQueryData _item;
            final String _tmpSearchQuery;
            // A NULL column is not skipped; it becomes a SearchQueryData holding a null query.
            if (_cursor.isNull(_cursorIndexOfSearchQuery)) {
              _tmpSearchQuery = null;
            } else {
              _tmpSearchQuery = _cursor.getString(_cursorIndexOfSearchQuery);
            }
            _item = new SearchQueryData(_tmpSearchQuery);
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

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is taken before the transaction and released after
        // endTransaction(), so it goes back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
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
  public Object deleteByText(final String text, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByText.acquire();
        int _argIndex = 1;
        // A null text is bound as NULL, and '=' never matches NULL, so nothing is deleted.
        // Otherwise only rows whose stored text equals the argument are removed.
        if (text == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, text);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByText.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Empty because SearchQueryData holds only a String, which needs no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
