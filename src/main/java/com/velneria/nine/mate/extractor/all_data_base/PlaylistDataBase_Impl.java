/*
 * Opens and manages a two-table SQLite database through Room, one table for named lists and one
 * for their entries. createOpenHelper gives RoomOpenHelper an anonymous delegate that creates and
 * drops both tables, forwards create and open events to registered callbacks, and checks both
 * table shapes. createInvalidationTracker watches both tables, and clearAllTables empties both in
 * one transaction. playlistDao and playlistItemDao each build their DAO lazily once under this
 * object's lock. The table definitions, the expected shapes and the hashes have to change
 * together.
 */
package com.velneria.nine.mate.extractor.all_data_base;

import androidx.annotation.NonNull;

import androidx.room.InvalidationTracker;

import app.data.dao.PlaylistDataDao;
import app.data.dao.PlaylistDataDaoImpl;
import app.data.dao.PlaylistItemDataDao;
import app.data.dao.PlaylistItemDataDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;

/**
 * Room database with two tables, playlist_data_table and playlist_item_data_table. The CREATE
 * statements, the checks in onValidateSchema, the table list in createInvalidationTracker and the
 * clear in clearAllTables must name the same tables
 * and columns.
 */
public final class PlaylistDataBase_Impl extends PlaylistDataBase {
    /**
     * Written once by playlistDao. volatile lets the unlocked read see a fully built
     * PlaylistDataDaoImpl.
     */
    public volatile PlaylistDataDao playlistDao;

    /**
     * Written once by playlistItemDao and read without a lock afterwards.
     */
    public volatile PlaylistItemDataDao playlistItemDao;

