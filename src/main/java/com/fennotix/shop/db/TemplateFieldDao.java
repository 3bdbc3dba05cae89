/*
 * Gives typed access to the template-field table, the table that DatabaseHelper seeds with eight
 * placeholder rows. It provides writes, a full listing and a lookup by key. SQL errors are
 * swallowed, so lookups return null and counts return 0.
 */
package com.fennotix.shop.db;

import android.content.Context;

import com.fennotix.shop.bean.TemplateFieldBean;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

/**
 * 描述：模版字段数据库操作
 */

public class TemplateFieldDao {

    private Dao<TemplateFieldBean, Integer> dao = null;
    private DatabaseHelper helper = null;
    private Context context;

    public TemplateFieldDao(Context context) {
        this.context = context;
        helper = DatabaseHelper.getHelper(context);
        try {
            dao = helper.getTemplateFieldDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private static TemplateFieldDao mDao;

    /**
     * The instance is lazily shared and unsynchronized, and it keeps the first caller's context.
     */
    public static TemplateFieldDao getTemplateFieldDao(Context context) {
        if (mDao == null) {
            mDao = new TemplateFieldDao(context);
        }
        return mDao;
    }

    /**
     * DatabaseHelper seeds its rows through this method, so a repeated seed with the same ids
     * leaves the existing rows as they are.
     */
    public void add(TemplateFieldBean bean) {
        try {
            dao.createIfNotExists(bean);
        } catch (SQLException e) {
        }
    }

    public void create(TemplateFieldBean bean) {
        try {
            dao.createOrUpdate(bean);
        } catch (SQLException e) {

        }
    }

    public void update(TemplateFieldBean bean) {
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

    public void delete(TemplateFieldBean bean) {
        try {
            dao.delete(bean);
        } catch (SQLException e) {

        }
    }

    public void deleteAll() {
        try {
            dao.delete(query());

        } catch (Exception e) {

        }
    }

    /**
     * Finds the row whose fieldkey column equals key; with the seeded data, "MONEY_FIELD" matches
     * the row with id 5.
     */
    public TemplateFieldBean queryValueByKey(String key) {
        QueryBuilder<TemplateFieldBean, Integer> qre = dao.queryBuilder();
        try {
            Where<TemplateFieldBean, Integer> where = qre.where();

            where.eq("fieldkey", key);
            // Only the first match is returned. An empty result gives null, and so does a query
            // error.
            List<TemplateFieldBean> list = qre.query();
            // no match yields null instead of an index error
            return list.isEmpty() ? null : list.get(0);
        } catch (SQLException e) {
            return null;
        }

    }

    /**
     * Returns every field row, or null on error rather than an empty list.
     */
    public List<TemplateFieldBean> query() {
        try {
            return dao.queryForAll();
        } catch (SQLException e) {
            return null;
        }
    }

    public long getCount() {
        try {
            return dao.countOf();
        } catch (SQLException e) {
            return 0;
        }
    }
}
