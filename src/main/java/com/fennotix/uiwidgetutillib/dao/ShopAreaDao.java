/*
 * Gives one shared access point to the cached shop table. Shops are added or replaced by shopId,
 * read in full, counted or filtered by area code, and one is kept as the default. After an error
 * the reads fall back to 0, an empty list or null.
 */
package com.fennotix.uiwidgetutillib.dao;

import android.content.Context;

import com.fennotix.uiwidgetutillib.common.bean.ShopAreaBean;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：各区域店铺的本地缓存, with the shop chosen as default
 */
public class ShopAreaDao {
    private static ShopAreaDao instance;
    private Dao<ShopAreaBean, String> dao;

    private ShopAreaDao(Context context) {
        try {
            dao = CacheDatabaseHelper.getHelper(context).getDao(ShopAreaBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static synchronized ShopAreaDao getInstance(Context context) {
        if (instance == null) {
            instance = new ShopAreaDao(context);
        }
        return instance;
    }

    public void insert(ShopAreaBean bean) {
        try {
            dao.createOrUpdate(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 both for an empty table and after an error, so a 0 does not tell the two apart.
     */
    public long count() {
        try {
            return dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public List<ShopAreaBean> queryAll() {
        try {
            return dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Matches the areaCode column exactly; an unknown code gives an empty list.
     */
    public List<ShopAreaBean> queryByAreaCode(String areaCode) {
        try {
            return dao.queryForEq("areaCode", areaCode);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * The shop marked default, or null.
     */
    public ShopAreaBean queryDefault() {
        try {
            return dao.queryBuilder().where().eq("defaultShop", 1).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Marks this shop as the default one and no other.
     */
    public void setDefaultShop(ShopAreaBean bean) {
        try {
            UpdateBuilder<ShopAreaBean, String> update = dao.updateBuilder();
            // There is no where clause, so every row gets 0 first. This must run before the new
            // mark is written, or it would wipe that mark too.
            update.updateColumnValue("defaultShop", 0);
            update.update();
            bean.setDefaultShop(1);
            // createOrUpdate writes the whole bean, so a shop not yet in the table is added as the
            // default.
            dao.createOrUpdate(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
