/*
 * Stores search history for the shop in AppConfig.currentShopId through an ORMLite DAO from
 * ShopDbHelper, held in one shared instance by a synchronized getInstance. addSearch keeps each
 * keyword once per shop and caps the history at ten rows. It relies on querySearches and
 * countSearches, which both filter by that shop id. SQL errors are swallowed: lookups fall back to
 * null or 0, and writes do nothing.
 */
package com.fennotix.smartorder.database;

import android.content.Context;

import com.fennotix.smartorder.bean.SearchFoodBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

/**
 * 搜索历史
 */
public class SearchFoodDao {

    private Context context;
    private Dao<SearchFoodBean, Integer> searchDao = null;
    private static SearchFoodDao instance;

    public SearchFoodDao(Context context) {
        this.context = context;
        ShopDbHelper mDBHelper = ShopDbHelper.getInstance(context);
        try {
            searchDao = mDBHelper.getSearchFoodDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static synchronized SearchFoodDao getInstance(Context context) {
        if (instance == null) {
            instance = new SearchFoodDao(context);
        }
        return instance;
    }


    /**
     * 新增一条记录
     */
    public void addSearch(SearchFoodBean mBean) {
        try {
            //去掉关键字相同的记录
            if (countSearches() > 0) {
                List<SearchFoodBean> searchFoods = querySearches();
                for (SearchFoodBean searchFood : searchFoods) {
                    if (searchFood.getKeyword().equals(mBean.getKeyword())) {
                        deleteSearchById(searchFood.getSearchId());
                    }
                }
            }
            //如果达到10条，则去掉第10条
            if (countSearches() > 9) {
                List<SearchFoodBean> searchFoodBeans = querySearches();
                deleteSearchById(searchFoodBeans.get(9).getSearchId());
            }
            // Inserts only if no row already has this bean's id.
            searchDao.createIfNotExists(mBean);
        } catch (SQLException e) {

        }
    }

    /**
     * 新增或更新一条记录
     */
    public void createOrUpdateSearch(SearchFoodBean mBean) {
        try {
            searchDao.createOrUpdate(mBean);
        } catch (SQLException e) {

        }

    }

    /**
     * 修改一条记录的某个字段:可用update方法
     */
    public void updateSearch(SearchFoodBean mBean) {
        try {
            searchDao.update(mBean);
        } catch (SQLException e) {

        }

    }


    /**
     * 根据ID删除一条记录
     */
    public void deleteSearchById(int deletId) {
        try {
            searchDao.deleteById(deletId);
        } catch (SQLException e) {

        }
    }

    /**
     * 删除所有记录
     */
    public void deleteAllSearches() {
        try {
            // Deletes only the current shop's rows, since querySearches filters by shop id. Any
            // exception, including one caused by its null result when there is no history, is
            // swallowed.
            searchDao.delete(querySearches());
        } catch (Exception e) {

        }
    }

    /**
     * 查询当前店铺的所有记录，按id倒序
     */
    public List<SearchFoodBean> querySearches() {
        try {
            // Rows are filtered by shopId compared with AppConfig.currentShopId, so history from
            // other values of that field is never shown.
            String shopId = AppConfig.currentShopId;
            QueryBuilder<SearchFoodBean, Integer> queryBuilder = searchDao.queryBuilder();
            queryBuilder.where()
                    .eq("shopId", shopId);

            // Sorting by searchId descending puts the highest id first. addSearch depends on this
            // ordering to find the tenth entry.
            queryBuilder.orderBy("searchId", false);
            List<SearchFoodBean> searchBeanList = queryBuilder.query();
            if (searchBeanList != null && searchBeanList.size() > 0) {
                return searchBeanList;
            }
        } catch (SQLException e) {
        }
        // Returns null, not an empty list, when the shop has no history or the query fails.
        return null;
    }

    /**
     * count
     */
    public long countSearches() {
        try {
            String shopId = AppConfig.currentShopId;
            QueryBuilder<SearchFoodBean, Integer> queryBuilder = searchDao.queryBuilder();
            queryBuilder.where()
                    .eq("shopId", shopId);
            // Counts by loading the shop's rows and taking the list size, rather than with a SQL
            // count.
            List<SearchFoodBean> searchFoodBeans = queryBuilder.query();
            if (searchFoodBeans != null && searchFoodBeans.size() > 0) {
                return searchFoodBeans.size();
            }
        } catch (SQLException e) {
        }
        return 0;
    }
}
