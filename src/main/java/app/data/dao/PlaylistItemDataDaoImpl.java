package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ck.d_2;
import app.data.PlaylistItemData;
import q3.c3_2;
import q3.k0_2;
import q3.u2_2;
import q3.w0_2;
import q3.x0_2;
import q3.y2_2;
import tj.k2_2;
import x3.j_2;

/**
 * DAO for playlist_item_data_table. An item belongs to a playlist through playlistId and can be
 * removed by id, by playlist, or by playlist plus path.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlaylistItemDataDaoImpl extends PlaylistItemDataDao {
  public final u2_2 database;

  public final x0_2<PlaylistItemData> __insertAdapterOfPlaylistItemData;

  public final w0_2<PlaylistItemData> __deleteAdapterOfPlaylistItemData;

  public final c3_2 __deleteByPlaylistStatement;

  public final c3_2 __deletePathStatement;

  public PlaylistItemDataDaoImpl(final u2_2 __db) {
    this.database = __db;
    this.__insertAdapterOfPlaylistItemData = new x0_2<PlaylistItemData>(__db) {
      @Override
      public String d() {
        // nullif stores an id of 0 as NULL, so 0 means "not yet assigned". Positions: 1 id, 2
        // playlistId, 3 tubeId, 4 path.
        return "INSERT OR REPLACE INTO `playlist_item_data_table` (`id`,`playlistId`,`tubeId`,`path`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void g(final j_2 statement,
          final PlaylistItemData entity) {
        statement.K0(1, entity.getId());
        if (entity.getPlaylistId() == null) {
          statement.y1(2);
        } else {
          statement.V(2, entity.getPlaylistId());
        }
        if (entity.getTubeId() == null) {
          statement.y1(3);
        } else {
          statement.V(3, entity.getTubeId());
        }
        if (entity.getPath() == null) {
          statement.y1(4);
        } else {
          statement.V(4, entity.getPath());
        }
      }
    };
    this.__deleteAdapterOfPlaylistItemData = new w0_2<PlaylistItemData>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `playlist_item_data_table` WHERE `id` = ?";
      }

      @Override
      public void g(final j_2 statement,
          final PlaylistItemData entity) {
        // Only the id counts. playlistId, tubeId and path of the passed entity are ignored.
        statement.K0(1, entity.getId());
      }
    };
    this.__deleteByPlaylistStatement = new c3_2(__db) {
      @Override
      public String d() {
        // Removes every item of one playlist in a single statement.
        final String query = "delete from playlist_item_data_table where playlistId = ?";
        return query;
      }
    };
    this.__deletePathStatement = new c3_2(__db) {
      @Override
      public String d() {
        // Both columns must match. The same path under a different playlistId is left untouched.
        final String query = "delete from playlist_item_data_table where playlistId = ? and path = ?";
        return query;
      }
    };
  }

  @Override
  public void insertList(final ArrayList<PlaylistItemData> objList) {
    database.d();
    database.e();
    try {
      __insertAdapterOfPlaylistItemData.h(objList);
      database.K();
    } finally {
      database.k();
    }
  }

  @Override
  public Object deleteByPlaylistId(final String playlistId, final d_2<? super k2_2> continuation) {
    return k0_2.c(database, true, new Callable<k2_2>() {
      @Override
      public k2_2 call() throws Exception {
        // Bound before e() and returned via f() in finally after k(), so the statement goes back
        // even when c0() throws.
        final j_2 _stmt = __deleteByPlaylistStatement.a();
        int _argIndex = 1;
        // A null playlistId matches no row under '=', so nothing is deleted.
        if (playlistId == null) {
          _stmt.y1(_argIndex);
        } else {
          _stmt.V(_argIndex, playlistId);
        }
        database.e();
        try {
          _stmt.c0();
          database.K();
          return k2_2.a;
        } finally {
          database.k();
          __deleteByPlaylistStatement.f(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByPlaylistIdAndPath(final String playlistId, final String path,
      final d_2<? super k2_2> continuation) {
    return k0_2.c(database, true, new Callable<k2_2>() {
      @Override
      public k2_2 call() throws Exception {
        // Same acquire-bind-execute-release order as deleteByPlaylistId, with two arguments
        // instead of one.
        final j_2 _stmt = __deletePathStatement.a();
        int _argIndex = 1;
        if (playlistId == null) {
          _stmt.y1(_argIndex);
        } else {
          _stmt.V(_argIndex, playlistId);
        }
        // Position 2 is the path. Each argument is bound separately, so a null in one does not
        // shift the other.
        _argIndex = 2;
        if (path == null) {
          _stmt.y1(_argIndex);
        } else {
          _stmt.V(_argIndex, path);
        }
        database.e();
        try {
          _stmt.c0();
          database.K();
          return k2_2.a;
        } finally {
          database.k();
          __deletePathStatement.f(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getByPlaylistId(final String playlistId,
      final d_2<? super List<PlaylistItemData>> continuation) {
    // No ORDER BY, so callers cannot rely on the order items were inserted.
    final String _sql = "select * from playlist_item_data_table where playlistId = ?";
    final y2_2 _statement = y2_2.h(_sql, 1);
    int _argIndex = 1;
    if (playlistId == null) {
      _statement.y1(_argIndex);
    } else {
      _statement.V(_argIndex, playlistId);
    }
    final CancellationSignal _cancellationSignal = u3.c_2.a();
    return k0_2.b(database, false, _cancellationSignal, new Callable<List<PlaylistItemData>>() {
      @Override
      public List<PlaylistItemData> call() throws Exception {
        final Cursor _cursor = u3.c_2.f(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = u3.b_2.e(_cursor, "id");
          final int _cursorIndexOfPlaylistId = u3.b_2.e(_cursor, "playlistId");
          final int _cursorIndexOfTubeId = u3.b_2.e(_cursor, "tubeId");
          final int _cursorIndexOfPath = u3.b_2.e(_cursor, "path");
          // getCount() only presizes the list. Rows are still appended as the cursor is walked.
          final List<PlaylistItemData> _result = new ArrayList<PlaylistItemData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PlaylistItemData _item;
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
            _item = new PlaylistItemData(_tmpId,_tmpPlaylistId,_tmpTubeId,_tmpPath);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally keeps the cursor and statement from staying open when mapping a row
          // throws.
          _cursor.close();
          _statement.l();
        }
      }
    }, continuation);
  }

  @Override
  public Object getByPlaylistIdAndPath(final String playlistId, final String path,
      final d_2<? super PlaylistItemData> continuation) {
    // Only the first match is mapped, and more rows for the same playlist and path are ignored. No
    // match returns null.
    final String _sql = "select * from playlist_item_data_table where playlistId = ? and path = ?";
    final y2_2 _statement = y2_2.h(_sql, 2);
    int _argIndex = 1;
    if (playlistId == null) {
      _statement.y1(_argIndex);
    } else {
      _statement.V(_argIndex, playlistId);
    }
    _argIndex = 2;
    if (path == null) {
      _statement.y1(_argIndex);
    } else {
      _statement.V(_argIndex, path);
    }
    final CancellationSignal _cancellationSignal = u3.c_2.a();
    return k0_2.b(database, false, _cancellationSignal, new Callable<PlaylistItemData>() {
      @Override
      public PlaylistItemData call() throws Exception {
        final Cursor _cursor = u3.c_2.f(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = u3.b_2.e(_cursor, "id");
          final int _cursorIndexOfPlaylistId = u3.b_2.e(_cursor, "playlistId");
          final int _cursorIndexOfTubeId = u3.b_2.e(_cursor, "tubeId");
          final int _cursorIndexOfPath = u3.b_2.e(_cursor, "path");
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
          _statement.l();
        }
      }
    }, continuation);
  }

  @Override
  public void delete(final PlaylistItemData obj) {
    database.d();
    database.e();
    try {
      __deleteAdapterOfPlaylistItemData.h(obj);
      database.K();
    } finally {
      database.k();
    }
  }

  @Override
  public long insertAndReturnId(final PlaylistItemData obj) {
    database.d();
    database.e();
    try {
      // The result of k(obj) is returned only after K(). If anything throws first, k() still runs
      // and nothing is returned.
      final long _result = __insertAdapterOfPlaylistItemData.k(obj);
      database.K();
      return _result;
    } finally {
      database.k();
    }
  }

  @Override
  public void insertAll(final PlaylistItemData... obj) {
    database.d();
    database.e();
    try {
      __insertAdapterOfPlaylistItemData.j(obj);
      database.K();
    } finally {
      database.k();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
