package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ck.d_2;
import app.data.MateIdData;
import q3.k0_2;
import q3.u2_2;
import q3.x0_2;
import q3.y2_2;
import tj.k2_2;
import x3.j_2;

/**
 * DAO for mate_id_data_table. Rows are looked up by tubeId. This DAO has no delete and no list
 * read.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MateIdDataDaoImpl implements MateIdDao {
  public final u2_2 database;

  public final x0_2<MateIdData> __insertAdapterOfMateIdData;

  public MateIdDataDaoImpl(final u2_2 __db) {
    this.database = __db;
    this.__insertAdapterOfMateIdData = new x0_2<MateIdData>(__db) {
      @Override
      public String d() {
        // There is no id column here. If tubeId is unique, OR REPLACE makes a second insert for
        // the same tubeId overwrite the first instead of failing.
        return "INSERT OR REPLACE INTO `mate_id_data_table` (`tubeId`,`mateId`) VALUES (?,?)";
      }

      @Override
      public void g(final j_2 statement,
          final MateIdData entity) {
        if (entity.getTubeId() == null) {
          statement.y1(1);
        } else {
          statement.V(1, entity.getTubeId());
        }
        if (entity.getMateId() == null) {
          statement.y1(2);
        } else {
          statement.V(2, entity.getMateId());
        }
      }
    };
  }

  @Override
  public Object insert(final MateIdData data, final d_2<? super k2_2> continuation) {
    // The e()/K()/k() bracket runs inside the Callable given to k0_2.c, not on the caller's stack.
    // k() runs even when the insert throws.
    return k0_2.c(database, true, new Callable<k2_2>() {
      @Override
      public k2_2 call() throws Exception {
        database.e();
        try {
          __insertAdapterOfMateIdData.i(data);
          database.K();
          return k2_2.a;
        } finally {
          database.k();
        }
      }
    }, continuation);
  }

  @Override
  public Object getByTubeId(final String tubeId, final d_2<? super MateIdData> continuation) {
    // A null tubeId cannot match under '=' and gives null rather than a row with a NULL tubeId.
    final String _sql = "select * from mate_id_data_table where tubeId = ?";
    final y2_2 _statement = y2_2.h(_sql, 1);
    int _argIndex = 1;
    if (tubeId == null) {
      _statement.y1(_argIndex);
    } else {
      _statement.V(_argIndex, tubeId);
    }
    final CancellationSignal _cancellationSignal = u3.c_2.a();
    return k0_2.b(database, false, _cancellationSignal, new Callable<MateIdData>() {
      @Override
      public MateIdData call() throws Exception {
        final Cursor _cursor = u3.c_2.f(database, _statement, false, null);
        try {
          final int _cursorIndexOfTubeId = u3.b_2.e(_cursor, "tubeId");
          final int _cursorIndexOfMateId = u3.b_2.e(_cursor, "mateId");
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
            _result = new MateIdData(_tmpTubeId,_tmpMateId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.l();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
