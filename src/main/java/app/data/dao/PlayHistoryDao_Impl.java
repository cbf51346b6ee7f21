package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.HistoryData;
import ck.d_2;
import q3.c3_2;
import q3.k0_2;
import q3.u2_2;
import q3.w0_2;
import q3.x0_2;
import q3.y2_2;
import u3.b_2;
import u3.c_2;
import x3.j_2;

import tj.k2_2;

/**
 * Besides the two adapters, this holds two reusable statements, one for clearing the table and one
 * for deleting by tubeId.
 */
public final class PlayHistoryDao_Impl extends PlayHistoryDao {
  public final u2_2 __db;

  public final x0_2<HistoryData> __insertionAdapterOfHistoryData;

  public final w0_2<HistoryData> __deletionAdapterOfHistoryData;

  public final c3_2 __preparedStmtOfDeleteAll;

  public final c3_2 __preparedStmtOfDeleteByTubeId;

  public PlayHistoryDao_Impl(final u2_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryData = new x0_2<HistoryData>(__db) {
      @Override
      public String d() {
        // A row that clashes on a unique constraint is replaced. timeStamp is written as text,
        // just as the getter returns it.
        return "INSERT OR REPLACE INTO `play_history_data_table` (`tubeId`,`timeStamp`) VALUES (?,?)";
      }

      @Override
      public void g(final j_2 statement,
          final HistoryData entity) {
        if (entity.getTubeId() == null) {
          statement.y1(1);
        } else {
          statement.V(1, entity.getTubeId());
        }
        if (entity.getTimeStamp() == null) {
          statement.y1(2);
        } else {
          statement.V(2, entity.getTimeStamp());
        }
      }
    };
    this.__deletionAdapterOfHistoryData = new w0_2<HistoryData>(__db) {
      @Override
      public String d() {
        // This deletes by the entity's tubeId only. A stored NULL tubeId never matches `= ?`, so
        // such rows are not removed here.
        return "DELETE FROM `play_history_data_table` WHERE `tubeId` = ?";
      }

      @Override
      public void g(final j_2 statement,
          final HistoryData entity) {
        if (entity.getTubeId() == null) {
          statement.y1(1);
        } else {
          statement.V(1, entity.getTubeId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new c3_2(__db) {
      @Override
      public String d() {
        // There is no WHERE clause, so every history row is removed.
        final String _query = "delete FROM play_history_data_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByTubeId = new c3_2(__db) {
      @Override
      public String d() {
        final String _query = "delete FROM play_history_data_table where tubeId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final HistoryData historyData) {
    this.__db.d();
    this.__db.e();
    try {
      long _result = this.__insertionAdapterOfHistoryData.k(historyData);
      __db.K();
      return _result;
    } finally {
      __db.k();
    }
  }

  @Override
  public void insertArray(final HistoryData... historyDataArray) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfHistoryData.j(historyDataArray);
      __db.K();
    } finally {
      __db.k();
    }
  }

  @Override
  public void insertList(final ArrayList<HistoryData> arrayList) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfHistoryData.h(arrayList);
      __db.K();
    } finally {
      __db.k();
    }
  }

  @Override
  public void delete(final HistoryData historyData) {
    __db.d();
    __db.e();
    try {
      __deletionAdapterOfHistoryData.h(historyData);
      __db.K();
    } finally {
      __db.k();
    }
  }

  @Override
  public Object deleteAll(final d_2<? super k2_2> continuation) {
    return k0_2.c(__db, true, new Callable<k2_2>() {
      @Override
      public k2_2 call() throws Exception {
        // The statement is taken before e() and handed back with f only after k, inside finally.
        // It is therefore returned even when c0 throws.
        final j_2 _stmt = __preparedStmtOfDeleteAll.a();
        __db.e();
        try {
          _stmt.c0();
          __db.K();
          return k2_2.a;
        } finally {
          __db.k();
          __preparedStmtOfDeleteAll.f(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByTubeId(final String tubeId, final d_2<? super k2_2> continuation) {
    return k0_2.c(__db, true, new Callable<k2_2>() {
      @Override
      public k2_2 call() throws Exception {
        final j_2 _stmt = __preparedStmtOfDeleteByTubeId.a();
        // The argument is bound before e() is called, and a null tubeId takes the y1 path. This is
        // the same delete as the adapter one but from a bare string.
        int _argIndex = 1;
        if (tubeId == null) {
          _stmt.y1(_argIndex);
        } else {
          _stmt.V(_argIndex, tubeId);
        }
        __db.e();
        try {
          _stmt.c0();
          __db.K();
          return k2_2.a;
        } finally {
          __db.k();
          __preparedStmtOfDeleteByTubeId.f(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getHistory(final d_2<? super List<HistoryData>> continuation) {
    // The parameter count 0 passed to h matches the query, which has no placeholders. With no
    // ORDER BY, history comes back in no guaranteed order.
    final String _sql = "SELECT * FROM play_history_data_table";
    final y2_2 _statement = y2_2.h(_sql, 0);
    final CancellationSignal _cancellationSignal = c_2.a();
    return k0_2.b(__db, false, _cancellationSignal, new Callable<List<HistoryData>>() {
      @Override
      public List<HistoryData> call() throws Exception {
        final Cursor _cursor = c_2.f(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTubeId = b_2.e(_cursor, "tubeId");
          final int _cursorIndexOfTimeStamp = b_2.e(_cursor, "timeStamp");
          // An empty table gives an empty list, never null.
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
            _item = new HistoryData(_tmpTubeId,_tmpTimeStamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.l();
        }
      }
    }, continuation);
  }

  /**
   * This always returns an empty, immutable list, because both columns map straight to String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
