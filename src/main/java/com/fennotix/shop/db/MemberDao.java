/*
 * Wraps the member Dao from DatabaseHelper with create, upsert, update, delete, existence and
 * count helpers. Every method catches its exception and returns false, null or 0 where a value is
 * expected. Callers therefore cannot tell a database error from an empty result.
 */
package com.fennotix.shop.db;

import android.content.Context;

import com.fennotix.shop.bean.MemberBean;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

/**
 * 描述：会员数据库操作
 */

public class MemberDao {

    private Dao<MemberBean, Integer> dao = null;
    private DatabaseHelper helper = null;
    private Context context;

    public MemberDao(Context context) {
        this.context = context;
        helper = DatabaseHelper.getHelper(context);
        try {
            dao = helper.getMemberDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private static MemberDao mAreaDao;

    /**
     * The shared instance is created lazily without synchronization, and the first caller's
     * context is the one kept.
     */
    public static MemberDao getMemberDao(Context context) {
        if (mAreaDao == null) {
            mAreaDao = new MemberDao(context);
        }
        return mAreaDao;
    }

    /**
     * createIfNotExists leaves an existing row with the same id unchanged. create, by contrast,
     * uses createOrUpdate and overwrites that row.
     */
    public void add(MemberBean bean) {
        try {
            dao.createIfNotExists(bean);
        } catch (SQLException e) {
        }
    }

    public void create(MemberBean bean) {
        try {
            dao.createOrUpdate(bean);
        } catch (SQLException e) {

        }
    }
    /**
     * Returns true when at least one row's userId column equals the argument. A query error
     * returns false.
     */
    public boolean isExit(String userId) {
        QueryBuilder<MemberBean, Integer> queryBuilder = dao.queryBuilder();
        List<MemberBean> list;
        boolean isInit = false;
        try {
            list = queryBuilder.where().eq("userId", userId)
                    .query();

            if (list != null && list.size() > 0) isInit = true;
        } catch (SQLException e) {
        }
        return isInit;

    }

    public void update(MemberBean bean) {
        try {
            dao.update(bean);
        } catch (SQLException e) {

        }
    }

    public void delete(int id) {
        try {
            dao.deleteById(id);
        } catch (SQLException e) {

        }
    }

    public void delete(MemberBean bean) {
        try {
            dao.delete(bean);
        } catch (SQLException e) {

        }
    }

    /**
     * Loads every row and then deletes that list. The catch takes any Exception, so any failure
     * here, including one caused by a null list from query, is swallowed.
     */
    public void deleteAll() {
        try {
            dao.delete(query());

        } catch (Exception e) {

        }
    }



    public List<MemberBean> query() {
        try {
            return dao.queryForAll();
        } catch (SQLException e) {
            return null;
        }
    }


    /**
     * Returns the total row count through countOf, or 0 on error, which is the same value an empty
     * table gives.
     */
    public long getCount() {
        try {
            return dao.countOf();
        } catch (SQLException e) {
            return 0;
        }
    }
}
