package com.velneria.nine.mate.extractor.all_data_base;

import e.m0_2;

import androidx.room.InvalidationTracker;

import app.data.dao.ChannelCountryDao;
import dao.ChannelCountryDao_Impl;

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
 * Room database holding one table, channel_country_table. The CREATE statement in a, the shape
 * check in g, the table list in i and the clear in f must all name the same tables and columns.
 */
public final class ChannelCountryDataBase_Impl extends ChannelCountryDataBase {
    public volatile ChannelCountryDao channelCountryDao;

    @Override
    public x3.f_2 j(o0_2 config) {
        final x2_2 callback = new x2_2(
                config,
                new x2_2.a_2(1) {
                    @Override
                    public void a(x3.e_2 db) {
                        // channelUrl is the primary key, so each URL maps to one country; a second
                        // row for the same URL conflicts instead of being added. Neither column
                        // accepts null.
                        db.U(
                                "CREATE TABLE IF NOT EXISTS `channel_country_table` (`channelUrl` TEXT NOT NULL, `country` TEXT NOT NULL, PRIMARY KEY(`channelUrl`))");
                        db.U("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // INSERT OR REPLACE keeps a single row under the fixed id. This hash
                        // literal equals the first hash passed to x2_2 below; change both together
                        // whenever the schema changes.
                        db.U(
                                "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '04fe22fea2a8b0d0e2335595b0ce4ce1')");
                    }

                    @Override
                    public void b(x3.e_2 db) {
                        db.U("DROP TABLE IF EXISTS `channel_country_table`");
                        if (ChannelCountryDataBase_Impl.this.h != null) {
                            int size = ChannelCountryDataBase_Impl.this.h.size();
                            // size is read once, so entries added to h during the loop are not
                            // visited; nothing runs when h is null.
                            for (int i = 0; i < size; i++) {
                                ((u2_2.b_2) ChannelCountryDataBase_Impl.this.h.get(i)).b(db);
                            }
                        }
                    }

                    @Override
                    public void c(x3.e_2 db) {
                        if (ChannelCountryDataBase_Impl.this.h != null) {
                            int size = ChannelCountryDataBase_Impl.this.h.size();
                            for (int i = 0; i < size; i++) {
                                ((u2_2.b_2) ChannelCountryDataBase_Impl.this.h.get(i)).a(db);
                            }
                        }
                    }

                    @Override
                    public void d(x3.e_2 db) {
                        // a is assigned before A and the loop run, so anything they reach through
                        // a already sees this db.
                        ChannelCountryDataBase_Impl.this.a = db;
                        ChannelCountryDataBase_Impl.this.A(db);
                        if (ChannelCountryDataBase_Impl.this.h != null) {
                            int size = ChannelCountryDataBase_Impl.this.h.size();
                            for (int i = 0; i < size; i++) {
                                ((u2_2.b_2) ChannelCountryDataBase_Impl.this.h.get(i)).c(db);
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
                        // Expected shape of channel_country_table. Every entry must stay in step
                        // with the CREATE statement in a, or each open fails the comparison below.
                        final HashMap<String, h_2.a_2> _columnsChannelCountryTable =
                                new HashMap<String, h_2.a_2>(2);
                        _columnsChannelCountryTable.put(
                                "channelUrl",
                                new h_2.a_2(
                                        "channelUrl",
                                        "TEXT",
                                        true,
                                        1,
                                        null,
                                        1));
                        _columnsChannelCountryTable.put(
                                "country",
                                new h_2.a_2(
                                        "country",
                                        "TEXT",
                                        true,
                                        0,
                                        null,
                                        1));
                        final HashSet<h_2.b_2> _foreignKeysChannelCountryTable =
                                new HashSet<h_2.b_2>(0);
                        final HashSet<h_2.d_2> _indicesChannelCountryTable =
                                new HashSet<h_2.d_2>(0);
                        final h_2 _infoChannelCountryTable =
                                new h_2(
                                        "channel_country_table",
                                        _columnsChannelCountryTable,
                                        _foreignKeysChannelCountryTable,
                                        _indicesChannelCountryTable);
                        final h_2 _existingChannelCountryTable =
                                h_2.a(db, "channel_country_table");
                        // Any difference in columns, foreign keys or indices gives a failed result
                        // whose message prints both the expected and the found shape.
                        if (!_infoChannelCountryTable.equals(_existingChannelCountryTable)) {
                            return new x2_2.b_2(
                                    false,
                                    "channel_country_table(com.velneria.nine.mate.extractor.data_obj.ChannelCountryData).\n"
                                            + " Expected:\n"
                                            + _infoChannelCountryTable
                                            + "\n"
                                            + " Found:\n"
                                            + _existingChannelCountryTable);
                        }
                        return new x2_2.b_2(true, null);
                    }
                },
                "04fe22fea2a8b0d0e2335595b0ce4ce1",
                "bf09874ef79a424414fdc45360c243ac");
        final x3.f_2.b_2 configBuilder =
                x3.f_2.b_2.a(config.b)
                        .c(config.c)
                        .b(callback)
                        .a();
        return config.a.a(configBuilder);
    }

    @Override
    public InvalidationTracker i() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(
                this, _shadowTablesMap, _viewTables, "channel_country_table");
    }

    @Override
    public void f() {
        super.c();
        final x3.e_2 _db = super.p().getWritableDatabase();
        // If the DELETE throws, the finally block still runs, so the checkpoint and VACUUM happen
        // either way.
        try {
            super.e();
            _db.U("DELETE FROM `channel_country_table`");
            super.K();
        } finally {
            super.k();
            // A FULL checkpoint copies the write-ahead log back into the main database file. The
            // returned cursor is closed at once because only the side effect is wanted.
            _db.b1("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.G1()) {
                // VACUUM rebuilds the file to give back pages freed by the DELETE. SQLite refuses
                // VACUUM inside an open transaction, so it stays in the finally block rather than
                // in the try.
                _db.U("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> s() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ChannelCountryDao.class, ChannelCountryDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends s3.b_2>> r() {
        final HashSet<Class<? extends s3.b_2>> _autoMigrationSpecsSet =
                new HashSet<Class<? extends s3.b_2>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<s3.c_2> l(@m0_2 Map<Class<? extends s3.b_2>, s3.b_2> autoMigrationSpecMap) {
        // Arrays.asList over an empty array gives a fixed-size empty list, so callers cannot add
        // to it.
        return Arrays.asList(new s3.c_2[0]);
    }

    @Override
    public ChannelCountryDao countryDao() {
        // Double-checked locking. The volatile field makes a fully built DAO visible to other
        // threads, and the lock on this keeps it to at most one instance per database object.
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
