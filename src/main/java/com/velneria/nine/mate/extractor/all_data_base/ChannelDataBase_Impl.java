package com.velneria.nine.mate.extractor.all_data_base;

import e.m0_2;

import androidx.room.InvalidationTracker;

import dao.ChannelDataDao;
import app.data.dao.ChannelDataDao_Impl;
import dao.FirstChannelItemDao;
import app.data.dao.FirstChannelItemDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import q3.o0_2;
import q3.u2_2;
import q3.x2_2;

import u3.h_2;

/**
 * Room database with two tables, channel_data_table and first_channel_item_data_table. The CREATE
 * statements in a, the checks in g, the table list in i and the clear in f must all agree on the
 * same tables and columns.
 */
public final class ChannelDataBase_Impl extends ChannelDataBase {
    public volatile ChannelDataDao channelDao;

    public volatile FirstChannelItemDao channelEntryDao;

    @Override
    public x3.f_2 j(o0_2 config) {
        final x2_2 callback = new x2_2(
                config,
                new x2_2.a_2(1) {
                    @Override
                    public void a(x3.e_2 db) {
                        // channelUrl is the primary key, so one row per URL. All three columns
                        // reject null, so followingState needs a value on every insert.
                        db.U("CREATE TABLE IF NOT EXISTS `channel_data_table` (`channelUrl` TEXT NOT NULL, `channelName` TEXT NOT NULL, `followingState` INTEGER NOT NULL, PRIMARY KEY(`channelUrl`))");
                        // This table is also keyed by channelUrl. No foreign key links it to
                        // channel_data_table, so a row in either table can exist without a match
                        // in the other.
                        db.U("CREATE TABLE IF NOT EXISTS `first_channel_item_data_table` (`channelUrl` TEXT NOT NULL, `firstId` TEXT NOT NULL, PRIMARY KEY(`channelUrl`))");
                        db.U("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // INSERT OR REPLACE keeps one row under the fixed id. The hash literal
                        // must match the first hash passed to x2_2 below; change both together on
                        // any schema change.
                        db.U("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1e5a98dd1554664515f3a016fba74b52')");
                    }

                    @Override
                    public void b(x3.e_2 db) {
                        db.U("DROP TABLE IF EXISTS `channel_data_table`");
                        // Both tables are dropped before the loop over h, so entries in h see a
                        // database without them.
                        db.U("DROP TABLE IF EXISTS `first_channel_item_data_table`");
                        if (ChannelDataBase_Impl.this.h != null) {
                            int size = ChannelDataBase_Impl.this.h.size();
                            // size is read once, so entries appended during the loop are skipped;
                            // nothing runs when h is null.
                            for (int i = 0; i < size; i++) {
                                ((u2_2.b_2) ChannelDataBase_Impl.this.h.get(i)).b(db);
                            }
                        }
                    }

                    @Override
                    public void c(x3.e_2 db) {
                        if (ChannelDataBase_Impl.this.h != null) {
                            int size = ChannelDataBase_Impl.this.h.size();
                            for (int i = 0; i < size; i++) {
                                ((u2_2.b_2) ChannelDataBase_Impl.this.h.get(i)).a(db);
                            }
                        }
                    }

                    @Override
                    public void d(x3.e_2 db) {
                        // a is set before A and the loop run, so code they reach through a finds
                        // this db.
                        ChannelDataBase_Impl.this.a = db;
                        ChannelDataBase_Impl.this.A(db);
                        if (ChannelDataBase_Impl.this.h != null) {
                            int size = ChannelDataBase_Impl.this.h.size();
                            for (int i = 0; i < size; i++) {
                                ((u2_2.b_2) ChannelDataBase_Impl.this.h.get(i)).c(db);
                            }
                        }
                    }

                    @Override
                    public void e(x3.e_2 db) {}

                    @Override
                    public void f(x3.e_2 db) {
                        u3.c_2.b(db);
                    }

                    @Override
                    public x2_2.b_2 g(x3.e_2 db) {
                        // Expected shape of channel_data_table. Each column entry must mirror the
                        // CREATE statement in a, including the INTEGER type of followingState.
                        final HashMap<String, u3.h_2.a_2> _columnsChannelDataTable =
                                new HashMap<String, u3.h_2.a_2>(3);
                        _columnsChannelDataTable.put(
                                "channelUrl",
                                new u3.h_2.a_2(
                                        "channelUrl",
                                        "TEXT",
                                        true,
                                        1,
                                        null,
                                        1));
                        _columnsChannelDataTable.put(
                                "channelName",
                                new u3.h_2.a_2(
                                        "channelName",
                                        "TEXT",
                                        true,
                                        0,
                                        null,
                                        1));
                        _columnsChannelDataTable.put(
                                "followingState",
                                new u3.h_2.a_2(
                                        "followingState",
                                        "INTEGER",
                                        true,
                                        0,
                                        null,
                                        1));
                        final HashSet<u3.h_2.b_2> _foreignKeysChannelDataTable =
                                new HashSet<u3.h_2.b_2>(0);
                        final HashSet<u3.h_2.d_2> _indicesChannelDataTable =
                                new HashSet<u3.h_2.d_2>(0);
                        final u3.h_2 _infoChannelDataTable =
                                new u3.h_2(
                                        "channel_data_table",
                                        _columnsChannelDataTable,
                                        _foreignKeysChannelDataTable,
                                        _indicesChannelDataTable);
                        final u3.h_2 _existingChannelDataTable =
                                u3.h_2.a(db, "channel_data_table");
                        // The first table that differs returns at once, so
                        // first_channel_item_data_table is only compared after channel_data_table
                        // matches.
                        if (!_infoChannelDataTable.equals(_existingChannelDataTable)) {
                            return new x2_2.b_2(
                                    false,
                                    "channel_data_table(com.velneria.nine.mate.extractor.data_obj.ChannelData).\n"
                                            + " Expected:\n"
                                            + _infoChannelDataTable
                                            + "\n"
                                            + " Found:\n"
                                            + _existingChannelDataTable);
                        }
                        final HashMap<String, h_2.a_2> _columnsFirstChannelItemDataTable =
                                new HashMap<String, h_2.a_2>(2);
                        _columnsFirstChannelItemDataTable.put(
                                "channelUrl",
                                new h_2.a_2(
                                        "channelUrl",
                                        "TEXT",
                                        true,
                                        1,
                                        null,
                                        1));
                        _columnsFirstChannelItemDataTable.put(
                                "firstId",
                                new h_2.a_2(
                                        "firstId",
                                        "TEXT",
                                        true,
                                        0,
                                        null,
                                        1));
                        final HashSet<h_2.b_2> _foreignKeysFirstChannelItemDataTable =
                                new HashSet<h_2.b_2>(0);
                        final HashSet<h_2.d_2> _indicesFirstChannelItemDataTable =
                                new HashSet<h_2.d_2>(0);
                        final h_2 _infoFirstChannelItemDataTable =
                                new h_2(
                                        "first_channel_item_data_table",
                                        _columnsFirstChannelItemDataTable,
                                        _foreignKeysFirstChannelItemDataTable,
                                        _indicesFirstChannelItemDataTable);
                        final h_2 _existingFirstChannelItemDataTable =
                                h_2.a(
                                        db, "first_channel_item_data_table");
                        // A mismatch here reports only this table, because channel_data_table has
                        // already passed.
                        if (!_infoFirstChannelItemDataTable
                                .equals(_existingFirstChannelItemDataTable)) {
                            return new x2_2.b_2(
                                    false,
                                    "first_channel_item_data_table(com.velneria.nine.mate.extractor.data_obj.FirstChannelItem).\n"
                                            + " Expected:\n"
                                            + _infoFirstChannelItemDataTable
                                            + "\n"
                                            + " Found:\n"
                                            + _existingFirstChannelItemDataTable);
                        }
                        return new x2_2.b_2(true, null);
                    }
                },
                "1e5a98dd1554664515f3a016fba74b52",
                "3ade29d22c8f7dd7cb685e616c4351fc");
        final x3.f_2.b_2 configBuilder =
                x3.f_2.b_2.a(config.b)
                        .c(config.c)
                        .b(callback)
                        .a();
        final x3.f_2 sqliteOpenHelper = config.a.a(configBuilder);
        return sqliteOpenHelper;
    }

    @Override
    public InvalidationTracker i() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Both tables must be listed for InvalidationTracker to report changes to them; a table
        // missing here goes untracked.
        return new InvalidationTracker(
                this,
                _shadowTablesMap,
                _viewTables,
                "channel_data_table",
                "first_channel_item_data_table");
    }

