/*
 * Declares a five-table SQLite schema through Room and hands out one data-access object per table
 * group for the database class it extends. Room calls createOpenHelper and
 * createInvalidationTracker while the database is being built; the open helper's delegate creates,
 * drops and validates the tables and keeps the identity hash row in room_master_table in step with
 * the hash passed to RoomOpenHelper. The DAO getters create their implementations lazily on first
 * use, and each implementation receives this database instance. clearAllTables empties every table
 * in one transaction and then compacts the file. All tables use single TEXT primary keys and have
 * no foreign keys, indices, views or auto-migrations.
 */
package com.velneria.nine.mate.extractor.all_data_base;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.ChannelAvatarDao;
import app.data.dao.ChannelAvatarDao_Impl;
import app.data.dao.PlayHistoryDao;
import app.data.dao.PlayHistoryDao_Impl;
import app.data.dao.RecommendedDataDao;
import app.data.dao.RecommendedDataDao_Impl;
import app.data.dao.HistoryDao;
import app.data.dao.HistoryDao_Impl;
import app.data.dao.StreamDataDao;
import app.data.dao.StreamDataDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete Room database: the schema text in createAllTables, the expected shapes in
 * onValidateSchema, the table list in createInvalidationTracker and the deletes in clearAllTables
 * must all name the same five tables, or one of these paths falls out of step with the others.
 */
@SuppressWarnings("all")
public final class StreamDetailsDataBase_Impl extends StreamDetailsDataBase {
  /**
   * Each DAO field is volatile so that a thread reading it outside the synchronized block in its
   * getter sees a fully constructed instance; each starts null and is set once, by its getter.
   */
  public volatile HistoryDao historyDao;

  public volatile StreamDataDao streamDataDao;

  public volatile RecommendedDataDao recommendedDataDao;

  public volatile ChannelAvatarDao channelAvatarDao;

