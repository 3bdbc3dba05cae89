/*
 * Gives typed access to the template table on top of the shared DatabaseHelper. It offers add,
 * upsert, update and delete, plus lookups by type and by tempId. SQL errors are swallowed: lookups
 * return null, counts return 0 and writes simply do nothing.
 */
package com.fennotix.shop.db;

import android.content.Context;

import com.fennotix.shop.bean.TemplateBean;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

/**
 * 描述：模版数据库操作
 */

public class TemplateDao {

    private Dao<TemplateBean, Integer> dao = null;
    private DatabaseHelper helper = null;
    private Context context;

    public TemplateDao(Context context) {
        this.context = context;
        helper = DatabaseHelper.getHelper(context);
        try {
            dao = helper.getTemplateDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private static TemplateDao mDao;

    /**
     * The instance is lazily shared and unsynchronized, and it keeps the first caller's context.
     */
    public static TemplateDao getTemplateDao(Context context) {
        if (mDao == null) {
            mDao = new TemplateDao(context);
        }
        return mDao;
    }

    /**
     * createIfNotExists skips a bean whose id is already stored; use create for an upsert.
     */
    public void add(TemplateBean bean) {
        try {
            dao.createIfNotExists(bean);
        } catch (SQLException e) {
        }
    }

    public void create(TemplateBean bean) {
        try {
            dao.createOrUpdate(bean);
        } catch (SQLException e) {

        }
    }

    public void update(TemplateBean bean) {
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

    public void delete(TemplateBean bean) {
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

    public List<TemplateBean> query() {
        try {
            return dao.queryForAll();
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Returns the templates whose type column equals the argument. No match gives an empty list,
     * while a query error leaves the result null.
     */
    public List<TemplateBean> queryByType(int type) {
        List<TemplateBean> templateBeanList = null;

        try {
            QueryBuilder<TemplateBean, Integer> qre = dao.queryBuilder();

            // The Where object is bound to qre, so the eq filter added next applies to
            // qre.query().
            Where<TemplateBean, Integer> where = qre.where();

            where.eq("type", type);
            templateBeanList = qre.query();
        } catch (SQLException e) {

        }
        return templateBeanList;
    }

    /**
     * Looks up a template by its tempId column, returning null both when nothing matches and on
     * error.
     */
    public TemplateBean queryByTempId(String tempId) {
        TemplateBean templateBean = null;
        QueryBuilder<TemplateBean, Integer> qre = dao.queryBuilder();

        try {

            Where<TemplateBean, Integer> where = qre.where();

            where.eq("tempId", tempId);
            // When several rows share one tempId, the first row returned is used; the query sets
            // no ordering.
            List<TemplateBean> list = qre.query();
            // no match yields null instead of an index error
            templateBean = list.isEmpty() ? null : list.get(0);
        } catch (SQLException e) {
            return null;
        }
        return templateBean;
    }

    public long getCount() {
        try {
            return dao.countOf();
        } catch (SQLException e) {
            return 0;
        }
    }
}