    @Override
    public void f() {
        super.c();
        final x3.e_2 _db = super.p().getWritableDatabase();
        // Both DELETEs share one try. If the first throws, the second is skipped, but the finally
        // block still runs.
        try {
            super.e();
            _db.U("DELETE FROM `channel_data_table`");
            _db.U("DELETE FROM `first_channel_item_data_table`");
            super.K();
        } finally {
            super.k();
            // A FULL checkpoint moves write-ahead log contents into the main file. The cursor is
            // closed immediately because only the side effect matters.
            _db.b1("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.G1()) {
                // VACUUM reclaims pages freed by the deletes. SQLite rejects it inside an open
                // transaction, so it stays in the finally block rather than in the try.
                _db.U("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> s() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ChannelDataDao.class, ChannelDataDao_Impl.getRequiredConverters());
        // One entry per DAO; a new DAO needs its own entry here.
        _typeConvertersMap.put(FirstChannelItemDao.class, FirstChannelItemDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends s3.b_2>> r() {
        final HashSet<Class<? extends s3.b_2>> _autoMigrationSpecsSet =
                new HashSet<Class<? extends s3.b_2>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<s3.c_2> l(
            @m0_2 Map<Class<? extends s3.b_2>, s3.b_2> autoMigrationSpecMap) {
        // Arrays.asList over an empty array yields a fixed-size empty list that callers cannot add
        // to.
        return Arrays.asList(new s3.c_2[0]);
    }

    @Override
    public ChannelDataDao channelDao() {
        // Double-checked locking on a volatile field. At most one ChannelDataDao is built per
        // database object, and other threads see it fully constructed.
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

    @Override
    public FirstChannelItemDao channelEntryDao() {
        // Same pattern and the same lock on this as channelDao, so the two getters briefly block
        // each other only on first creation.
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
