/*
 * Gives one shared access point to the cached area table: insert adds or replaces a row by area
 * code, and queryAll reads every row. SQL errors are printed and swallowed, so a failed queryAll
 * yields an empty list instead of throwing.
 */
package com.fennotix.uiwidgetutillib.dao;

import android.content.Context;

import com.fennotix.uiwidgetutillib.common.bean.AreaBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：区域的本地缓存
 */
public class AreaDao {
    private static AreaDao instance;
    private Dao<AreaBean, String> dao;

    private AreaDao(Context context) {
        try {
            dao = CacheDatabaseHelper.getHelper(context).getDao(AreaBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The context only reaches the shared database helper, which keeps the application context, so
     * no screen is held here.
     */
    public static synchronized AreaDao getInstance(Context context) {
        if (instance == null) {
            instance = new AreaDao(context);
        }
        return instance;
    }

    public void insert(AreaBean bean) {
        try {
            dao.createOrUpdate(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<AreaBean> queryAll() {
        try {
            return dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
