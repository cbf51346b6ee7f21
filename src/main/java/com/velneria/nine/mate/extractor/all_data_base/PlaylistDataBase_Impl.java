package com.velneria.nine.mate.extractor.all_data_base;

import e.m0_2;

import androidx.room.InvalidationTracker;

import app.data.dao.PlaylistDataDao;
import app.data.dao.PlaylistDataDaoImpl;
import app.data.dao.PlaylistItemDataDao;
import app.data.dao.PlaylistItemDataDaoImpl;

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
 * Room database with two tables, playlist_data_table and playlist_item_data_table. The CREATE
 * statements, the checks in g, the table list in i and the clear in f must name the same tables
 * and columns.
 */
public final class PlaylistDataBase_Impl extends PlaylistDataBase {
    public volatile PlaylistDataDao playlistDao;

    public volatile PlaylistItemDataDao playlistItemDao;

    @Override
    public x3.f_2 j(o0_2 config) {
        final x2_2 callback = new x2_2(config, new x2_2.a_2(1) {
            @Override
            public void a(x3.e_2 db) {
                // AUTOINCREMENT stops SQLite from reusing ids, and DELETE FROM does not reset the
                // counter. If the last id was 7, the next insert after f gets 8.
                db.U("CREATE TABLE IF NOT EXISTS `playlist_data_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlistName` TEXT NOT NULL)");
                // playlistId is TEXT while playlist_data_table.id is INTEGER, and there is no
                // foreign key. The database never removes items when their playlist row goes.
                db.U("CREATE TABLE IF NOT EXISTS `playlist_item_data_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlistId` TEXT NOT NULL, `tubeId` TEXT NOT NULL, `path` TEXT NOT NULL)");
                db.U("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps one row under the fixed id. The hash literal must equal
                // the first hash passed to x2_2 below.
                db.U("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '21fbea71658696326f91ed067784439b')");
            }

            @Override
            public void b(x3.e_2 db) {
                db.U("DROP TABLE IF EXISTS `playlist_data_table`");
                db.U("DROP TABLE IF EXISTS `playlist_item_data_table`");
                if (PlaylistDataBase_Impl.this.h != null) {
                    // _size is captured once, so entries added to h mid-loop are not visited;
                    // nothing runs when h is null.
                    for (int i = 0, _size = PlaylistDataBase_Impl.this.h.size(); i < _size; i++) {
                        ((u2_2.b_2) PlaylistDataBase_Impl.this.h.get(i)).b(db);
                    }
                }
            }

            @Override
            public void c(x3.e_2 db) {
                if (PlaylistDataBase_Impl.this.h != null) {
                    for (int i = 0, _size = PlaylistDataBase_Impl.this.h.size(); i < _size; i++) {
                        ((u2_2.b_2) PlaylistDataBase_Impl.this.h.get(i)).a(db);
                    }
                }
            }

            @Override
            public void d(x3.e_2 db) {
                // a is assigned before A and the loop, so anything they reach through a sees this
                // db.
                PlaylistDataBase_Impl.this.a = db;
                PlaylistDataBase_Impl.this.A(db);
                if (PlaylistDataBase_Impl.this.h != null) {
                    for (int i = 0, _size = PlaylistDataBase_Impl.this.h.size(); i < _size; i++) {
                        ((u2_2.b_2) PlaylistDataBase_Impl.this.h.get(i)).c(db);
                    }
                }
            }

            @Override
            public void e(x3.e_2 db) {
            }

            @Override
            public void f(x3.e_2 db) {
                u3.c_2.b(db);
            }

            @Override
            public x2_2.b_2 g(x3.e_2 db) {
                final HashMap<String, h_2.a_2> _columnsPlaylistDataTable = new HashMap<String, h_2.a_2>(2);
                _columnsPlaylistDataTable.put("id", new h_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsPlaylistDataTable.put("playlistName", new h_2.a_2("playlistName", "TEXT", true, 0, null, 1));
                final HashSet<h_2.b_2> _foreignKeysPlaylistDataTable = new HashSet<h_2.b_2>(0);
                final HashSet<h_2.d_2> _indicesPlaylistDataTable = new HashSet<h_2.d_2>(0);
                final h_2 _infoPlaylistDataTable = new h_2("playlist_data_table", _columnsPlaylistDataTable, _foreignKeysPlaylistDataTable, _indicesPlaylistDataTable);
                final h_2 _existingPlaylistDataTable = h_2.a(db, "playlist_data_table");
                if (!_infoPlaylistDataTable.equals(_existingPlaylistDataTable)) {
                    // Returns on the first differing table, so playlist_item_data_table is only
                    // checked once this one matches.
                    return new x2_2.b_2(false, "playlist_data_table(com.velneria.nine.mate.extractor.data_obj.PlaylistData).\n Expected:\n" + _infoPlaylistDataTable + "\n Found:\n" + _existingPlaylistDataTable);
                }
                final HashMap<String, h_2.a_2> _columnsPlaylistItemDataTable = new HashMap<String, h_2.a_2>(4);
                _columnsPlaylistItemDataTable.put("id", new h_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsPlaylistItemDataTable.put("playlistId", new h_2.a_2("playlistId", "TEXT", true, 0, null, 1));
                _columnsPlaylistItemDataTable.put("tubeId", new h_2.a_2("tubeId", "TEXT", true, 0, null, 1));
                _columnsPlaylistItemDataTable.put("path", new h_2.a_2("path", "TEXT", true, 0, null, 1));
                final HashSet<h_2.b_2> _foreignKeysPlaylistItemDataTable = new HashSet<h_2.b_2>(0);
                final HashSet<h_2.d_2> _indicesPlaylistItemDataTable = new HashSet<h_2.d_2>(0);
                final h_2 _infoPlaylistItemDataTable = new h_2("playlist_item_data_table", _columnsPlaylistItemDataTable, _foreignKeysPlaylistItemDataTable, _indicesPlaylistItemDataTable);
                final h_2 _existingPlaylistItemDataTable = h_2.a(db, "playlist_item_data_table");
                // The expected item columns must mirror the CREATE statement in a, including the
                // TEXT type of playlistId.
                if (!_infoPlaylistItemDataTable.equals(_existingPlaylistItemDataTable)) {
                    return new x2_2.b_2(false, "playlist_item_data_table(com.velneria.nine.mate.extractor.data_obj.PlaylistItemData).\n Expected:\n" + _infoPlaylistItemDataTable + "\n Found:\n" + _existingPlaylistItemDataTable);
                }
                return new x2_2.b_2(true, null);
            }
        }, "21fbea71658696326f91ed067784439b", "9f8909933cec0818be75f8db7682cb48");
        final x3.f_2.b_2 configBuilder = x3.f_2.b_2.a(config.b).c(config.c).b(callback).a();
        final x3.f_2 sqliteOpenHelper = config.a.a(configBuilder);
        return sqliteOpenHelper;
    }

    @Override
    public InvalidationTracker i() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Each table must be listed for InvalidationTracker to report its changes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "playlist_data_table", "playlist_item_data_table");
    }

    @Override
    public void f() {
        super.c();
        final x3.e_2 _db = super.p().getWritableDatabase();
        try {
            super.e();
            // With no foreign keys, nothing cascades, so each table is emptied explicitly. If the
            // first DELETE throws, the second is skipped, but the finally block still runs.
            _db.U("DELETE FROM `playlist_data_table`");
            _db.U("DELETE FROM `playlist_item_data_table`");
            super.K();
        } finally {
            super.k();
            // A FULL checkpoint writes the log back into the main file. The cursor is closed at
            // once because only the side effect is wanted.
            _db.b1("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.G1()) {
                // VACUUM reclaims freed pages. SQLite refuses it inside an open transaction, so it
                // stays in the finally block rather than in the try.
                _db.U("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> s() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(PlaylistDataDao.class, PlaylistDataDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(PlaylistItemDataDao.class, PlaylistItemDataDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends s3.b_2>> r() {
        final HashSet<Class<? extends s3.b_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends s3.b_2>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<s3.c_2> l(@m0_2 Map<Class<? extends s3.b_2>, s3.b_2> autoMigrationSpecMap) {
        return Arrays.asList(new s3.c_2[0]);
    }

    @Override
    public PlaylistDataDao playlistDao() {
        // Double-checked locking. The volatile field ensures other threads see a fully built DAO,
        // and at most one is created per database object.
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

    @Override
    public PlaylistItemDataDao playlistItemDao() {
        if (playlistItemDao != null) {
            return playlistItemDao;
        } else {
            synchronized (this) {
                if (playlistItemDao == null) {
                    playlistItemDao = new PlaylistItemDataDaoImpl(this);
                }
                return playlistItemDao;
            }
        }
    }
}
