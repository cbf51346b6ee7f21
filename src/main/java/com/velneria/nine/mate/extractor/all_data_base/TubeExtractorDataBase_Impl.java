/*
 * Sets up an SQLite store of four tables, holding mate ids keyed by tubeId, mate and tube download
 * URLs, and mate file details, and hands out one DAO object for each table. Room calls
 * createOpenHelper when the database is first used. The RoomOpenHelper delegate built there
 * creates, drops and validates the four tables against the layout written into it, and on open it
 * stores the handle and starts the invalidation tracker. The four table names recur in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables,
 * so a schema change has to touch each of them. Each DAO getter builds its implementation once and
 * caches it in a volatile field shared by all callers.
 */
package com.velneria.nine.mate.extractor.all_data_base;

import androidx.annotation.NonNull;

import app.data.dao.MateDownloadUrlDao;
import app.data.dao.MateDownloadUrlDao_Impl;
import app.data.dao.MateFileDetailsDao;
import app.data.dao.MateFileDetailsDao_Impl;
import app.data.dao.MateIdDao;
import app.data.dao.MateIdDao_Impl;
import app.data.dao.TubeDownloadUrlDao;
import app.data.dao.TubeDownloadUrlDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

/**
 * Concrete database behind the abstract TubeExtractorDataBase; each DAO field below stays null
 * until its getter is first called.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TubeExtractorDataBase_Impl extends TubeExtractorDataBase {
  // volatile so that a thread seeing a non-null value in a getter's unlocked first check also sees
  // a fully constructed DAO; the same holds for the three fields below.
  public volatile MateIdDao mateIdDao;

  public volatile MateDownloadUrlDao mateDownloadUrlDao;

  public volatile TubeDownloadUrlDao tubeDownloadUrlDao;

  public volatile MateFileDetailsDao mateFileDetailsDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration
      ) {
    // Delegate version 1 is the schema version. RoomOpenHelper uses the delegate to create,
    // migrate or validate the file depending on its stored version and identity hash. The two
    // strings after the delegate are the identity hash and the legacy hash, and the first must
    // equal the value inserted into room_master_table in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // tubeId is the primary key, so this table holds at most one mateId per tubeId; how a
        // second insert for the same tubeId is handled depends on the DAO's conflict strategy.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mate_id_data_table` (`tubeId` TEXT NOT NULL, `mateId` TEXT NOT NULL, PRIMARY KEY(`tubeId`))");
        // This table and the next two key on an autoincremented id, so one tubeId may appear in
        // many rows. Every column, timestamps and sizes included, is NOT NULL TEXT, so a null
        // field in an entity fails the insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mate_download_url_data_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tubeId` TEXT NOT NULL, `downloadUrl` TEXT NOT NULL, `streamTagString` TEXT NOT NULL, `timeStampString` TEXT NOT NULL, `contentSize` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tube_download_url_data_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tubeId` TEXT NOT NULL, `downloadUrl` TEXT NOT NULL, `expireTimestamp` TEXT NOT NULL, `streamTagString` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mate_file_details_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tubeId` TEXT NOT NULL, `streamTagString` TEXT NOT NULL, `contentSizeStringMB` TEXT NOT NULL)");
        // room_master_table keeps a single row with id 42, whose identity_hash is checked on later
        // opens to confirm the file matches this schema; INSERT OR REPLACE keeps it at one row if
        // creation runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1858322a28b8a0df2708f96e47c6c5fe')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Drops only the four entity tables and leaves room_master_table, then tells each
        // registered callback that a destructive migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `mate_id_data_table`");
        _db.execSQL("DROP TABLE IF EXISTS `mate_download_url_data_table`");
        _db.execSQL("DROP TABLE IF EXISTS `tube_download_url_data_table`");
        _db.execSQL("DROP TABLE IF EXISTS `mate_file_details_table`");
        // mCallbacks holds the callbacks given to the builder and is null when none were added,
        // hence the check here and in onCreate and onOpen.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // The open handle is stored and the invalidation tracker set up before user callbacks run,
        // so those callbacks see a fully prepared database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Nothing needs to run before migrations. onPostMigrate removes FTS sync triggers, and none
      // of the four tables here is an FTS table.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Reads each table's live layout with TableInfo.read and compares it with the expected
      // columns, table by table. The first mismatch returns failure with a message naming the
      // table, its entity class and both layouts, and later tables are not checked.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsMateIdDataTable = new HashMap<String, TableInfo.Column>(2);
        // Column arguments are name, SQL type, not-null, primary key position and default value.
        // For example, tubeId gets position 1 because it is the sole primary key, and mateId gets
        // 0.
        _columnsMateIdDataTable.put("tubeId", new TableInfo.Column("tubeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMateIdDataTable.put("mateId", new TableInfo.Column("mateId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because the CREATE statement for this table declares no foreign keys
        // or indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMateIdDataTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMateIdDataTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMateIdDataTable = new TableInfo("mate_id_data_table", _columnsMateIdDataTable, _foreignKeysMateIdDataTable, _indicesMateIdDataTable);
        final TableInfo _existingMateIdDataTable = TableInfo.read(_db, "mate_id_data_table");
        if (!_infoMateIdDataTable.equals(_existingMateIdDataTable)) {
          return new RoomOpenHelper.ValidationResult(false, "mate_id_data_table(com.velneria.nine.mate.extractor.data_obj.MateIdData).\n"
                  + " Expected:\n" + _infoMateIdDataTable + "\n"
                  + " Found:\n" + _existingMateIdDataTable);
        }
        // Capacity 6 matches the six columns of the CREATE statement above. Names, types and flags
        // here must stay in step with that statement, or every open would fail validation.
        final HashMap<String, TableInfo.Column> _columnsMateDownloadUrlDataTable = new HashMap<String, TableInfo.Column>(6);
        _columnsMateDownloadUrlDataTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMateDownloadUrlDataTable.put("tubeId", new TableInfo.Column("tubeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMateDownloadUrlDataTable.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMateDownloadUrlDataTable.put("streamTagString", new TableInfo.Column("streamTagString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMateDownloadUrlDataTable.put("timeStampString", new TableInfo.Column("timeStampString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMateDownloadUrlDataTable.put("contentSize", new TableInfo.Column("contentSize", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMateDownloadUrlDataTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMateDownloadUrlDataTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMateDownloadUrlDataTable = new TableInfo("mate_download_url_data_table", _columnsMateDownloadUrlDataTable, _foreignKeysMateDownloadUrlDataTable, _indicesMateDownloadUrlDataTable);
        final TableInfo _existingMateDownloadUrlDataTable = TableInfo.read(_db, "mate_download_url_data_table");
        if (!_infoMateDownloadUrlDataTable.equals(_existingMateDownloadUrlDataTable)) {
          return new RoomOpenHelper.ValidationResult(false, "mate_download_url_data_table(com.velneria.nine.mate.extractor.data_obj.MateDownloadUrlData).\n"
                  + " Expected:\n" + _infoMateDownloadUrlDataTable + "\n"
                  + " Found:\n" + _existingMateDownloadUrlDataTable);
        }
        // Five columns, matching the tube_download_url_data_table CREATE statement; id is the only
        // primary key column.
        final HashMap<String, TableInfo.Column> _columnsTubeDownloadUrlDataTable = new HashMap<String, TableInfo.Column>(5);
        _columnsTubeDownloadUrlDataTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTubeDownloadUrlDataTable.put("tubeId", new TableInfo.Column("tubeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTubeDownloadUrlDataTable.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTubeDownloadUrlDataTable.put("expireTimestamp", new TableInfo.Column("expireTimestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTubeDownloadUrlDataTable.put("streamTagString", new TableInfo.Column("streamTagString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTubeDownloadUrlDataTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTubeDownloadUrlDataTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTubeDownloadUrlDataTable = new TableInfo("tube_download_url_data_table", _columnsTubeDownloadUrlDataTable, _foreignKeysTubeDownloadUrlDataTable, _indicesTubeDownloadUrlDataTable);
        final TableInfo _existingTubeDownloadUrlDataTable = TableInfo.read(_db, "tube_download_url_data_table");
        if (!_infoTubeDownloadUrlDataTable.equals(_existingTubeDownloadUrlDataTable)) {
          return new RoomOpenHelper.ValidationResult(false, "tube_download_url_data_table(com.velneria.nine.mate.extractor.data_obj.TubeDownloadUrlData).\n"
                  + " Expected:\n" + _infoTubeDownloadUrlDataTable + "\n"
                  + " Found:\n" + _existingTubeDownloadUrlDataTable);
        }
        // Four columns, matching the mate_file_details_table CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsMateFileDetailsTable = new HashMap<String, TableInfo.Column>(4);
        _columnsMateFileDetailsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMateFileDetailsTable.put("tubeId", new TableInfo.Column("tubeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMateFileDetailsTable.put("streamTagString", new TableInfo.Column("streamTagString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMateFileDetailsTable.put("contentSizeStringMB", new TableInfo.Column("contentSizeStringMB", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMateFileDetailsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMateFileDetailsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMateFileDetailsTable = new TableInfo("mate_file_details_table", _columnsMateFileDetailsTable, _foreignKeysMateFileDetailsTable, _indicesMateFileDetailsTable);
        final TableInfo _existingMateFileDetailsTable = TableInfo.read(_db, "mate_file_details_table");
        if (!_infoMateFileDetailsTable.equals(_existingMateFileDetailsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "mate_file_details_table(com.velneria.nine.mate.extractor.data_obj.MateFileDetailsData).\n"
                  + " Expected:\n" + _infoMateFileDetailsTable + "\n"
                  + " Found:\n" + _existingMateFileDetailsTable);
        }
        // All four tables matched, so the open goes ahead and no error message is needed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1858322a28b8a0df2708f96e47c6c5fe", "66f3084682301723e051c9a8ac4f4e6f");
    // The name comes from the builder; a null name makes the framework helper open an in-memory
    // database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the builder supplies the concrete SQLite helper, and the callback above is
    // what runs its create, open and migrate hooks.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views exist, so both maps are empty and only the four listed tables
    // are observed for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "mate_id_data_table","mate_download_url_data_table","tube_download_url_data_table","mate_file_details_table");
  }

  @Override
  public void clearAllTables() {
    // Clearing blocks on disk work, so it must not run on the main thread; assertNotMainThread
    // throws there unless main-thread queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction. If any of them throws, setTransactionSuccessful is
      // never reached and endTransaction rolls the others back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `mate_id_data_table`");
      _db.execSQL("DELETE FROM `mate_download_url_data_table`");
      _db.execSQL("DELETE FROM `tube_download_url_data_table`");
      _db.execSQL("DELETE FROM `mate_file_details_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, whether it succeeded or not, a full WAL checkpoint copies
      // pending pages into the main file and VACUUM then shrinks it. VACUUM is skipped while an
      // outer transaction is still open, because SQLite refuses to vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs, so the base class
    // can check that the builder supplied them.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MateIdDao.class, MateIdDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MateDownloadUrlDao.class, MateDownloadUrlDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TubeDownloadUrlDao.class, TubeDownloadUrlDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MateFileDetailsDao.class, MateFileDetailsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so this set and the list from getAutoMigrations are
    // both empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Double-checked lazy creation. The unlocked read skips locking once the DAO exists, and the
  // second null check inside the lock stops two racing threads from each building one. The lock is
  // the database object itself, so it is shared with the other three getters.
  @Override
  public MateDownloadUrlDao mateDownloadUrlDao() {
    if (mateDownloadUrlDao != null) {
      return mateDownloadUrlDao;
    } else {
      synchronized(this) {
        if(mateDownloadUrlDao == null) {
          mateDownloadUrlDao = new MateDownloadUrlDao_Impl(this);
        }
        return mateDownloadUrlDao;
      }
    }
  }

  // Same lazy, locked creation as mateDownloadUrlDao, caching the result in tubeDownloadUrlDao.
  @Override
  public TubeDownloadUrlDao tubeDownloadUrlDao() {
    if (tubeDownloadUrlDao != null) {
      return tubeDownloadUrlDao;
    } else {
      synchronized(this) {
        if(tubeDownloadUrlDao == null) {
          tubeDownloadUrlDao = new TubeDownloadUrlDao_Impl(this);
        }
        return tubeDownloadUrlDao;
      }
    }
  }

  // Same lazy, locked creation, caching the result in mateIdDao.
  @Override
  public MateIdDao mateIdDao() {
    if (mateIdDao != null) {
      return mateIdDao;
    } else {
      synchronized(this) {
        if(mateIdDao == null) {
          mateIdDao = new MateIdDao_Impl(this);
        }
        return mateIdDao;
      }
    }
  }

  // Same lazy, locked creation, caching the result in mateFileDetailsDao.
  @Override
  public MateFileDetailsDao mateFileDetailsDao() {
    if (mateFileDetailsDao != null) {
      return mateFileDetailsDao;
    } else {
      synchronized(this) {
        if(mateFileDetailsDao == null) {
          mateFileDetailsDao = new MateFileDetailsDao_Impl(this);
        }
        return mateFileDetailsDao;
      }
    }
  }
}
