package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ck.d_2;
import app.data.RecommendStreamData;
import q3.k0_2;
import q3.u2_2;
import q3.w0_2;
import q3.x0_2;
import q3.y2_2;
import x3.j_2;

/**
 * DAO for recommended_data_table. Rows are keyed by tubeId, with no numeric id. updateTimeStamp is
 * stored and read back as a String.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecommendedDataDaoImpl extends RecommendedDataDao {
  public final u2_2 database;

  public final x0_2<RecommendStreamData> __insertAdapterOfRecommendStreamData;

  public final w0_2<RecommendStreamData> __deleteAdapterOfRecommendStreamData;

  public RecommendedDataDaoImpl(final u2_2 __db) {
    this.database = __db;
    this.__insertAdapterOfRecommendStreamData = new x0_2<RecommendStreamData>(__db) {
      @Override
      public String d() {
        // There is no nullif here: tubeId is bound exactly as given. If tubeId is unique, OR
        // REPLACE overwrites the earlier row for the same tubeId.
        return "INSERT OR REPLACE INTO `recommended_data_table` (`tubeId`,`recommendIdListString`,`updateTimeStamp`) VALUES (?,?,?)";
      }

      @Override
      public void g(final j_2 statement,
          final RecommendStreamData entity) {
        // Positions: 1 tubeId, 2 recommendIdListString, 3 updateTimeStamp. Each may be NULL.
        if (entity.getTubeId() == null) {
          statement.y1(1);
        } else {
          statement.V(1, entity.getTubeId());
        }
        if (entity.getRecommendIdListString() == null) {
          statement.y1(2);
        } else {
          statement.V(2, entity.getRecommendIdListString());
        }
        if (entity.getUpdateTimeStamp() == null) {
          statement.y1(3);
        } else {
          statement.V(3, entity.getUpdateTimeStamp());
        }
      }
    };
    this.__deleteAdapterOfRecommendStreamData = new w0_2<RecommendStreamData>(__db) {
      @Override
      public String d() {
        // Deletion matches on tubeId alone. An entity with a null tubeId deletes nothing, because
        // '=' never matches NULL.
        return "DELETE FROM `recommended_data_table` WHERE `tubeId` = ?";
      }

      @Override
      public void g(final j_2 statement,
          final RecommendStreamData entity) {
        if (entity.getTubeId() == null) {
          statement.y1(1);
        } else {
          statement.V(1, entity.getTubeId());
        }
      }
    };
  }

  @Override
  public void insertList(final ArrayList<RecommendStreamData> objList) {
    database.d();
    // One bracket for the whole list. A failure on any row skips K() for every row.
    database.e();
    try {
      __insertAdapterOfRecommendStreamData.h(objList);
      database.K();
    } finally {
      database.k();
    }
  }

  @Override
  public Object getByTubeId(final String inId,
      final d_2<? super RecommendStreamData> continuation) {
    // A null inId matches no row and returns null. Otherwise only the first matching row is
    // mapped.
    final String _sql = "SELECT * FROM recommended_data_table where tubeId = ?";
    final y2_2 _statement = y2_2.h(_sql, 1);
    int _argIndex = 1;
    if (inId == null) {
      _statement.y1(_argIndex);
    } else {
      _statement.V(_argIndex, inId);
    }
    final CancellationSignal _cancellationSignal = u3.c_2.a();
    return k0_2.b(database, false, _cancellationSignal, new Callable<RecommendStreamData>() {
      @Override
      public RecommendStreamData call() throws Exception {
        final Cursor _cursor = u3.c_2.f(database, _statement, false, null);
        try {
          final int _cursorIndexOfTubeId = u3.b_2.e(_cursor, "tubeId");
          final int _cursorIndexOfRecommendIdListString = u3.b_2.e(_cursor, "recommendIdListString");
          final int _cursorIndexOfUpdateTimeStamp = u3.b_2.e(_cursor, "updateTimeStamp");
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
            _result = new RecommendStreamData(_tmpTubeId,_tmpRecommendIdListString,_tmpUpdateTimeStamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Released in finally so a failure while reading the strings does not leave the cursor
          // or statement open.
          _cursor.close();
          _statement.l();
        }
      }
    }, continuation);
  }

  @Override
  public void delete(final RecommendStreamData obj) {
    database.d();
    database.e();
    try {
      __deleteAdapterOfRecommendStreamData.h(obj);
      database.K();
    } finally {
      database.k();
    }
  }

  @Override
  public long insertAndReturnId(final RecommendStreamData obj) {
    database.d();
    database.e();
    try {
      // The return value comes from k(obj) and is only handed back after K() has run. The table
      // has no numeric id column, so this value is not an id field of the entity.
      final long _result = __insertAdapterOfRecommendStreamData.k(obj);
      database.K();
      return _result;
    } finally {
      database.k();
    }
  }

  @Override
  public void insertAll(final RecommendStreamData... obj) {
    database.d();
    database.e();
    try {
      __insertAdapterOfRecommendStreamData.j(obj);
      database.K();
    } finally {
      database.k();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
