package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.ChannelData;
import ck.d_2;
import q3.k0_2;
import q3.u2_2;
import q3.w0_2;
import q3.x0_2;
import q3.y2_2;
import u3.b_2;
import u3.c_2;
import x3.j_2;

/**
 * Reads and writes rows of channel_data_table. Every write method wraps its adapter call in the
 * same d, e, try, K, finally k sequence.
 */
public final class ChannelDataDao_Impl extends ChannelDataDao {
  public final u2_2 __db;

  public final x0_2<ChannelData> __insertionAdapterOfChannelData;

  public final w0_2<ChannelData> __deletionAdapterOfChannelData;

  public ChannelDataDao_Impl(final u2_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelData = new x0_2<ChannelData>(__db) {
      @Override
      public String d() {
        // With INSERT OR REPLACE, a row that clashes on a unique constraint is removed and the new
        // one is written. Inserting the same key twice leaves one row and raises no error.
        return "INSERT OR REPLACE INTO `channel_data_table` (`channelUrl`,`channelName`,`followingState`) VALUES (?,?,?)";
      }

      @Override
      public void g(final j_2 statement,
          final ChannelData entity) {
        // A null getter result goes to y1 instead of V, so V is never handed null. Parameter
        // positions 1 to 3 must follow the column list order above.
        if (entity.getChannelUrl() == null) {
          statement.y1(1);
        } else {
          statement.V(1, entity.getChannelUrl());
        }
        if (entity.getChannelName() == null) {
          statement.y1(2);
        } else {
          statement.V(2, entity.getChannelName());
        }
        // followingState is a primitive int, so it needs no null branch.
        statement.K0(3, entity.getFollowingState());
      }
    };
    this.__deletionAdapterOfChannelData = new w0_2<ChannelData>(__db) {
      @Override
      public String d() {
        // In SQL a NULL channelUrl column never matches `= ?`, so such a row cannot be removed by
        // this statement.
        return "DELETE FROM `channel_data_table` WHERE `channelUrl` = ?";
      }

      @Override
      public void g(final j_2 statement,
          final ChannelData entity) {
        // Only channelUrl is bound. The entity's name and state are ignored, so a stale copy still
        // removes the current row.
        if (entity.getChannelUrl() == null) {
          statement.y1(1);
        } else {
          statement.V(1, entity.getChannelUrl());
        }
      }
    };
  }

  @Override
  public long insert(final ChannelData channelData) {
    this.__db.d();
    this.__db.e();
    // K runs only if the adapter call returns normally. The k in finally runs on every path,
    // including when the call throws.
    try {
      long _result = this.__insertionAdapterOfChannelData.k(channelData);
      __db.K();
      return _result;
    } finally {
      __db.k();
    }
  }

  @Override
  public void insertArray(final ChannelData... channelDataArray) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfChannelData.j(channelDataArray);
      __db.K();
    } finally {
      __db.k();
    }
  }

  @Override
  public void insertList(final ArrayList<ChannelData> channelList) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfChannelData.h(channelList);
      __db.K();
    } finally {
      __db.k();
    }
  }

  @Override
  public void delete(final ChannelData channelData) {
    __db.d();
    __db.e();
    try {
      __deletionAdapterOfChannelData.h(channelData);
      __db.K();
    } finally {
      __db.k();
    }
  }

  @Override
  public Object getChannelsByState(final String state,
      final d_2<? super List<ChannelData>> continuation) {
    // The query has no ORDER BY, so rows come back in no fixed order.
    final String _sql = "SELECT * FROM channel_data_table where followingState = ?";
    final y2_2 _statement = y2_2.h(_sql, 1);
    int _argIndex = 1;
    if (state == null) {
      _statement.y1(_argIndex);
    } else {
      _statement.V(_argIndex, state);
    }
    final CancellationSignal _cancellationSignal = c_2.a();
    // Reads pass false and a CancellationSignal. The write paths in the other DAOs pass true and
    // no signal.
    return k0_2.b(__db, false, _cancellationSignal, new Callable<List<ChannelData>>() {
      @Override
      public List<ChannelData> call() throws Exception {
        final Cursor _cursor = c_2.f(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChannelUrl = b_2.e(_cursor, "channelUrl");
          final int _cursorIndexOfChannelName = b_2.e(_cursor, "channelName");
          final int _cursorIndexOfFollowingState = b_2.e(_cursor, "followingState");
          // The list is sized to the row count, so it never regrows while filling. No matching
          // rows gives an empty list, never null.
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
            _tmpFollowingState = _cursor.getInt(_cursorIndexOfFollowingState);
            _item = new ChannelData(_tmpChannelUrl,_tmpChannelName,_tmpFollowingState);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and calling l sit in finally, so both happen even when building an
          // item throws.
          _cursor.close();
          _statement.l();
        }
      }
    }, continuation);
  }

  @Override
  public Object getChannel(final String channelUrl, final d_2<? super ChannelData> continuation) {
    final String _sql = "SELECT * FROM channel_data_table where channelUrl = ?";
    final y2_2 _statement = y2_2.h(_sql, 1);
    int _argIndex = 1;
    if (channelUrl == null) {
      _statement.y1(_argIndex);
    } else {
      _statement.V(_argIndex, channelUrl);
    }
    final CancellationSignal _cancellationSignal = c_2.a();
    return k0_2.b(__db, false, _cancellationSignal, new Callable<ChannelData>() {
      @Override
      public ChannelData call() throws Exception {
        final Cursor _cursor = c_2.f(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChannelUrl = b_2.e(_cursor, "channelUrl");
          final int _cursorIndexOfChannelName = b_2.e(_cursor, "channelName");
          final int _cursorIndexOfFollowingState = b_2.e(_cursor, "followingState");
          final ChannelData _result;
          // Only the first row is mapped. With no match the result is null, so callers must handle
          // a missing channel.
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
          _statement.l();
        }
      }
    }, continuation);
  }

  /**
   * This always returns an empty, immutable list, because every column maps straight to a String
   * or int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
