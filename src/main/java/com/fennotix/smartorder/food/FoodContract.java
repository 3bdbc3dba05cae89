/*
 * Declares the MVP pair for the paged food list of one type. The presenter loads a page and
 * removes foods or a type. The view receives a page together with the position it was requested
 * for, a message string, or a failure signal.
 */
package com.fennotix.smartorder.food;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.common.base.BaseView;
import com.fennotix.smartorder.bean.FoodBean;

import java.util.List;

/**
 * 商品列表
 */
public interface FoodContract {

    interface FoodView extends BaseView {

        void showFoods(List<FoodBean> foods, int position);

        void showMessage(String message);

        void onLoadFailed();

    }

    abstract class FoodPresenter extends BasePresenter<FoodView> {

        FoodPresenter(FoodView view) {
            super(view);
        }

        public abstract void loadFoodPage(String typeId, int pageSize, int currentPage, int position);

        public abstract void removeFood(String foodId, String typeId);

        public abstract void removeType(String typeId);

    }

}
