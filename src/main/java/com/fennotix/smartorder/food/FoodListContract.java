/*
 * Declares the MVP pair for a searchable food list. The presenter loads a page filtered by name
 * and type and moves foods to another type. The view receives each page with its requested
 * position, or a failure signal.
 */
package com.fennotix.smartorder.food;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.common.base.BaseView;
import com.fennotix.smartorder.bean.FoodBean;

import java.util.List;

/**
 * 商品列表
 */
public interface FoodListContract {

    interface FoodListView extends BaseView {

        void showFoods(List<FoodBean> foods, int position);

        void onLoadFailed();

    }

    abstract class FoodListPresenter extends BasePresenter<FoodListView> {

        FoodListPresenter(FoodListView view) {
            super(view);
        }

        public abstract void loadFoodPage(String likeFoodName, String foodType, int pageSize, int currentPage, int position);

        public abstract void moveFoods(String foodIds, String typeId);

    }

}