  public volatile PlayHistoryDao playHistoryDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 is the schema version Room compares with the file on disk. The first hash
    // string passed after the delegate must equal the one createAllTables writes into
    // room_master_table, or opening an existing file reports a schema mismatch; the second is
    // passed as the helper's legacy hash.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The CREATE TABLE IF NOT EXISTS statements make a repeat call on an existing file a no-op
        // for tables that are already there.
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_query_data_table` (`searchQuery` TEXT NOT NULL, PRIMARY KEY(`searchQuery`))");
        // Every column here, durationSec and viewCount included, is TEXT NOT NULL, and
        // onValidateSchema expects exactly that type and nullability for each of the eight
        // columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `stream_data_table` (`tubeId` TEXT NOT NULL, `path` TEXT NOT NULL, `name` TEXT NOT NULL, `durationSec` TEXT NOT NULL, `channelUrl` TEXT NOT NULL, `channelName` TEXT NOT NULL, `viewCount` TEXT NOT NULL, `publishedTimeText` TEXT NOT NULL, PRIMARY KEY(`tubeId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `recommended_data_table` (`tubeId` TEXT NOT NULL, `recommendIdListString` TEXT NOT NULL, `updateTimeStamp` TEXT NOT NULL, PRIMARY KEY(`tubeId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `channel_avatar_url_table` (`channelUrl` TEXT NOT NULL, `channelAvatarImageUrl` TEXT NOT NULL, PRIMARY KEY(`channelUrl`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `play_history_data_table` (`tubeId` TEXT NOT NULL, `timeStamp` TEXT NOT NULL, PRIMARY KEY(`tubeId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with the fixed id 42 keeps a single row in room_master_table, so
        // recreating the tables overwrites the stored hash instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e68e10fa025707e9507ce339f4832fff')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the five entity tables are dropped; room_master_table stays, and createAllTables
        // later replaces its hash row.
        db.execSQL("DROP TABLE IF EXISTS `search_query_data_table`");
        db.execSQL("DROP TABLE IF EXISTS `stream_data_table`");
        db.execSQL("DROP TABLE IF EXISTS `recommended_data_table`");
        db.execSQL("DROP TABLE IF EXISTS `channel_avatar_url_table`");
        db.execSQL("DROP TABLE IF EXISTS `play_history_data_table`");
        // mCallbacks may be null when no callbacks were registered, hence the guard; each
        // registered callback is told that the drop was a destructive migration.
        if (StreamDetailsDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = StreamDetailsDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            StreamDetailsDataBase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (StreamDetailsDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = StreamDetailsDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            StreamDetailsDataBase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set up before user onOpen callbacks run, so
        // queries those callbacks issue go through an open, tracked database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (StreamDetailsDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = StreamDetailsDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            StreamDetailsDataBase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Room drops its full-text-search sync triggers before any migration runs; this schema
        // declares no such tables, and the shadow-table map in createInvalidationTracker is empty.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // For each table, an expected TableInfo is built from column name, type, not-null flag,
        // primary-key position (1 for the key, 0 otherwise) and no default value, then compared
        // with what TableInfo.read finds in the file.
        final HashMap<String, TableInfo.Column> _columnsSearchQueryDataTable = new HashMap<String, TableInfo.Column>(1);
        _columnsSearchQueryDataTable.put("searchQuery", new TableInfo.Column("searchQuery", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchQueryDataTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchQueryDataTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchQueryDataTable = new TableInfo("search_query_data_table", _columnsSearchQueryDataTable, _foreignKeysSearchQueryDataTable, _indicesSearchQueryDataTable);
        final TableInfo _existingSearchQueryDataTable = TableInfo.read(_db, "search_query_data_table");
        // The first table that differs ends validation with false and a message holding both
        // shapes; later tables are not checked in that call.
        if (! _infoSearchQueryDataTable.equals(_existingSearchQueryDataTable)) {
          return new RoomOpenHelper.ValidationResult(false, "search_query_data_table(com.velneria.nine.mate.extractor.data_obj.SearchQueryData).\n"
                  + " Expected:\n" + _infoSearchQueryDataTable + "\n"
                  + " Found:\n" + _existingSearchQueryDataTable);
        }
        // For example, if an older file's stream_data_table lacked publishedTimeText, the read map
        // would hold 7 columns against these 8, equals would fail, and the Expected and Found text
        // would show the missing column.
        final HashMap<String, TableInfo.Column> _columnsStreamDataTable = new HashMap<String, TableInfo.Column>(8);
        _columnsStreamDataTable.put("tubeId", new TableInfo.Column("tubeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamDataTable.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamDataTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamDataTable.put("durationSec", new TableInfo.Column("durationSec", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamDataTable.put("channelUrl", new TableInfo.Column("channelUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamDataTable.put("channelName", new TableInfo.Column("channelName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamDataTable.put("viewCount", new TableInfo.Column("viewCount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamDataTable.put("publishedTimeText", new TableInfo.Column("publishedTimeText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStreamDataTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStreamDataTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStreamDataTable = new TableInfo("stream_data_table", _columnsStreamDataTable, _foreignKeysStreamDataTable, _indicesStreamDataTable);
        final TableInfo _existingStreamDataTable = TableInfo.read(_db, "stream_data_table");
        if (! _infoStreamDataTable.equals(_existingStreamDataTable)) {
          return new RoomOpenHelper.ValidationResult(false, "stream_data_table(com.velneria.nine.mate.extractor.data_obj.StreamData).\n"
                  + " Expected:\n" + _infoStreamDataTable + "\n"
                  + " Found:\n" + _existingStreamDataTable);
        }
        final HashMap<String, TableInfo.Column> _columnsRecommendedDataTable = new HashMap<String, TableInfo.Column>(3);
        _columnsRecommendedDataTable.put("tubeId", new TableInfo.Column("tubeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendedDataTable.put("recommendIdListString", new TableInfo.Column("recommendIdListString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendedDataTable.put("updateTimeStamp", new TableInfo.Column("updateTimeStamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecommendedDataTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecommendedDataTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecommendedDataTable = new TableInfo("recommended_data_table", _columnsRecommendedDataTable, _foreignKeysRecommendedDataTable, _indicesRecommendedDataTable);
        final TableInfo _existingRecommendedDataTable = TableInfo.read(_db, "recommended_data_table");
        if (! _infoRecommendedDataTable.equals(_existingRecommendedDataTable)) {
          return new RoomOpenHelper.ValidationResult(false, "recommended_data_table(com.velneria.nine.mate.extractor.data_obj.RecommendStreamData).\n"
                  + " Expected:\n" + _infoRecommendedDataTable + "\n"
                  + " Found:\n" + _existingRecommendedDataTable);
        }
        final HashMap<String, TableInfo.Column> _columnsChannelAvatarUrlTable = new HashMap<String, TableInfo.Column>(2);
        _columnsChannelAvatarUrlTable.put("channelUrl", new TableInfo.Column("channelUrl", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelAvatarUrlTable.put("channelAvatarImageUrl", new TableInfo.Column("channelAvatarImageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelAvatarUrlTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannelAvatarUrlTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelAvatarUrlTable = new TableInfo("channel_avatar_url_table", _columnsChannelAvatarUrlTable, _foreignKeysChannelAvatarUrlTable, _indicesChannelAvatarUrlTable);
        final TableInfo _existingChannelAvatarUrlTable = TableInfo.read(_db, "channel_avatar_url_table");
        if (! _infoChannelAvatarUrlTable.equals(_existingChannelAvatarUrlTable)) {
          return new RoomOpenHelper.ValidationResult(false, "channel_avatar_url_table(com.velneria.nine.mate.extractor.data_obj.ChannelAvatarData).\n"
                  + " Expected:\n" + _infoChannelAvatarUrlTable + "\n"
                  + " Found:\n" + _existingChannelAvatarUrlTable);
        }
        final HashMap<String, TableInfo.Column> _columnsPlayHistoryDataTable = new HashMap<String, TableInfo.Column>(2);
        _columnsPlayHistoryDataTable.put("tubeId", new TableInfo.Column("tubeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayHistoryDataTable.put("timeStamp", new TableInfo.Column("timeStamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayHistoryDataTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayHistoryDataTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayHistoryDataTable = new TableInfo("play_history_data_table", _columnsPlayHistoryDataTable, _foreignKeysPlayHistoryDataTable, _indicesPlayHistoryDataTable);
        final TableInfo _existingPlayHistoryDataTable = TableInfo.read(_db, "play_history_data_table");
        if (! _infoPlayHistoryDataTable.equals(_existingPlayHistoryDataTable)) {
          return new RoomOpenHelper.ValidationResult(false, "play_history_data_table(com.velneria.nine.mate.extractor.data_obj.HistoryData).\n"
                  + " Expected:\n" + _infoPlayHistoryDataTable + "\n"
                  + " Found:\n" + _existingPlayHistoryDataTable);
        }
        // Reached only when all five tables match their expected shapes.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e68e10fa025707e9507ce339f4832fff", "6be2b26f5534fadfa0ccf9224f0d646e");
    // The SQLite configuration reuses the context and database name from Room's configuration and
    // routes every create, open and upgrade event through the RoomOpenHelper built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from whatever factory Room's configuration carries, so the underlying
    // SQLite implementation is chosen there, not in this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no views and no shadow tables; only the five
    // listed table names can trigger observer notifications.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_query_data_table","stream_data_table","recommended_data_table","channel_avatar_url_table","play_history_data_table");
  }

  @Override
  public void clearAllTables() {
    // Deleting rows and vacuuming are blocking file operations, so a call from the main thread is
    // rejected before any work starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The five deletes share one transaction, so either every table is emptied or, if one
      // statement throws, none of the deletes is committed.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `search_query_data_table`");
      _db.execSQL("DELETE FROM `stream_data_table`");
      _db.execSQL("DELETE FROM `recommended_data_table`");
      _db.execSQL("DELETE FROM `channel_avatar_url_table`");
      _db.execSQL("DELETE FROM `play_history_data_table`");
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and VACUUM steps sit in finally, so they also run after a failed delete
      // whose transaction was rolled back.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file, so the VACUUM that
      // follows can reclaim the pages freed by the deletes.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction, so it is skipped while an outer transaction
      // on this connection is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converters its implementation declares; Room uses the
    // map to check that every needed converter was supplied when the database was built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(HistoryDao.class, HistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StreamDataDao.class, StreamDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecommendedDataDao.class, RecommendedDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChannelAvatarDao.class, ChannelAvatarDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlayHistoryDao.class, PlayHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are required, so the returned set is always empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist, so the spec map is ignored and an empty list is returned.
    return Arrays.asList();
  }

  @Override
  public ChannelAvatarDao channelAvatarDao() {
    // Double-checked locking: the fast path returns without locking, and the second check inside
    // the lock stops two threads each creating a ChannelAvatarDao_Impl.
    if (channelAvatarDao != null) {
      return channelAvatarDao;
    } else {
      synchronized(this) {
        if(channelAvatarDao == null) {
          channelAvatarDao = new ChannelAvatarDao_Impl(this);
        }
        return channelAvatarDao;
      }
    }
  }

  @Override
  public PlayHistoryDao playHistoryDao() {
    // Same lazy single-instance pattern as the other getters, creating PlayHistoryDao_Impl on
    // first use and reusing it on later calls.
    if (playHistoryDao != null) {
      return playHistoryDao;
    } else {
      synchronized(this) {
        if(playHistoryDao == null) {
          playHistoryDao = new PlayHistoryDao_Impl(this);
        }
        return playHistoryDao;
      }
    }
  }

  @Override
  public RecommendedDataDao recommendedDataDao() {
    // Same single-instance pattern, backed by RecommendedDataDao_Impl.
    if (recommendedDataDao != null) {
      return recommendedDataDao;
    } else {
      synchronized(this) {
        if(recommendedDataDao == null) {
          recommendedDataDao = new RecommendedDataDao_Impl(this);
        }
        return recommendedDataDao;
      }
    }
  }

  @Override
  public HistoryDao historyDao() {
    // Same single-instance pattern, backed by HistoryDao_Impl.
    if (historyDao != null) {
      return historyDao;
    } else {
      synchronized(this) {
        if(historyDao == null) {
          historyDao = new HistoryDao_Impl(this);
        }
        return historyDao;
      }
    }
  }

  @Override
  public StreamDataDao streamDataDao() {
    // Same single-instance pattern, backed by StreamDataDao_Impl.
    if (streamDataDao != null) {
      return streamDataDao;
    } else {
      synchronized(this) {
        if(streamDataDao == null) {
          streamDataDao = new StreamDataDao_Impl(this);
        }
        return streamDataDao;
      }
    }
  }
}
