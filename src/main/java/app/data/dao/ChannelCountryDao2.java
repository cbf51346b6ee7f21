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

import app.data.ChannelCountryData;

/**
 * Maps a channelUrl to a country string. Inserts replace, while deletes and lookups match on
 * channelUrl alone.
 */
public final class ChannelCountryDao2 extends ChannelCountryDao {
    public final u2_2 __db;
    public final w0_2<ChannelCountryData> __deletionAdapterOfChannelCountryData;
    public final x0_2<ChannelCountryData> __insertionAdapterOfChannelCountryData;

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public ChannelCountryDao2(u2_2 db) {
        this.__db = db;
        this.__insertionAdapterOfChannelCountryData = new x0_2<ChannelCountryData>(db) {
            @Override
            public String d() {
                // INSERT OR REPLACE: inserting a channelUrl that already has a row overwrites its
                // country instead of failing.
                return "INSERT OR REPLACE INTO `channel_country_table` (`channelUrl`,`country`) VALUES (?,?)";
            }

            @Override
            public void g(j_2 statement, ChannelCountryData channelCountryData) {
                // Index 1 is channelUrl and index 2 is country, matching the column list order in
                // d.
                if (channelCountryData.getChannelUrl() == null) {
                    statement.y1(1);
                } else {
                    statement.V(1, channelCountryData.getChannelUrl());
                }
                if (channelCountryData.getCountry() == null) {
                    statement.y1(2);
                } else {
                    statement.V(2, channelCountryData.getCountry());
                }
            }
        };
        this.__deletionAdapterOfChannelCountryData = new w0_2<ChannelCountryData>(db) {
            @Override
            public String d() {
                // Deletion uses channelUrl only, and the country of the passed object plays no
                // part. A null channelUrl deletes nothing.
                return "DELETE FROM `channel_country_table` WHERE `channelUrl` = ?";
            }

            @Override
            public void g(j_2 statement, ChannelCountryData channelCountryData) {
                if (channelCountryData.getChannelUrl() == null) {
                    statement.y1(1);
                } else {
                    statement.V(1, channelCountryData.getChannelUrl());
                }
            }
        };
    }

    @Override
    public void insertArray(final ChannelCountryData... obj) {
        // K follows the adapter call, so it is skipped when insertion throws. k in finally always
        // runs.
        this.__db.d();
        this.__db.e();
        try {
            this.__insertionAdapterOfChannelCountryData.j(obj);
            this.__db.K();
        } finally {
            this.__db.k();
        }
    }

    @Override
    public long insertAndReturnId(final ChannelCountryData channelCountryData) {
        this.__db.d();
        this.__db.e();
        try {
            // The adapter's result is returned as is, after K.
            long k = this.__insertionAdapterOfChannelCountryData.k(channelCountryData);
            this.__db.K();
            return k;
        } finally {
            this.__db.k();
        }
    }

    @Override
    public void insertAll(final ArrayList<ChannelCountryData> objList) {
        this.__db.d();
        this.__db.e();
        try {
            this.__insertionAdapterOfChannelCountryData.h(objList);
            this.__db.K();
        } finally {
            this.__db.k();
        }
    }

    @Override
    public void delete(final ChannelCountryData channelCountryData) {
        this.__db.d();
        this.__db.e();
        try {
            this.__deletionAdapterOfChannelCountryData.h(channelCountryData);
            this.__db.K();
        } finally {
            this.__db.k();
        }
    }

    @Override
    public Object findByChannelUrl(String inChannelUrl, d_2<? super ChannelCountryData> continuation) {
        // A null inChannelUrl matches no row, because SQL equality with NULL is never true, so the
        // result is null.
        final y2_2 query = y2_2.h("SELECT * FROM channel_country_table where channelUrl = ?", 1);
        if (inChannelUrl == null) {
            query.y1(1);
        } else {
            query.V(1, inChannelUrl);
        }
        return k0_2.b(this.__db, false, c_2.a(), new Callable<ChannelCountryData>() {
            @Override // java.util.concurrent.Callable
            public ChannelCountryData call() throws Exception {
                ChannelCountryData channelCountryData;
                String channelUrl;
                String country = null;
                Cursor cursor = c_2.f(ChannelCountryDao2.this.__db, query, false, null);
                try {
                    int channelUrlIndex = b_2.e(cursor, "channelUrl");
                    int countryIndex = b_2.e(cursor, "country");
                    // Only the first row counts. An empty cursor yields null.
                    if (cursor.moveToFirst()) {
                        if (cursor.isNull(channelUrlIndex)) {
                            channelUrl = null;
                        } else {
                            channelUrl = cursor.getString(channelUrlIndex);
                        }
                        if (!cursor.isNull(countryIndex)) {
                            country = cursor.getString(countryIndex);
                        }
                        channelCountryData = new ChannelCountryData(channelUrl, country);
                    } else {
                        channelCountryData = null;
                    }
                    return channelCountryData;
                } finally {
                    // close runs in finally, so the cursor is released on every path.
                    cursor.close();
                    query.l();
                }
            }
        }, continuation);
    }
}
