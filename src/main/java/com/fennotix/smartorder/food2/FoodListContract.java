/*
 * Pairs a food list view with its presenter, which loads name-filtered pages of foods, deletes
 * foods and moves them on or off sale, reporting back through the View2 callbacks.
 */
package com.fennotix.smartorder.food2;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.common.base.BaseView;
import com.fennotix.smartorder.bean.FoodBean;

import java.util.List;

public interface FoodListContract {

    interface View2 extends BaseView {

        /**
         * status is the value given to loadFoods, passed back unchanged.
         */
        void showFoods(List<FoodBean> listResult, int status);

        void onStatusChanged(int position, int status);

        void onLoadFailed();
    }

    abstract class Presenter extends BasePresenter<View2> {

        Presenter(View2 view) {
            super(view);
        }

        public abstract void loadFoods(String foodName, int pageSize, int currentPage, int status);

        public abstract void deleteFood(String foodId);

        public abstract void putOnSale(String foodId, int position);

        public abstract void takeOffSale(String foodId, int position);

    }
}
