/*
 * Gives one shared access point to the cached per-shop user-type rows: save adds or replaces a
 * shop's row, and queryByShopId reads it back.
 */
package com.fennotix.uiwidgetutillib.dao;

import android.content.Context;

import com.fennotix.uiwidgetutillib.common.bean.UserTypeBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * 描述：每个店铺的用户类型的本地缓存
 */
public class UserTypeDao {
    private static UserTypeDao instance;
    private Dao<UserTypeBean, String> dao;

    private UserTypeDao(Context context) {
        try {
            dao = CacheDatabaseHelper.getHelper(context).getDao(UserTypeBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The instance is created on the first call; later calls ignore their context.
     */
    public static synchronized UserTypeDao getInstance(Context context) {
        if (instance == null) {
            instance = new UserTypeDao(context);
        }
        return instance;
    }

    public void save(UserTypeBean bean) {
        try {
            dao.createOrUpdate(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null means there is no row for that shop or the read failed; errors are only printed.
     */
    public UserTypeBean queryByShopId(String shopId) {
        try {
            return dao.queryForId(shopId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
