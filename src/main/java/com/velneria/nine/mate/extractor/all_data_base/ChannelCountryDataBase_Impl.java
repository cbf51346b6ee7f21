/*
 * Opens and manages a one-table SQLite database through Room. createOpenHelper wraps an anonymous
 * delegate in RoomOpenHelper, so creating, upgrading, opening and validating the file all run
 * through the delegate's methods, and the configured factory builds the resulting helper. The
 * table named in createInvalidationTracker decides which writes notify observers, and
 * clearAllTables empties that same table. countryDao hands out one DAO instance, built lazily
 * against this database. The schema version, the two hashes and the column definitions together
 * form the identity that is checked each time the file opens.
 */
package com.velneria.nine.mate.extractor.all_data_base;

import androidx.annotation.NonNull;

import androidx.room.InvalidationTracker;

import app.data.dao.ChannelCountryDao;
import app.data.dao.ChannelCountryDao_Impl;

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
 * Room database holding one table, channel_country_table. The CREATE statement in createAllTables,
 * the shape check in onValidateSchema, the table list in createInvalidationTracker and the clear
 * in clearAllTables must all name the same tables and columns.
 */
public final class ChannelCountryDataBase_Impl extends ChannelCountryDataBase {
    /**
     * Assigned once by countryDao and then read without a lock. Because the field is volatile,
     * other threads see the fully built DAO as soon as it is assigned.
     */
    public volatile ChannelCountryDao channelCountryDao;

