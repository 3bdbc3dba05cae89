/*
 * Wraps the ORMLite DAO for FoodBean rows supplied by ShopDbHelper, with inserts, updates, deletes
 * and queries that read or reset each row's selectCount and totalCount. The DAO is fetched once in
 * the constructor, and getInstance shares one FoodDao. Each method catches SQLException and falls
 * back to doing nothing, 0, null, false or BigDecimal.ZERO. Callers therefore cannot tell a
 * database error from an empty result. The queries allow one foodId to appear in several rows with
 * different typeId values. That is why some methods sum across rows while others narrow by both
 * ids.
 */
package com.fennotix.smartorder.database;

import android.content.Context;

import com.fennotix.common.application.RootApplication;
import com.fennotix.common.utils.LogUtils;
import com.fennotix.smartorder.bean.FoodBean;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

/**
 * 菜品表的增删改查
 */
public class FoodDao {

    private Context context;
    private Dao<FoodBean, Integer> foodDao = null;
    private static FoodDao instance;

    public FoodDao(Context context) {
        this.context = context;
        ShopDbHelper mDBHelper = ShopDbHelper.getInstance(context);
        try {
            foodDao = mDBHelper.getFoodDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The first call builds the instance with its Context; later calls return that same instance
     * and ignore the Context they pass.
     */
    public static FoodDao getInstance(Context context) {
        if (instance == null) {
            instance = new FoodDao(context);
        }
        return instance;
    }


    /**
     * 新增一条记录
     */
    public void addFood(FoodBean mBean) {
        try {
            // ORMLite's createIfNotExists looks the bean up by its id and inserts only when no row
            // has it, so an existing id leaves the stored row unchanged.
            foodDao.createIfNotExists(mBean);
            // Logs the table's row count after the insert under tag "test". The count is a second
            // query, run through the shared instance.
            LogUtils.log("test", "add" + getInstance(RootApplication.getAppContext()).countFoods());
        } catch (SQLException e) {

        }
    }

    public void addFoods(List<FoodBean> mBeans) {
        // The try wraps the whole loop, so the first SQLException stops the remaining beans from
        // being inserted. Null or empty input inserts nothing.
        try {
            if (mBeans != null && mBeans.size() > 0) {
                for (FoodBean mBean : mBeans) {
                    foodDao.createIfNotExists(mBean);
                }
            }
        } catch (SQLException e) {

        }
    }

    /**
     * update a record
     */
    public void createOrUpdateFood(FoodBean mBean) {
        try {
            // createOrUpdate inserts when no row has this bean's id and otherwise overwrites that
            // row with the bean's fields.
            foodDao.createOrUpdate(mBean);
        } catch (SQLException e) {

        }
    }

    /**
     * 修改一条记录的某个字段:可用update方法
     */
    public void updateFood(FoodBean mBean) {
        try {
            foodDao.update(mBean);
        } catch (SQLException e) {

        }

    }


    public void deleteFoodById(int deletId) {
        try {
            foodDao.deleteById(deletId);
        } catch (SQLException e) {

        }

    }

    public void deleteFood(FoodBean mBean) {
        try {
            foodDao.delete(mBean);
        } catch (SQLException e) {

        }

    }

    public void deleteAllFoods() {
        try {
            // Loads every row and then deletes that collection. Any exception thrown on the way is
            // swallowed.
            foodDao.delete(queryAllFoods());
        } catch (Exception e) {

        }
    }


    /**
     * 查询所有的记录
     */
    public List<FoodBean> queryAllFoods() {
        try {
            return foodDao.queryForAll();
        } catch (SQLException e) {
            // Returns null rather than an empty list when the query fails.
            return null;
        }
    }

    /**
     * count
     */
    public long countFoods() {
        try {
            return foodDao.countOf();
        } catch (SQLException e) {
            return 0;
        }
    }

    /**
     * 菜品id，求某一个菜的总选中量
     */
    public int sumSelectCountByFoodId(String deletId) {
        // Sums selectCount over every row with this foodId, across all types. For example, rows
        // with counts 2 and 1 under two typeIds give 3; no match or an error gives 0.
        int selectCount = 0;
        try {
            QueryBuilder<FoodBean, Integer> queryBuilder = foodDao.queryBuilder();
            queryBuilder.where()
                    .eq("foodId", deletId);

            List<FoodBean> foodBeans = queryBuilder.query();
            if (foodBeans != null && foodBeans.size() > 0) {
                Iterator<FoodBean> iterator = foodBeans.iterator();
                while (iterator.hasNext()) {
                    selectCount += iterator.next().getSelectCount();
                }
            }
        } catch (SQLException e) {

        }
        return selectCount;
    }

    /**
     * 菜品typeId，求某一个二级分类的总选中量
     */
    public int sumSelectCountByTypeId(String typeId) {
        int selectCount = 0;
        try {
            QueryBuilder<FoodBean, Integer> queryBuilder = foodDao.queryBuilder();
            queryBuilder.where()
                    .eq("typeId", typeId);
            List<FoodBean> foodBeans = queryBuilder.query();
            if (foodBeans != null && foodBeans.size() > 0) {
                Iterator<FoodBean> iterator = foodBeans.iterator();
                while (iterator.hasNext()) {
                    selectCount += iterator.next().getSelectCount();
                }
            }
        } catch (SQLException e) {

        }
        return selectCount;
    }

    /**
     * 求所有菜品的总选中量
     */
    public int sumSelectedCount() {
        int selectCount = 0;
        try {
            QueryBuilder<FoodBean, Integer> queryBuilder = foodDao.queryBuilder();
            queryBuilder.where()
                    .gt("selectCount", 0);

            List<FoodBean> foodBeans = queryBuilder.query();
            if (foodBeans != null && foodBeans.size() > 0) {
                Iterator<FoodBean> iterator = foodBeans.iterator();
                while (iterator.hasNext()) {
                    selectCount += iterator.next().getSelectCount();
                }
            }
        } catch (SQLException e) {

        }
        return selectCount;
    }


    /**
     * 菜品id和分类id，求某一个菜品的选中量
     */
    public int getSelectCountByFoodAndType(String foodId, String typeId) {
        int selectCount = 0;
        try {
            QueryBuilder<FoodBean, Integer> queryBuilder = foodDao.queryBuilder();
            queryBuilder.where()
                    .eq("foodId", foodId)
                    .and()
                    .eq("typeId", typeId);
            // queryForFirst reads only the first row matching both ids. The result stays 0 when
            // none match.
            FoodBean food = queryBuilder.queryForFirst();
            if (food != null) {
                selectCount = food.getSelectCount();
            }
        } catch (SQLException e) {

        }
        return selectCount;
    }

    /**
     * 求所有菜品的总价和
     */
    public BigDecimal totalSelectedPrice() {
        BigDecimal foodPrice = BigDecimal.ZERO;
        try {
            QueryBuilder<FoodBean, Integer> queryBuilder = foodDao.queryBuilder();
            queryBuilder.where()
                    .gt("selectCount", 0);

            List<FoodBean> foodBeans = queryBuilder.query();
            if (foodBeans != null && foodBeans.size() > 0) {
                for (FoodBean food : foodBeans) {
                    // Each row adds price × selectCount. For example, 12.50 × 2 plus 3.00 × 1
                    // gives 28.00. BigDecimal keeps the decimal digits exact.
                    foodPrice = foodPrice.add(food.getFoodPrice().multiply(new BigDecimal(food.getSelectCount())));
                }
            }
        } catch (SQLException e) {

        }
        return foodPrice;
    }

    /**
     * 根据菜品id，获取菜品
     */
    public List<FoodBean> findFoodsById(String foodId) {
        List<FoodBean> selectedFoods = null;
        try {
            QueryBuilder<FoodBean, Integer> queryBuilder = foodDao.queryBuilder();
            queryBuilder.where()
                    .eq("foodId", foodId);
            List<FoodBean> foodBeans = queryBuilder.query();
            if (foodBeans != null && foodBeans.size() > 0) {
                // Stays null when nothing matches, so callers must check for null rather than for
                // an empty list.
                selectedFoods = foodBeans;
            }
        } catch (SQLException e) {

        }
        return selectedFoods;
    }

    /**
     * 根据菜品id，设置总数量
     */
    public void setTotalCountByFoodId(String foodId, int totalCount) {
        try {
            QueryBuilder<FoodBean, Integer> queryBuilder = foodDao.queryBuilder();
            queryBuilder.where()
                    .eq("foodId", foodId);
            List<FoodBean> foodBeans = queryBuilder.query();
            if (foodBeans != null && foodBeans.size() > 0) {
                for (FoodBean food : foodBeans) {
                    // Each matching row is written back one at a time through updateFood, which
                    // swallows its own errors, so one failed row does not stop the rest.
                    food.setTotalCount(totalCount);
                    updateFood(food);
                }
            }
        } catch (SQLException e) {

        }
    }

    /**
     * 根据菜品id，获取选中的菜品
     */
    public FoodBean findSelectedFoodById(String foodId) {
        FoodBean food = null;
        try {
            QueryBuilder<FoodBean, Integer> queryBuilder = foodDao.queryBuilder();
            queryBuilder.where()
                    .eq("foodId", foodId)
                    .and()
                    .gt("selectCount", 0);
            // Returns null when no row for this foodId has a selectCount above 0, and also on
            // error.
            food = queryBuilder.queryForFirst();
        } catch (SQLException e) {

        }
        return food;
    }


    /**
     * 根据菜品id和分类id，判断菜品是否存在
     */
    public boolean existsByFoodAndType(String foodId, String typeId) {
        try {
            QueryBuilder<FoodBean, Integer> queryBuilder = foodDao.queryBuilder();
            queryBuilder.where()
                    .eq("foodId", foodId)
                    .and()
                    .eq("typeId", typeId);

            // True as soon as at least one row matches. False covers both no match and a failed
            // query.
            List<FoodBean> foodBeans = queryBuilder.query();
            if (foodBeans != null && foodBeans.size() > 0) {
                return true;
            }
        } catch (SQLException e) {
        }
        return false;
    }

    /**
     * 根据菜品id，判断菜品是否存在
     */
    public boolean existsByFoodId(String foodId) {
        try {
            QueryBuilder<FoodBean, Integer> queryBuilder = foodDao.queryBuilder();
            queryBuilder.where()
                    .eq("foodId", foodId);

            List<FoodBean> foodBeans = queryBuilder.query();
            if (foodBeans != null && foodBeans.size() > 0) {
                return true;
            }
        } catch (SQLException e) {
        }
        return false;
    }


    /**
     * 根据菜品id,和分类id，获取某一个菜品
     */
    public FoodBean findFoodByFoodAndType(String foodId, String typeId) {
        FoodBean food = null;
        try {
            QueryBuilder<FoodBean, Integer> queryBuilder = foodDao.queryBuilder();
            queryBuilder.where()
                    .eq("foodId", foodId)
                    .and()
                    .eq("typeId", typeId);
            food = queryBuilder.queryForFirst();
        } catch (SQLException e) {
        }
        return food;
    }

    /**
     * 重置所有选中数量为0
     */
    public void resetSelection() {
        try {
            QueryBuilder<FoodBean, Integer> queryBuilder = foodDao.queryBuilder();
            // Only rows with a non-zero totalCount or selectCount need to be reset.
            queryBuilder.where()
                    .gt("totalCount", 0)
                    .or()
                    .gt("selectCount", 0);
            List<FoodBean> foodBeans = queryBuilder.query();
            if (foodBeans != null && foodBeans.size() > 0) {
                for (FoodBean food : foodBeans) {
                    // Both counts are zeroed even when only one of them was positive.
                    food.setSelectCount(0);
                    food.setTotalCount(0);
                    updateFood(food);
                }
            }
        } catch (SQLException e) {

        }
    }
}