    /**
     * Delegate(1) fixes the schema version at 1. The first hash is compared with the stored
     * identity_hash on open, and the second is the legacy identity RoomOpenHelper also accepts.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        final RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // AUTOINCREMENT stops SQLite from reusing ids, and DELETE FROM does not reset the
                // counter. If the last id was 7, the next insert after clearAllTables gets 8.
                db.execSQL("CREATE TABLE IF NOT EXISTS `playlist_data_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlistName` TEXT NOT NULL)");
                // playlistId is a TEXT column with no foreign key to playlist_data_table. Deleting
                // a playlist row therefore leaves its item rows in place.
                db.execSQL("CREATE TABLE IF NOT EXISTS `playlist_item_data_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlistId` TEXT NOT NULL, `tubeId` TEXT NOT NULL, `path` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps one row under the fixed id. The hash literal must equal
                // the first hash passed to RoomOpenHelper below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '21fbea71658696326f91ed067784439b')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `playlist_data_table`");
                db.execSQL("DROP TABLE IF EXISTS `playlist_item_data_table`");
                // RoomOpenHelper reaches this when the version changes with no usable migration
                // and destructive recreation is allowed. Both tables are dropped before any
                // callback runs, and createAllTables follows.
                if (PlaylistDataBase_Impl.this.mCallbacks != null) {
                    // _size is captured once, so entries added to mCallbacks mid-loop are not
                    // visited; nothing runs when mCallbacks is null.
                    for (int i = 0, _size = PlaylistDataBase_Impl.this.mCallbacks.size(); i < _size; i++) {
                        PlaylistDataBase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Runs only for a new file, after both tables and the identity row exist.
                // Callbacks run in list order.
                if (PlaylistDataBase_Impl.this.mCallbacks != null) {
                    for (int i = 0, _size = PlaylistDataBase_Impl.this.mCallbacks.size(); i < _size; i++) {
                        PlaylistDataBase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is assigned before internalInitInvalidationTracker and the loop, so
                // anything they reach through mDatabase sees this
                // db.
                PlaylistDataBase_Impl.this.mDatabase = db;
                // The tracker is initialised on this connection before callbacks' onOpen. Writes
                // made from a callback are already observed.
                PlaylistDataBase_Impl.this.internalInitInvalidationTracker(db);
                if (PlaylistDataBase_Impl.this.mCallbacks != null) {
                    for (int i = 0, _size = PlaylistDataBase_Impl.this.mCallbacks.size(); i < _size; i++) {
                        PlaylistDataBase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes any full-text-search content-sync triggers before a migration runs.
                // Neither table here is an FTS table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsPlaylistDataTable = new HashMap<String, TableInfo.Column>(2);
                // The arguments are name, type, not-null, primary-key position, default and
                // origin. id at position 1 is the single key column.
                _columnsPlaylistDataTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPlaylistDataTable.put("playlistName", new TableInfo.Column("playlistName", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylistDataTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPlaylistDataTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPlaylistDataTable = new TableInfo("playlist_data_table", _columnsPlaylistDataTable, _foreignKeysPlaylistDataTable, _indicesPlaylistDataTable);
                final TableInfo _existingPlaylistDataTable = TableInfo.read(db, "playlist_data_table");
                // Returning on the first mismatch means a file where both tables differ reports
                // only playlist_data_table. RoomOpenHelper raises the message with both shapes.
                if (!_infoPlaylistDataTable.equals(_existingPlaylistDataTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "playlist_data_table(com.velneria.nine.mate.extractor.data_obj.PlaylistData).\n Expected:\n" + _infoPlaylistDataTable + "\n Found:\n" + _existingPlaylistDataTable);
                }
                // Four expected columns: id is the key at position 1, and playlistId, tubeId and
                // path all sit at 0 and reject null.
                final HashMap<String, TableInfo.Column> _columnsPlaylistItemDataTable = new HashMap<String, TableInfo.Column>(4);
                _columnsPlaylistItemDataTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPlaylistItemDataTable.put("playlistId", new TableInfo.Column("playlistId", "TEXT", true, 0, null, 1));
                _columnsPlaylistItemDataTable.put("tubeId", new TableInfo.Column("tubeId", "TEXT", true, 0, null, 1));
                _columnsPlaylistItemDataTable.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylistItemDataTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPlaylistItemDataTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPlaylistItemDataTable = new TableInfo("playlist_item_data_table", _columnsPlaylistItemDataTable, _foreignKeysPlaylistItemDataTable, _indicesPlaylistItemDataTable);
                final TableInfo _existingPlaylistItemDataTable = TableInfo.read(db, "playlist_item_data_table");
                // The expected item columns must mirror the CREATE statement in createAllTables, including the
                // TEXT type of playlistId.
                if (!_infoPlaylistItemDataTable.equals(_existingPlaylistItemDataTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "playlist_item_data_table(com.velneria.nine.mate.extractor.data_obj.PlaylistItemData).\n Expected:\n" + _infoPlaylistItemDataTable + "\n Found:\n" + _existingPlaylistItemDataTable);
                }
                // Reached only after both tables match their expected shapes.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "21fbea71658696326f91ed067784439b", "9f8909933cec0818be75f8db7682cb48");
        // The RoomOpenHelper above becomes the callback, so create, upgrade and open events reach
        // the delegate.
        final SupportSQLiteOpenHelper.Configuration configBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build();
        final SupportSQLiteOpenHelper sqliteOpenHelper = config.sqliteOpenHelperFactory.create(configBuilder);
        return sqliteOpenHelper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Both tables are observed, and the shadow-table and view maps are empty. A write to the
        // item table notifies only that table's observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "playlist_data_table", "playlist_item_data_table");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Both deletes run in one transaction, so a failure in either leaves both tables
            // untouched. endTransaction in finally always closes it.
            _db.execSQL("DELETE FROM `playlist_data_table`");
            _db.execSQL("DELETE FROM `playlist_item_data_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint flushes write-ahead-log pages into the main file. VACUUM compacts it
            // afterwards, but only when no outer transaction is still open, since VACUUM cannot
            // run inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Each DAO interface maps to the converters its implementation reports, for Room to check
     * against those given to the builder.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(PlaylistDataDao.class, PlaylistDataDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(PlaylistItemDataDao.class, PlaylistItemDataDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * No auto-migrations exist. The result is an empty, fixed-size list.
     */
    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecMap) {
        return Arrays.asList(new Migration[0]);
    }

    /**
     * Double-checked locking on this object. The second null check under the lock keeps racing
     * threads from building two instances.
     */
    @Override
    public PlaylistDataDao playlistDao() {
        if (playlistDao != null) {
            return playlistDao;
        } else {
            synchronized (this) {
                if (playlistDao == null) {
                    playlistDao = new PlaylistDataDaoImpl(this);
                }
                return playlistDao;
            }
        }
    }

    /**
     * Same pattern and lock as playlistDao. Building either DAO briefly blocks a thread building
     * the other.
     */
    @Override
    public PlaylistItemDataDao playlistItemDao() {
        if (playlistItemDao != null) {
            return playlistItemDao;
        } else {
            synchronized (this) {
                if (playlistItemDao == null) {
                    playlistItemDao = new PlaylistItemDataDao_Impl(this);
                }
                return playlistItemDao;
            }
        }
    }
}
