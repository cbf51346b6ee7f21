package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.MateDownloadUrlData;
import ck.d_2;
import q3.c3_2;
import q3.k0_2;
import q3.u2_2;
import q3.x0_2;
import q3.y2_2;
import u3.b_2;
import u3.c_2;
import x3.j_2;

import tj.k2_2;

/**
 * Unlike the other DAOs, this implements an interface. Every method takes a continuation and runs
 * its work through k0_2 instead of directly.
 */
public final class MateDownloadUrlDao_Impl implements MateDownloadUrlDao {
  public final u2_2 __db;

  public final x0_2<MateDownloadUrlData> __insertionAdapterOfMateDownloadUrlData;

  public final c3_2 __preparedStmtOfDeleteByTubeId;

  public MateDownloadUrlDao_Impl(final u2_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfMateDownloadUrlData = new x0_2<MateDownloadUrlData>(__db) {
      @Override
      public String d() {
        // an id of 0 becomes NULL so that a new row id is assigned
        return "INSERT OR REPLACE INTO `mate_download_url_data_table` (`id`,`tubeId`,`downloadUrl`,`streamTagString`,`timeStampString`,`contentSize`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void g(final j_2 statement,
          final MateDownloadUrlData entity) {
        // id is a primitive int. A nonzero id targets that row and, through OR REPLACE, overwrites
        // it. For example, id 7 replaces row 7.
        statement.K0(1, entity.getId());
        if (entity.getTubeId() == null) {
          statement.y1(2);
        } else {
          statement.V(2, entity.getTubeId());
        }
        if (entity.getDownloadUrl() == null) {
          statement.y1(3);
        } else {
          statement.V(3, entity.getDownloadUrl());
        }
        if (entity.getStreamTagString() == null) {
          statement.y1(4);
        } else {
          statement.V(4, entity.getStreamTagString());
        }
        if (entity.getTimeStampString() == null) {
          statement.y1(5);
        } else {
          statement.V(5, entity.getTimeStampString());
        }
        // contentSize is held as a String and bound like the other text fields, not as a number.
        if (entity.getContentSize() == null) {
          statement.y1(6);
        } else {
          statement.V(6, entity.getContentSize());
        }
      }
    };
    this.__preparedStmtOfDeleteByTubeId = new c3_2(__db) {
      @Override
      public String d() {
        // This removes every row for the tubeId, across all stream tags.
        final String _query = "delete from mate_download_url_data_table where tubeId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object upsert(final MateDownloadUrlData mateDownloadUrlData, final d_2<? super k2_2> continuation) {
    // upsert calls i(...) and returns k2_2.a, so no row id reaches the caller. The e, K, k
    // sequence runs inside the callable.
    return k0_2.c(__db, true, new Callable<k2_2>() {
      @Override
      public k2_2 call() throws Exception {
        __db.e();
        try {
          __insertionAdapterOfMateDownloadUrlData.i(mateDownloadUrlData);
          __db.K();
          return k2_2.a;
        } finally {
          __db.k();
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
  public Object getByTubeIdAndTag(final String tubeId, final String streamTag,
      final d_2<? super MateDownloadUrlData> continuation) {
    // There are two parameters, in the order tubeId then streamTag, matching the count 2 passed to
    // h.
    final String _sql = "select * from mate_download_url_data_table where tubeId = ? and streamTagString = ?";
    final y2_2 _statement = y2_2.h(_sql, 2);
    int _argIndex = 1;
    if (tubeId == null) {
      _statement.y1(_argIndex);
    } else {
      _statement.V(_argIndex, tubeId);
    }
    // The index is set to 2 for streamTag. A stored NULL streamTagString never matches `= ?`.
    _argIndex = 2;
    if (streamTag == null) {
      _statement.y1(_argIndex);
    } else {
      _statement.V(_argIndex, streamTag);
    }
    final CancellationSignal _cancellationSignal = c_2.a();
    return k0_2.b(__db, false, _cancellationSignal, new Callable<MateDownloadUrlData>() {
      @Override
      public MateDownloadUrlData call() throws Exception {
        final Cursor _cursor = c_2.f(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b_2.e(_cursor, "id");
          final int _cursorIndexOfTubeId = b_2.e(_cursor, "tubeId");
          final int _cursorIndexOfDownloadUrl = b_2.e(_cursor, "downloadUrl");
          final int _cursorIndexOfStreamTagString = b_2.e(_cursor, "streamTagString");
          final int _cursorIndexOfTimeStampString = b_2.e(_cursor, "timeStampString");
          final int _cursorIndexOfContentSize = b_2.e(_cursor, "contentSize");
          final MateDownloadUrlData _result;
          // Only the first row is mapped. With no ORDER BY, duplicates for one tubeId and tag give
          // an unfixed pick, and no match gives null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            // id is read with getInt and no null check, matching its primitive int field.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTubeId;
            if (_cursor.isNull(_cursorIndexOfTubeId)) {
              _tmpTubeId = null;
            } else {
              _tmpTubeId = _cursor.getString(_cursorIndexOfTubeId);
            }
            final String _tmpDownloadUrl;
            if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
              _tmpDownloadUrl = null;
            } else {
              _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            }
            final String _tmpStreamTagString;
            if (_cursor.isNull(_cursorIndexOfStreamTagString)) {
              _tmpStreamTagString = null;
            } else {
              _tmpStreamTagString = _cursor.getString(_cursorIndexOfStreamTagString);
            }
            final String _tmpTimeStampString;
            if (_cursor.isNull(_cursorIndexOfTimeStampString)) {
              _tmpTimeStampString = null;
            } else {
              _tmpTimeStampString = _cursor.getString(_cursorIndexOfTimeStampString);
            }
            final String _tmpContentSize;
            if (_cursor.isNull(_cursorIndexOfContentSize)) {
              _tmpContentSize = null;
            } else {
              _tmpContentSize = _cursor.getString(_cursorIndexOfContentSize);
            }
            _result = new MateDownloadUrlData(_tmpId,_tmpTubeId,_tmpDownloadUrl,_tmpStreamTagString,_tmpTimeStampString,_tmpContentSize);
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

  /**
   * This always returns an empty, immutable list, because every column maps straight to int or
   * String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
