/*
 * Opens and manages a two-table SQLite database through Room. createOpenHelper hands
 * RoomOpenHelper an anonymous delegate that creates both tables, drops them on destructive
 * recreation, forwards create and open events to registered callbacks, and checks both table
 * shapes on open. createInvalidationTracker watches both tables, and clearAllTables empties both
 * in one transaction. channelDao and channelEntryDao each build their DAO lazily once, and both
 * lock on this database object. The table definitions, the expected shapes and the hashes must
 * change together.
 */
package com.velneria.nine.mate.extractor.all_data_base;

import androidx.annotation.NonNull;

import androidx.room.InvalidationTracker;

import app.data.dao.ChannelDataDao;
import app.data.dao.ChannelDataDao_Impl;
import app.data.dao.FirstChannelItemDao;
import app.data.dao.FirstChannelItemDao_Impl;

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
 * Room database with two tables, channel_data_table and first_channel_item_data_table. The CREATE
 * statements in createAllTables, the checks in onValidateSchema, the table list in
 * createInvalidationTracker and the clear in clearAllTables must all agree on the
 * same tables and columns.
 */
public final class ChannelDataBase_Impl extends ChannelDataBase {
    /**
     * Written once by channelDao. volatile lets the unlocked read in channelDao see a fully built
     * instance.
     */
    public volatile ChannelDataDao channelDao;

    /**
     * Written once by channelEntryDao. It shares the same lock as channelDao but is built
     * independently.
     */
    public volatile FirstChannelItemDao channelEntryDao;

