package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ck.d_2;

import q3.k0_2;
import q3.u2_2;
import q3.w0_2;
import q3.x0_2;
import q3.y2_2;

import u3.b_2;
import u3.c_2;

import x3.j_2;

import app.data.ChannelAvatarData;

/**
 * Maps a channelUrl to its avatar image URL. Inserts replace, while deletes and lookups match on
 * channelUrl alone.
 */
public final class ChannelAvatarDao2 extends ChannelAvatarDao {
    public final u2_2 __db;
    public final w0_2<ChannelAvatarData> __deletionAdapterOfChannelAvatarData;
    public final x0_2<ChannelAvatarData> __insertionAdapterOfChannelAvatarData;

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public ChannelAvatarDao2(u2_2 db) {
        this.__db = db;
        this.__insertionAdapterOfChannelAvatarData = new x0_2<ChannelAvatarData>(db) {
            @Override
            public String d() {
                // INSERT OR REPLACE: saving an existing key overwrites that row instead of
                // failing, so re-saving an avatar updates it.
                return "INSERT OR REPLACE INTO `channel_avatar_url_table` (`channelUrl`,`channelAvatarImageUrl`) VALUES (?,?)";
            }

            @Override
            public void g(j_2 statement, ChannelAvatarData channelAvatarData) {
                if (channelAvatarData.getChannelUrl() == null) {
                    statement.y1(1);
                } else {
                    statement.V(1, channelAvatarData.getChannelUrl());
                }
                if (channelAvatarData.getChannelAvatarImageUrl() == null) {
                    statement.y1(2);
                } else {
                    statement.V(2, channelAvatarData.getChannelAvatarImageUrl());
                }
            }
        };
        this.__deletionAdapterOfChannelAvatarData = new w0_2<ChannelAvatarData>(db) {
            @Override
            public String d() {
                // Deletion matches on channelUrl only, and the avatar URL of the passed object is
                // ignored. A null channelUrl matches no row.
                return "DELETE FROM `channel_avatar_url_table` WHERE `channelUrl` = ?";
            }

            @Override
            public void g(j_2 statement, ChannelAvatarData channelAvatarData) {
                if (channelAvatarData.getChannelUrl() == null) {
                    statement.y1(1);
                } else {
                    statement.V(1, channelAvatarData.getChannelUrl());
                }
            }
        };
    }

    @Override
    public void insertArray(final ChannelAvatarData... obj) {
        // K sits after the adapter call, so it is skipped when insertion throws. k in finally runs
        // either way. The same bracket wraps every write below.
        this.__db.d();
        this.__db.e();
        try {
            this.__insertionAdapterOfChannelAvatarData.j(obj);
            this.__db.K();
        } finally {
            this.__db.k();
        }
    }

    @Override
    public long insertAndReturnId(final ChannelAvatarData channelAvatarData) {
        this.__db.d();
        this.__db.e();
        try {
            // Returns the adapter's result unchanged, and only after K has run.
            long k = this.__insertionAdapterOfChannelAvatarData.k(channelAvatarData);
            this.__db.K();
            return k;
        } finally {
            this.__db.k();
        }
    }

    @Override
    public void insertAll(final ArrayList<ChannelAvatarData> objList) {
        this.__db.d();
        this.__db.e();
        try {
            this.__insertionAdapterOfChannelAvatarData.h(objList);
            this.__db.K();
        } finally {
            this.__db.k();
        }
    }

    @Override
    public void delete(final ChannelAvatarData channelAvatarData) {
        this.__db.d();
        this.__db.e();
        try {
            this.__deletionAdapterOfChannelAvatarData.h(channelAvatarData);
            this.__db.K();
        } finally {
            this.__db.k();
        }
    }

    @Override
    public Object findByChannelUrl(String inChannelUrl, d_2<? super ChannelAvatarData> continuation) {
        // A null inChannelUrl makes `channelUrl = ?` match no row in SQL, so the lookup yields
        // null.
        final y2_2 query = y2_2.h("SELECT * FROM channel_avatar_url_table where channelUrl = ?", 1);
        if (inChannelUrl == null) {
            query.y1(1);
        } else {
            query.V(1, inChannelUrl);
        }
        return k0_2.b(this.__db, false, c_2.a(), new Callable<ChannelAvatarData>() {
            @Override // java.util.concurrent.Callable
            public ChannelAvatarData call() throws Exception {
                ChannelAvatarData channelAvatarData;
                String channelUrl;
                String channelAvatarImageUrl = null;
                Cursor cursor = c_2.f(ChannelAvatarDao2.this.__db, query, false, null);
                try {
                    int channelUrlIndex = b_2.e(cursor, "channelUrl");
                    int channelAvatarImageUrlIndex = b_2.e(cursor, "channelAvatarImageUrl");
                    // Only the first row is read. With no row, null is returned.
                    if (cursor.moveToFirst()) {
                        if (cursor.isNull(channelUrlIndex)) {
                            channelUrl = null;
                        } else {
                            channelUrl = cursor.getString(channelUrlIndex);
                        }
                        if (!cursor.isNull(channelAvatarImageUrlIndex)) {
                            channelAvatarImageUrl = cursor.getString(channelAvatarImageUrlIndex);
                        }
                        channelAvatarData = new ChannelAvatarData(channelUrl, channelAvatarImageUrl);
                    } else {
                        channelAvatarData = null;
                    }
                    return channelAvatarData;
                } finally {
                    // The cursor is closed in finally, even when a read throws.
                    cursor.close();
                    query.l();
                }
            }
        }, continuation);
    }
}
