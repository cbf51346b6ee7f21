package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.FirstChannelItem;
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
 * This has the same structure as the channel DAO, over first_channel_item_data_table, with two
 * nullable string columns.
 */
public final class FirstChannelItemDao_Impl extends FirstChannelItemDao {
  public final u2_2 __db;

  public final x0_2<FirstChannelItem> __insertionAdapterOfFirstChannelItem;

  public final w0_2<FirstChannelItem> __deletionAdapterOfFirstChannelItem;

  public FirstChannelItemDao_Impl(final u2_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfFirstChannelItem = new x0_2<FirstChannelItem>(__db) {
      @Override
      public String d() {
        // Inserting a row whose unique key already exists replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `first_channel_item_data_table` (`channelUrl`,`firstId`) VALUES (?,?)";
      }

      @Override
      public void g(final j_2 statement,
          final FirstChannelItem entity) {
        // Null fields take the y1 path, so V never receives null. Positions 1 and 2 match the
        // column list order.
        if (entity.getChannelUrl() == null) {
          statement.y1(1);
        } else {
          statement.V(1, entity.getChannelUrl());
        }
        if (entity.getFirstId() == null) {
          statement.y1(2);
        } else {
          statement.V(2, entity.getFirstId());
        }
      }
    };
    this.__deletionAdapterOfFirstChannelItem = new w0_2<FirstChannelItem>(__db) {
      @Override
      public String d() {
        // Deletion keys on channelUrl alone, and the firstId of the passed item is ignored. A NULL
        // channelUrl column never equals `?`, so such rows stay.
        return "DELETE FROM `first_channel_item_data_table` WHERE `channelUrl` = ?";
      }

      @Override
      public void g(final j_2 statement,
          final FirstChannelItem entity) {
        if (entity.getChannelUrl() == null) {
          statement.y1(1);
        } else {
          statement.V(1, entity.getChannelUrl());
        }
      }
    };
  }

  @Override
  public long insert(final FirstChannelItem firstChannelItem) {
    this.__db.d();
    this.__db.e();
    // K is reached only when k(...) returns without throwing. The finally k always runs.
    try {
      long _result = this.__insertionAdapterOfFirstChannelItem.k(firstChannelItem);
      __db.K();
      return _result;
    } finally {
      __db.k();
    }
  }

  @Override
  public void insertArray(final FirstChannelItem... firstChannelItems) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfFirstChannelItem.j(firstChannelItems);
      __db.K();
    } finally {
      __db.k();
    }
  }

  @Override
  public void insertList(final ArrayList<FirstChannelItem> firstChannelArrayList) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfFirstChannelItem.h(firstChannelArrayList);
      __db.K();
    } finally {
      __db.k();
    }
  }

  @Override
  public void delete(final FirstChannelItem firstChannelItem) {
    __db.d();
    __db.e();
    try {
      __deletionAdapterOfFirstChannelItem.h(firstChannelItem);
      __db.K();
    } finally {
      __db.k();
    }
  }

  @Override
  public Object getFirstItem(final String channelUrl, final d_2<? super FirstChannelItem> continuation) {
    // The query has no ORDER BY. If several rows share a channelUrl, which one comes first is not
    // fixed.
    final String _sql = "SELECT * FROM first_channel_item_data_table where channelUrl = ?";
    final y2_2 _statement = y2_2.h(_sql, 1);
    int _argIndex = 1;
    if (channelUrl == null) {
      _statement.y1(_argIndex);
    } else {
      _statement.V(_argIndex, channelUrl);
    }
    final CancellationSignal _cancellationSignal = c_2.a();
    return k0_2.b(__db, false, _cancellationSignal, new Callable<FirstChannelItem>() {
      @Override
      public FirstChannelItem call() throws Exception {
        final Cursor _cursor = c_2.f(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChannelUrl = b_2.e(_cursor, "channelUrl");
          final int _cursorIndexOfFirstId = b_2.e(_cursor, "firstId");
          final FirstChannelItem _result;
          // Only the first row is read. No row yields null rather than an empty item.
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
          // The cursor and statement are released on every path, including when a getString call
          // throws.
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
