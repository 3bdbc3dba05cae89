/*
 * Manages the app's local SQLite database through OrmLite. It creates tables for members, template
 * fields and templates, then seeds the template-field table with eight fixed placeholder rows.
 * getHelper supplies a single shared instance, and the DAO classes get typed Dao objects from its
 * cached getters. Any version change drops all three tables and rebuilds them, so stored rows are
 * lost on upgrade. close clears the cached Daos, so the next getter call builds new ones.
 */
package com.fennotix.shop.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fennotix.shop.bean.MemberBean;
import com.fennotix.shop.bean.TemplateBean;
import com.fennotix.shop.bean.TemplateFieldBean;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 描述：数据库管理
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private final static String DB_NAME = "Fennotix_Shop2.db";
    /**
     * Changing this number triggers onUpgrade, which wipes and recreates every table.
     */
    public final static int DB_VERSION = 5;
    private Context mContext;
    private static DatabaseHelper instance;

    private Dao<MemberBean, Integer> memberDao;
    private Dao<TemplateFieldBean, Integer> tempalteFieldDao;
    private Dao<TemplateBean, Integer> tempalteDao;
    public DatabaseHelper(Context mContext) {
        super(mContext, DB_NAME, null, DB_VERSION);
        this.mContext = mContext;
    }


    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource source) {
        try {
            //创建会员表
            TableUtils.createTable(connectionSource, MemberBean.class);
            TableUtils.createTable(connectionSource,TemplateFieldBean.class);
            TableUtils.createTable(connectionSource,TemplateBean.class);
            // Seeding has to follow the createTable calls because it writes into the
            // TemplateFieldBean table. An exception from any createTable jumps to the catch, and
            // seeding is then skipped.
            createTemplateFieldTable();

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }



    /**
     * Inserts ids 1 to 8 through TemplateFieldDao.add, which uses createIfNotExists, so a row
     * whose id already exists is left unchanged. add swallows SQL errors, so one failed insert
     * does not stop the rest.
     */
    private void createTemplateFieldTable(){
        TemplateFieldDao templateFieldDao = new TemplateFieldDao(mContext);
        templateFieldDao.add(new TemplateFieldBean(1,"SHOP_FIELD","【店铺】"));
        templateFieldDao.add(new TemplateFieldBean(2,"ADDRESS_FIELD","【地址】"));
        templateFieldDao.add(new TemplateFieldBean(3,"DISCOUNT_FIELD","【折扣】"));
        templateFieldDao.add(new TemplateFieldBean(4,"MOTH_DAY_FIELD","【日期】"));
        templateFieldDao.add(new TemplateFieldBean(5,"MONEY_FIELD","【金额】"));
        templateFieldDao.add(new TemplateFieldBean(6,"INTEGER_FIELD","【数值】"));
        templateFieldDao.add(new TemplateFieldBean(7,"STRING_FIELD","【内容】"));
        templateFieldDao.add(new TemplateFieldBean(8,"MOTH_FIELD","【月份】"));
    }




    @Override
    //只要是VERSION版本号变了就会触发该事件
    public void onUpgrade(SQLiteDatabase database, ConnectionSource source, int oldVersion, int newVersion) {
        try {
            // The true flag makes dropTable ignore errors, such as a table that does not exist.
            TableUtils.dropTable(connectionSource, MemberBean.class, true);
            TableUtils.dropTable(connectionSource, TemplateFieldBean.class, true);
            TableUtils.dropTable(connectionSource, TemplateBean.class, true);
            // Rebuilding runs the full create path, so an upgrade from version 4 to 5 ends with
            // empty member and template tables and the eight seeded template fields.
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * The method is already synchronized, so the inner check repeats the guard. The context from
     * the first call is the one kept; later contexts are ignored.
     */
    public static synchronized DatabaseHelper getHelper(Context context) {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null)
                    instance = new DatabaseHelper(context);
            }
        }
        return instance;
    }

    /**
     * Deletes every row of the given entity's table but keeps the table itself; errors are only
     * printed.
     */
    public void clearTableData(Class tableClass) {
        try {
            TableUtils.clearTable(connectionSource, tableClass);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates the Dao on first use and caches it. If getDao fails, the error is printed and null
     * is returned instead of being thrown.
     */
    public Dao<MemberBean, Integer> getMemberDao() throws SQLException {
        if (memberDao == null) {
            try {
                memberDao = getDao(MemberBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return memberDao;
    }

    public Dao<TemplateFieldBean, Integer> getTemplateFieldDao() throws SQLException {
        if (tempalteFieldDao == null) {
            try {
                tempalteFieldDao = getDao(TemplateFieldBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return tempalteFieldDao;
    }

    public Dao<TemplateBean, Integer> getTemplateDao() throws SQLException {
        if (tempalteDao == null) {
            try {
                tempalteDao = getDao(TemplateBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return tempalteDao;
    }


    /**
     * The cached Daos are cleared after super.close, so each getter builds a fresh Dao on its next
     * call.
     */
    @Override
    public void close() {
        super.close();
        memberDao = null;
        tempalteFieldDao = null;
        tempalteDao = null;
    }



}
