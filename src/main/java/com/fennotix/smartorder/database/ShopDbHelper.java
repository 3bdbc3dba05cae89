/*
 * Opens the app's SQLite database through ORMLite, creates tables for FoodBean, TypeBean and
 * SearchFoodBean, and hands out one cached DAO per table. The DAO classes get their DAOs from the
 * single helper returned by getInstance. Any version change drops and recreates all three tables,
 * so stored rows are lost. close releases the helper and clears the cached DAOs, so the next
 * getter call fetches them again.
 */
package com.fennotix.smartorder.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fennotix.smartorder.bean.FoodBean;
import com.fennotix.smartorder.bean.SearchFoodBean;
import com.fennotix.smartorder.bean.TypeBean;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * ORMLite
 */
public class ShopDbHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "Fennotix_Shop_Diancan.db";
    /**
     * Raising this number makes the platform call onUpgrade on devices holding a database with a
     * lower version.
     */
    public static final int VERSION = 5;

    private Context context;
    private Dao<FoodBean, Integer> foodDao;
    private Dao<TypeBean, Integer> typeDao;
    private Dao<SearchFoodBean, Integer> searchDao;

    public ShopDbHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource source) {
        try {
            // A failure here is only printed, and any table created before it remains.
            TableUtils.createTable(connectionSource, FoodBean.class);
            TableUtils.createTable(connectionSource, TypeBean.class);
            TableUtils.createTable(connectionSource, SearchFoodBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource source, int oldVersion, int newVersion) {
        try {
            // Dropping with ignoreErrors set to true lets a missing table pass without stopping
            // the rebuild. No rows are carried over, whatever oldVersion is.
            TableUtils.dropTable(connectionSource, FoodBean.class, true);
            TableUtils.dropTable(connectionSource, TypeBean.class, true);
            TableUtils.dropTable(connectionSource, SearchFoodBean.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private static ShopDbHelper instance;

    /**
     * The method is synchronized, so the class-level lock inside repeats a guarantee already held.
     * The first Context passed is the one the helper keeps.
     */
    public static synchronized ShopDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ShopDbHelper.class) {
                if (instance == null) {
                    instance = new ShopDbHelper(context);
                }
            }
        }
        return instance;
    }

    public void clearTable(Class clazz) {
        try {
            // Deletes every row of the table mapped to clazz but keeps the table itself.
            TableUtils.clearTable(connectionSource, clazz);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public Dao<FoodBean, Integer> getFoodDao() throws SQLException {
        // The DAO is fetched once and cached. On failure the error is printed and null is
        // returned, and the next call tries again.
        if (foodDao == null) {
            try {
                foodDao = getDao(FoodBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return foodDao;

    }

    public Dao<TypeBean, Integer> getTypeDao() throws SQLException {
        if (typeDao == null) {
            try {
                typeDao = getDao(TypeBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return typeDao;

    }

    public Dao<SearchFoodBean, Integer> getSearchFoodDao() throws SQLException {
        if (searchDao == null) {
            try {
                searchDao = getDao(SearchFoodBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return searchDao;
    }

    @Override
    public void close() {
        // The cached DAOs are cleared after the helper closes, so later getter calls request fresh
        // ones.
        super.close();
        foodDao = null;
        typeDao = null;
        searchDao = null;
    }
}
