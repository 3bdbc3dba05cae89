/*
 * Opens the one SQLite cache file through ORMLite and owns its three tables. Each Dao class asks
 * getHelper for this single instance and takes its own Dao from it.
 */
package com.fennotix.uiwidgetutillib.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fennotix.uiwidgetutillib.common.bean.AreaBean;
import com.fennotix.uiwidgetutillib.common.bean.ShopAreaBean;
import com.fennotix.uiwidgetutillib.common.bean.UserTypeBean;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 描述：本地缓存数据库 (areas, shops of the areas, the user's type per shop)
 */
public class CacheDatabaseHelper extends OrmLiteSqliteOpenHelper {
    private final static String DB_NAME = "Fennotix_Cache.db";
    private final static int DB_VERSION = 1;
    private static CacheDatabaseHelper instance;

    private CacheDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized CacheDatabaseHelper getHelper(Context context) {
        if (instance == null) {
            // The application context is kept, not the caller's, so an activity passed in is not
            // held by the static instance.
            instance = new CacheDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Runs when the file is first created. If one table fails, the error is printed and the tables
     * after it are not created.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource source) {
        try {
            TableUtils.createTable(source, AreaBean.class);
            TableUtils.createTable(source, ShopAreaBean.class);
            TableUtils.createTable(source, UserTypeBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Upgrades drop and recreate every table, so raising DB_VERSION discards all cached rows
     * instead of migrating them. The true argument lets the drop skip tables that do not exist.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource source, int oldVersion, int newVersion) {
        try {
            TableUtils.dropTable(source, AreaBean.class, true);
            TableUtils.dropTable(source, ShopAreaBean.class, true);
            TableUtils.dropTable(source, UserTypeBean.class, true);
            onCreate(database, source);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the table of the given bean class and keeps its structure.
     */
    public void clearTable(Class<?> tableClass) {
        try {
            TableUtils.clearTable(connectionSource, tableClass);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