    /**
     * Delegate(1) fixes the schema version at 1. The first hash must equal the identity_hash
     * written in createAllTables, and the second is the legacy identity RoomOpenHelper also
     * accepts.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        final RoomOpenHelper callback = new RoomOpenHelper(
                config,
                new RoomOpenHelper.Delegate(1) {
                    @Override
                    public void createAllTables(SupportSQLiteDatabase db) {
                        // channelUrl is the primary key, so each channel has at most one row. All
                        // three columns reject null, so followingState always holds an integer.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `channel_data_table` (`channelUrl` TEXT NOT NULL, `channelName` TEXT NOT NULL, `followingState` INTEGER NOT NULL, PRIMARY KEY(`channelUrl`))");
                        // This table is keyed by channelUrl as well, giving at most one row per
                        // channel. No foreign key ties it to channel_data_table, so either table
                        // can hold a channelUrl the other lacks.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `first_channel_item_data_table` (`channelUrl` TEXT NOT NULL, `firstId` TEXT NOT NULL, PRIMARY KEY(`channelUrl`))");
                        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // INSERT OR REPLACE keeps one row under the fixed id. The hash literal
                        // must match the first hash passed to RoomOpenHelper below; change both together on
                        // any schema change.
                        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1e5a98dd1554664515f3a016fba74b52')");
                    }

                    // RoomOpenHelper calls this when the version changes with no usable migration
                    // and destructive recreation is allowed. createAllTables runs next, so rows in
                    // both tables are lost.
                    @Override
                    public void dropAllTables(SupportSQLiteDatabase db) {
                        db.execSQL("DROP TABLE IF EXISTS `channel_data_table`");
                        // Both tables are dropped before the loop over mCallbacks, so entries in
                        // mCallbacks see a
                        // database without them.
                        db.execSQL("DROP TABLE IF EXISTS `first_channel_item_data_table`");
                        if (ChannelDataBase_Impl.this.mCallbacks != null) {
                            int size = ChannelDataBase_Impl.this.mCallbacks.size();
                            // size is read once, so entries appended during the loop are skipped;
                            // nothing runs when mCallbacks is null.
                            for (int i = 0; i < size; i++) {
                                ChannelDataBase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                            }
                        }
                    }

                    // Called only for a new file, after both tables and the identity row exist.
                    // Registered callbacks run in list order.
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        if (ChannelDataBase_Impl.this.mCallbacks != null) {
                            int size = ChannelDataBase_Impl.this.mCallbacks.size();
                            for (int i = 0; i < size; i++) {
                                ChannelDataBase_Impl.this.mCallbacks.get(i).onCreate(db);
                            }
                        }
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase db) {
                        // mDatabase is set before internalInitInvalidationTracker and the loop run,
                        // so code they reach through mDatabase finds
                        // this db.
                        ChannelDataBase_Impl.this.mDatabase = db;
                        // The invalidation tracker is set up on this connection before any
                        // callback's onOpen. A callback that writes to either table therefore
                        // already triggers notifications.
                        ChannelDataBase_Impl.this.internalInitInvalidationTracker(db);
                        if (ChannelDataBase_Impl.this.mCallbacks != null) {
                            int size = ChannelDataBase_Impl.this.mCallbacks.size();
                            for (int i = 0; i < size; i++) {
                                ChannelDataBase_Impl.this.mCallbacks.get(i).onOpen(db);
                            }
                        }
                    }

                    @Override
                    public void onPostMigrate(SupportSQLiteDatabase db) {}

                    // Removes any full-text-search content-sync triggers before a migration runs.
                    // Neither table here is an FTS table.
                    @Override
                    public void onPreMigrate(SupportSQLiteDatabase db) {
                        DBUtil.dropFtsSyncTriggers(db);
                    }

                    @Override
                    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                        // Expected shape of channel_data_table. Each column entry must mirror the
                        // CREATE statement in createAllTables, including the INTEGER type of followingState.
                        final HashMap<String, TableInfo.Column> _columnsChannelDataTable =
                                new HashMap<String, TableInfo.Column>(3);
                        // The arguments are name, type, not-null, primary-key position, default
                        // and origin. channelUrl at position 1 is the single key column, and
                        // channelName and followingState at 0 are outside the key.
                        _columnsChannelDataTable.put(
                                "channelUrl",
                                new TableInfo.Column(
                                        "channelUrl",
                                        "TEXT",
                                        true,
                                        1,
                                        null,
                                        1));
                        _columnsChannelDataTable.put(
                                "channelName",
                                new TableInfo.Column(
                                        "channelName",
                                        "TEXT",
                                        true,
                                        0,
                                        null,
                                        1));
                        _columnsChannelDataTable.put(
                                "followingState",
                                new TableInfo.Column(
                                        "followingState",
                                        "INTEGER",
                                        true,
                                        0,
                                        null,
                                        1));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelDataTable =
                                new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesChannelDataTable =
                                new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoChannelDataTable =
                                new TableInfo(
                                        "channel_data_table",
                                        _columnsChannelDataTable,
                                        _foreignKeysChannelDataTable,
                                        _indicesChannelDataTable);
                        final TableInfo _existingChannelDataTable =
                                TableInfo.read(db, "channel_data_table");
                        // The expected shape is compared with what TableInfo.read finds in the
                        // live file. Any mismatch in columns, nullability, key position, indices
                        // or foreign keys returns a failure whose message RoomOpenHelper raises.
                        if (!_infoChannelDataTable.equals(_existingChannelDataTable)) {
                            return new RoomOpenHelper.ValidationResult(
                                    false,
                                    "channel_data_table(com.velneria.nine.mate.extractor.data_obj.ChannelData).\n"
                                            + " Expected:\n"
                                            + _infoChannelDataTable
                                            + "\n"
                                            + " Found:\n"
                                            + _existingChannelDataTable);
                        }
                        // Reached only when channel_data_table matched. A file where both tables
                        // differ reports only the first mismatch.
                        final HashMap<String, TableInfo.Column> _columnsFirstChannelItemDataTable =
                                new HashMap<String, TableInfo.Column>(2);
                        _columnsFirstChannelItemDataTable.put(
                                "channelUrl",
                                new TableInfo.Column(
                                        "channelUrl",
                                        "TEXT",
                                        true,
                                        1,
                                        null,
                                        1));
                        // firstId is a non-null TEXT column outside the key. channelUrl at
                        // position 1 is again the only key column.
                        _columnsFirstChannelItemDataTable.put(
                                "firstId",
                                new TableInfo.Column(
                                        "firstId",
                                        "TEXT",
                                        true,
                                        0,
                                        null,
                                        1));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysFirstChannelItemDataTable =
                                new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesFirstChannelItemDataTable =
                                new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoFirstChannelItemDataTable =
                                new TableInfo(
                                        "first_channel_item_data_table",
                                        _columnsFirstChannelItemDataTable,
                                        _foreignKeysFirstChannelItemDataTable,
                                        _indicesFirstChannelItemDataTable);
                        final TableInfo _existingFirstChannelItemDataTable =
                                TableInfo.read(
                                        db, "first_channel_item_data_table");
                        // The same equality check as above, now for the second table. A success
                        // result is returned only after both comparisons pass.
                        if (!_infoFirstChannelItemDataTable
                                .equals(_existingFirstChannelItemDataTable)) {
                            return new RoomOpenHelper.ValidationResult(
                                    false,
                                    "first_channel_item_data_table(com.velneria.nine.mate.extractor.data_obj.FirstChannelItem).\n"
                                            + " Expected:\n"
                                            + _infoFirstChannelItemDataTable
                                            + "\n"
                                            + " Found:\n"
                                            + _existingFirstChannelItemDataTable);
                        }
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                },
                "1e5a98dd1554664515f3a016fba74b52",
                "3ade29d22c8f7dd7cb685e616c4351fc");
        // Installing the RoomOpenHelper as the callback routes create, upgrade and open events to
        // the delegate above.
        final SupportSQLiteOpenHelper.Configuration configBuilder =
                SupportSQLiteOpenHelper.Configuration.builder(config.context)
                        .name(config.name)
                        .callback(callback)
                        .build();
        final SupportSQLiteOpenHelper sqliteOpenHelper = config.sqliteOpenHelperFactory.create(configBuilder);
        return sqliteOpenHelper;
    }

    /**
     * Both tables are observed, and the shadow-table and view maps are empty. A write to one table
     * notifies only observers registered for that table.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(
                this,
                _shadowTablesMap,
                _viewTables,
                "channel_data_table",
                "first_channel_item_data_table");
    }

    /**
     * Throws on the main thread unless main-thread queries were allowed on the builder. It opens a
     * writable connection first.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Both deletes share one transaction. An exception in either rolls back both, leaving
            // neither table half cleared.
            _db.execSQL("DELETE FROM `channel_data_table`");
            _db.execSQL("DELETE FROM `first_channel_item_data_table`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so the transaction always closes, whether or not the
            // deletes succeeded.
            super.endTransaction();
            // The full checkpoint copies write-ahead-log pages into the main file. VACUUM then
            // compacts it, but only when no outer transaction remains open, since VACUUM cannot
            // run inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Each DAO interface maps to the converter classes its implementation reports. Room checks
     * these against converters supplied to the builder.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ChannelDataDao.class, ChannelDataDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(FirstChannelItemDao.class, FirstChannelItemDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet =
                new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * No auto-migrations exist. The returned list is empty and fixed-size.
     */
    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecMap) {
        return Arrays.asList(new Migration[0]);
    }

    /**
     * Double-checked locking on this object. The second null check under the lock stops two racing
     * threads from each building a ChannelDataDao_Impl.
     */
    @Override
    public ChannelDataDao channelDao() {
        if (channelDao != null) {
            return channelDao;
        } else {
            synchronized (this) {
                if (channelDao == null) {
                    channelDao = new ChannelDataDao_Impl(this);
                }
                return channelDao;
            }
        }
    }

    /**
     * Uses the same pattern and lock as channelDao. A thread building one DAO briefly blocks a
     * thread building the other.
     */
    @Override
    public FirstChannelItemDao channelEntryDao() {
        if (channelEntryDao != null) {
            return channelEntryDao;
        } else {
            synchronized (this) {
                if (channelEntryDao == null) {
                    channelEntryDao = new FirstChannelItemDao_Impl(this);
                }
                return channelEntryDao;
            }
        }
    }
}
