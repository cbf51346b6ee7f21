package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ck.d_2;
import app.data.MateFileDetailsData;
import q3.k0_2;
import q3.u2_2;
import q3.x0_2;
import q3.w0_2;
import q3.y2_2;
import x3.j_2;

/**
 * DAO for mate_file_details_table. Every column is bound and read as an int or a String, and each
 * String column may be NULL in both directions.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MateFileDetailsDaoImpl extends MateFileDetailsDao {
  public final u2_2 database;

  public final x0_2<MateFileDetailsData> __insertAdapterOfMateFileDetailsData;

  public final w0_2<MateFileDetailsData> __deleteAdapterOfMateFileDetailsData;

  public MateFileDetailsDaoImpl(final u2_2 __db) {
    this.database = __db;
    this.__insertAdapterOfMateFileDetailsData = new x0_2<MateFileDetailsData>(__db) {
      @Override
      public String d() {
        // nullif turns an id of 0 into NULL before it is stored, so 0 means "no id yet" rather
        // than a real key. With OR REPLACE, a row that clashes on a unique key replaces the old
        // row instead of failing.
        return "INSERT OR REPLACE INTO `mate_file_details_table` (`id`,`tubeId`,`streamTagString`,`contentSizeStringMB`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void g(final j_2 statement,
          final MateFileDetailsData entity) {
        // Parameter positions follow the column list in d(): 1 id, 2 tubeId, 3 streamTagString, 4
        // contentSizeStringMB. id is a primitive and is always bound. Each String field branches
        // on null.
        statement.K0(1, entity.getId());
        if (entity.getTubeId() == null) {
          statement.y1(2);
        } else {
          statement.V(2, entity.getTubeId());
        }
        if (entity.getStreamTagString() == null) {
          statement.y1(3);
        } else {
          statement.V(3, entity.getStreamTagString());
        }
        if (entity.getContentSizeStringMB() == null) {
          statement.y1(4);
        } else {
          statement.V(4, entity.getContentSizeStringMB());
        }
      }
    };
    this.__deleteAdapterOfMateFileDetailsData = new w0_2<MateFileDetailsData>(__db) {
      @Override
      public String d() {
        // Only the entity's id decides which row goes. Its other fields are ignored.
        return "DELETE FROM `mate_file_details_table` WHERE `id` = ?";
      }

      @Override
      public void g(final j_2 statement,
          final MateFileDetailsData entity) {
        statement.K0(1, entity.getId());
      }
    };
  }

  @Override
  public void insertList(final ArrayList<MateFileDetailsData> objList) {
    // The call sits in try/finally so k() runs even if the adapter throws. K() is reached only
    // after every row of the list has gone through without an exception.
    database.d();
    database.e();
    try {
      __insertAdapterOfMateFileDetailsData.h(objList);
      database.K();
    } finally {
      database.k();
    }
  }

  @Override
  public Object getByTubeId(final String tubeId,
      final d_2<? super List<MateFileDetailsData>> continuation) {
    // SQL '=' never matches NULL. A null tubeId therefore yields an empty list, not the rows whose
    // tubeId is NULL.
    final String _sql = "select * from mate_file_details_table where tubeId = ?";
    final y2_2 _statement = y2_2.h(_sql, 1);
    int _argIndex = 1;
    if (tubeId == null) {
      _statement.y1(_argIndex);
    } else {
      _statement.V(_argIndex, tubeId);
    }
    final CancellationSignal _cancellationSignal = u3.c_2.a();
    return k0_2.b(database, false, _cancellationSignal, new Callable<List<MateFileDetailsData>>() {
      @Override
      public List<MateFileDetailsData> call() throws Exception {
        final Cursor _cursor = u3.c_2.f(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = u3.b_2.e(_cursor, "id");
          final int _cursorIndexOfTubeId = u3.b_2.e(_cursor, "tubeId");
          final int _cursorIndexOfStreamTagString = u3.b_2.e(_cursor, "streamTagString");
          final int _cursorIndexOfContentSizeStringMB = u3.b_2.e(_cursor, "contentSizeStringMB");
          // getCount() only presizes the list. Rows are still added one by one, in cursor order.
          final List<MateFileDetailsData> _result = new ArrayList<MateFileDetailsData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MateFileDetailsData _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTubeId;
            if (_cursor.isNull(_cursorIndexOfTubeId)) {
              _tmpTubeId = null;
            } else {
              _tmpTubeId = _cursor.getString(_cursorIndexOfTubeId);
            }
            final String _tmpStreamTagString;
            if (_cursor.isNull(_cursorIndexOfStreamTagString)) {
              _tmpStreamTagString = null;
            } else {
              _tmpStreamTagString = _cursor.getString(_cursorIndexOfStreamTagString);
            }
            final String _tmpContentSizeStringMB;
            if (_cursor.isNull(_cursorIndexOfContentSizeStringMB)) {
              _tmpContentSizeStringMB = null;
            } else {
              _tmpContentSizeStringMB = _cursor.getString(_cursorIndexOfContentSizeStringMB);
            }
            _item = new MateFileDetailsData(_tmpId,_tmpTubeId,_tmpStreamTagString,_tmpContentSizeStringMB);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor and statement are released in finally, so an exception while mapping a row does
          // not leave them open.
          _cursor.close();
          _statement.l();
        }
      }
    }, continuation);
  }

  @Override
  public Object getByTubeIdAndStreamTag(final String tubeId, final String streamTag,
      final d_2<? super MateFileDetailsData> continuation) {
    // Both conditions must hold. A null for either argument matches no row.
    final String _sql = "select * from mate_file_details_table where tubeId = ? and streamTagString = ?";
    final y2_2 _statement = y2_2.h(_sql, 2);
    int _argIndex = 1;
    if (tubeId == null) {
      _statement.y1(_argIndex);
    } else {
      _statement.V(_argIndex, tubeId);
    }
    _argIndex = 2;
    if (streamTag == null) {
      _statement.y1(_argIndex);
    } else {
      _statement.V(_argIndex, streamTag);
    }
    final CancellationSignal _cancellationSignal = u3.c_2.a();
    return k0_2.b(database, false, _cancellationSignal, new Callable<MateFileDetailsData>() {
      @Override
      public MateFileDetailsData call() throws Exception {
        final Cursor _cursor = u3.c_2.f(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = u3.b_2.e(_cursor, "id");
          final int _cursorIndexOfTubeId = u3.b_2.e(_cursor, "tubeId");
          final int _cursorIndexOfStreamTagString = u3.b_2.e(_cursor, "streamTagString");
          final int _cursorIndexOfContentSizeStringMB = u3.b_2.e(_cursor, "contentSizeStringMB");
          final MateFileDetailsData _result;
          // Only the first matching row is mapped and any further matches are ignored. No match
          // returns null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTubeId;
            if (_cursor.isNull(_cursorIndexOfTubeId)) {
              _tmpTubeId = null;
            } else {
              _tmpTubeId = _cursor.getString(_cursorIndexOfTubeId);
            }
            final String _tmpStreamTagString;
            if (_cursor.isNull(_cursorIndexOfStreamTagString)) {
              _tmpStreamTagString = null;
            } else {
              _tmpStreamTagString = _cursor.getString(_cursorIndexOfStreamTagString);
            }
            final String _tmpContentSizeStringMB;
            if (_cursor.isNull(_cursorIndexOfContentSizeStringMB)) {
              _tmpContentSizeStringMB = null;
            } else {
              _tmpContentSizeStringMB = _cursor.getString(_cursorIndexOfContentSizeStringMB);
            }
            _result = new MateFileDetailsData(_tmpId,_tmpTubeId,_tmpStreamTagString,_tmpContentSizeStringMB);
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

  @Override
  public void delete(final MateFileDetailsData obj) {
    database.d();
    database.e();
    try {
      __deleteAdapterOfMateFileDetailsData.h(obj);
      database.K();
    } finally {
      database.k();
    }
  }

  @Override
  public long insertAndReturnId(final MateFileDetailsData obj) {
    database.d();
    database.e();
    try {
      // The value is returned only after K() has run. If anything before that throws, k() still
      // runs and no id is returned.
      final long _result = __insertAdapterOfMateFileDetailsData.k(obj);
      database.K();
      return _result;
    } finally {
      database.k();
    }
  }

  @Override
  public void insertAll(final MateFileDetailsData... obj) {
    database.d();
    database.e();
    try {
      __insertAdapterOfMateFileDetailsData.j(obj);
      database.K();
    } finally {
      database.k();
    }
  }

  // No type converters are needed, since every field maps directly to int or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
