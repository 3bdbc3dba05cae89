/*
 * Pairs a food editing view with its presenter, which loads one food and the shop's food types,
 * uploads pictures, and adds or updates a food from a parameter map.
 */
package com.fennotix.smartorder.food2;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.common.base.BaseView;
import com.fennotix.smartorder.bean.FoodBean;
import com.fennotix.smartorder.bean.FoodTypeBean;
import com.fennotix.uiwidgetutillib.photopick.ImageInfo;

import java.util.List;
import java.util.Map;

public interface FoodManageContract {

    interface View2 extends BaseView {

        void showFood(FoodBean foodBean);

        void showFoodTypes(List<FoodTypeBean> foodTypeBeans);

        /**
         * urls is the non-empty data string returned by the upload endpoint, passed on as one
         * string.
         */
        void onPicsUploaded(String urls);
    }

    abstract class Presenter extends BasePresenter<View2> {

        Presenter(View2 view) {
            super(view);
        }

        public abstract void loadFood(String foodId);

        public abstract void uploadPics(List<ImageInfo> images);

        public abstract void addFood(Map<String, String> params);

        public abstract void updateFood(Map<String, String> params);

        public abstract void loadFoodTypes();

    }
}
