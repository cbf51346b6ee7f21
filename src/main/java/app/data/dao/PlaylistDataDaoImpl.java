package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ck.d_2;
import app.data.PlaylistData;
import q3.c3_2;
import q3.k0_2;
import q3.u2_2;
import q3.w0_2;
import q3.x0_2;
import q3.y2_2;
import tj.k2_2;
import x3.j_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlaylistDataDaoImpl extends PlaylistDataDao {
  public final u2_2 database;

  public final x0_2<PlaylistData> __insertAdapterOfPlaylistData;

  public final w0_2<PlaylistData> __deleteAdapterOfPlaylistData;

  // Despite its name, this statement removes only rows whose id equals the argument, not the whole
  // table.
  public final c3_2 __deleteAllStatement;

  public PlaylistDataDaoImpl(final u2_2 __db) {
    this.database = __db;
    this.__insertAdapterOfPlaylistData = new x0_2<PlaylistData>(__db) {
      @Override
      public String d() {
        // nullif stores an id of 0 as NULL, so a PlaylistData built with id 0 does not take 0 as
        // its key. OR REPLACE overwrites a row that clashes on a unique key.
        return "INSERT OR REPLACE INTO `playlist_data_table` (`id`,`playlistName`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void g(final j_2 statement,
          final PlaylistData entity) {
        statement.K0(1, entity.getId());
        if (entity.getPlaylistName() == null) {
          statement.y1(2);
        } else {
          statement.V(2, entity.getPlaylistName());
        }
      }
    };
    this.__deleteAdapterOfPlaylistData = new w0_2<PlaylistData>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `playlist_data_table` WHERE `id` = ?";
      }

      @Override
      public void g(final j_2 statement,
          final PlaylistData entity) {
        statement.K0(1, entity.getId());
      }
    };
    this.__deleteAllStatement = new c3_2(__db) {
      @Override
      public String d() {
        final String query = "delete from playlist_data_table where id = ?";
        return query;
      }
    };
  }

  @Override
  public Object deleteById(final String id, final d_2<? super k2_2> continuation) {
    return k0_2.c(database, true, new Callable<k2_2>() {
      @Override
      public k2_2 call() throws Exception {
        // The statement is bound before e(). It is handed back through f() in finally, after k(),
        // so it is returned even when c0() throws.
        final j_2 _stmt = __deleteAllStatement.a();
        int _argIndex = 1;
        // The id arrives as a String while the insert binds id as an integer. A null id matches no
        // row.
        if (id == null) {
          _stmt.y1(_argIndex);
        } else {
          _stmt.V(_argIndex, id);
        }
        database.e();
        try {
          _stmt.c0();
          database.K();
          return k2_2.a;
        } finally {
          database.k();
          __deleteAllStatement.f(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final d_2<? super List<PlaylistData>> continuation) {
    // No arguments and no ORDER BY, so every row is returned in whatever order SQLite yields them.
    final String _sql = "SELECT * FROM playlist_data_table";
    final y2_2 _statement = y2_2.h(_sql, 0);
    final CancellationSignal _cancellationSignal = u3.c_2.a();
    return k0_2.b(database, false, _cancellationSignal, new Callable<List<PlaylistData>>() {
      @Override
      public List<PlaylistData> call() throws Exception {
        final Cursor _cursor = u3.c_2.f(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = u3.b_2.e(_cursor, "id");
          final int _cursorIndexOfPlaylistName = u3.b_2.e(_cursor, "playlistName");
          final List<PlaylistData> _result = new ArrayList<PlaylistData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PlaylistData _item;
            final int _tmpId;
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
          _cursor.close();
          _statement.l();
        }
      }
    }, continuation);
  }

  @Override
  public void insertList(final ArrayList<PlaylistData> objList) {
    // The whole list goes through one e()/K()/k() bracket. An exception on any row skips K() for
    // all of them.
    database.d();
    database.e();
    try {
      __insertAdapterOfPlaylistData.h(objList);
      database.K();
    } finally {
      database.k();
    }
  }

  @Override
  public void delete(final PlaylistData obj) {
    database.d();
    database.e();
    try {
      __deleteAdapterOfPlaylistData.h(obj);
      database.K();
    } finally {
      database.k();
    }
  }

  @Override
  public long insertAndReturnId(final PlaylistData obj) {
    database.d();
    database.e();
    try {
      final long _result = __insertAdapterOfPlaylistData.k(obj);
      database.K();
      return _result;
    } finally {
      database.k();
    }
  }

  @Override
  public void insertAll(final PlaylistData... obj) {
    database.d();
    database.e();
    try {
      __insertAdapterOfPlaylistData.j(obj);
      database.K();
    } finally {
      database.k();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