    /**
     * RoomOpenHelper compares the first hash with the identity_hash stored in room_master_table on
     * open, and it also accepts the second hash as a legacy identity. Delegate(1) fixes the schema
     * version at 1.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        final RoomOpenHelper callback = new RoomOpenHelper(
                config,
                new RoomOpenHelper.Delegate(1) {
                    @Override
                    public void createAllTables(SupportSQLiteDatabase db) {
                        // channelUrl is the only primary-key column, so the table holds at most
                        // one row per channelUrl, and neither column accepts null.
                        db.execSQL(
                                "CREATE TABLE IF NOT EXISTS `channel_country_table` (`channelUrl` TEXT NOT NULL, `country` TEXT NOT NULL, PRIMARY KEY(`channelUrl`))");
                        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // INSERT OR REPLACE keeps a single row under the fixed id. This hash
                        // literal equals the first hash passed to RoomOpenHelper below; change both together
                        // whenever the schema changes.
                        db.execSQL(
                                "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '04fe22fea2a8b0d0e2335595b0ce4ce1')");
                    }

                    // RoomOpenHelper calls this when the version changes with no usable migration
                    // and destructive recreation is allowed. It then runs createAllTables again,
                    // so every stored row is lost.
                    @Override
                    public void dropAllTables(SupportSQLiteDatabase db) {
                        db.execSQL("DROP TABLE IF EXISTS `channel_country_table`");
                        if (ChannelCountryDataBase_Impl.this.mCallbacks != null) {
                            int size = ChannelCountryDataBase_Impl.this.mCallbacks.size();
                            // size is read once, so entries added to mCallbacks during the loop are
                            // not visited; nothing runs when mCallbacks is null.
                            for (int i = 0; i < size; i++) {
                                ChannelCountryDataBase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                            }
                        }
                    }

                    // Runs only for a brand-new file, after its tables exist and the identity row
                    // has been written. It forwards the event to each registered callback in list
                    // order.
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        if (ChannelCountryDataBase_Impl.this.mCallbacks != null) {
                            int size = ChannelCountryDataBase_Impl.this.mCallbacks.size();
                            for (int i = 0; i < size; i++) {
                                ChannelCountryDataBase_Impl.this.mCallbacks.get(i).onCreate(db);
                            }
                        }
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase db) {
                        // mDatabase is assigned before internalInitInvalidationTracker and the loop
                        // run, so anything they reach through mDatabase already sees this db.
                        ChannelCountryDataBase_Impl.this.mDatabase = db;
                        ChannelCountryDataBase_Impl.this.internalInitInvalidationTracker(db);
                        if (ChannelCountryDataBase_Impl.this.mCallbacks != null) {
                            int size = ChannelCountryDataBase_Impl.this.mCallbacks.size();
                            for (int i = 0; i < size; i++) {
                                ChannelCountryDataBase_Impl.this.mCallbacks.get(i).onOpen(db);
                            }
                        }
                    }

                    @Override
                    public void onPostMigrate(SupportSQLiteDatabase db) {}

                    // Removes any full-text-search content-sync triggers before a migration runs.
                    // This schema declares no FTS table of its own.
                    @Override
                    public void onPreMigrate(SupportSQLiteDatabase db) {
                        DBUtil.dropFtsSyncTriggers(db);
                    }

                    @Override
                    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                        // Expected shape of channel_country_table. Every entry must stay in step
                        // with the CREATE statement in createAllTables, or each open fails the
                        // comparison below.
                        final HashMap<String, TableInfo.Column> _columnsChannelCountryTable =
                                new HashMap<String, TableInfo.Column>(2);
                        // The column arguments are name, declared type, not-null flag, primary-key
                        // position, default value and origin. channelUrl at position 1 is the
                        // first and only key column, while country at 0 is outside the key.
                        _columnsChannelCountryTable.put(
                                "channelUrl",
                                new TableInfo.Column(
                                        "channelUrl",
                                        "TEXT",
                                        true,
                                        1,
                                        null,
                                        1));
                        _columnsChannelCountryTable.put(
                                "country",
                                new TableInfo.Column(
                                        "country",
                                        "TEXT",
                                        true,
                                        0,
                                        null,
                                        1));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelCountryTable =
                                new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesChannelCountryTable =
                                new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoChannelCountryTable =
                                new TableInfo(
                                        "channel_country_table",
                                        _columnsChannelCountryTable,
                                        _foreignKeysChannelCountryTable,
                                        _indicesChannelCountryTable);
                        final TableInfo _existingChannelCountryTable =
                                TableInfo.read(db, "channel_country_table");
                        // TableInfo.read rebuilds this structure from the live file. A difference
                        // in type, nullability, key position, index or foreign key therefore fails
                        // validation, and RoomOpenHelper raises the message below with both shapes
                        // printed.
                        if (!_infoChannelCountryTable.equals(_existingChannelCountryTable)) {
                            return new RoomOpenHelper.ValidationResult(
                                    false,
                                    "channel_country_table(com.velneria.nine.mate.extractor.data_obj.ChannelCountryData).\n"
                                            + " Expected:\n"
                                            + _infoChannelCountryTable
                                            + "\n"
                                            + " Found:\n"
                                            + _existingChannelCountryTable);
                        }
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                },
                "04fe22fea2a8b0d0e2335595b0ce4ce1",
                "bf09874ef79a424414fdc45360c243ac");
        // The RoomOpenHelper above is installed as the callback, which is how every create,
        // upgrade and open event reaches the delegate.
        final SupportSQLiteOpenHelper.Configuration configBuilder =
                SupportSQLiteOpenHelper.Configuration.builder(config.context)
                        .name(config.name)
                        .callback(callback)
                        .build();
        return config.sqliteOpenHelperFactory.create(configBuilder);
    }

    /**
     * Only channel_country_table is observed. The shadow-table and view maps are empty, so a write
     * there notifies just that table's observers.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(
                this, _shadowTablesMap, _viewTables, "channel_country_table");
    }

    /**
     * The delete runs inside a Room transaction, so an exception before setTransactionSuccessful
     * rolls it back. endTransaction sits in finally so the transaction is closed on every path.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `channel_country_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full checkpoint copies write-ahead-log pages into the main file before VACUUM
            // compacts it. VACUUM cannot run inside a transaction, so it is skipped while an outer
            // transaction is still open on this connection.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Pairs the DAO interface with the converter classes its implementation reports, so Room can
     * check them against converters given to the builder.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ChannelCountryDao.class, ChannelCountryDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet =
                new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * There are no auto-migrations. Arrays.asList over an empty array yields a fixed-size list
     * that rejects additions.
     */
    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecMap) {
        return Arrays.asList(new Migration[0]);
    }

    /**
     * Double-checked locking: the unlocked read serves the common case, and the second check under
     * synchronized(this) makes racing threads share one ChannelCountryDao_Impl.
     */
    @Override
    public ChannelCountryDao countryDao() {
        if (channelCountryDao != null) {
            return channelCountryDao;
        } else {
            synchronized (this) {
                if (channelCountryDao == null) {
                    channelCountryDao = new ChannelCountryDao_Impl(this);
                }
                return channelCountryDao;
            }
        }
    }
}
