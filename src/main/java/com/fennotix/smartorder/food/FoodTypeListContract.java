/*
 * Declares the MVP pair for a shop's category list. The presenter loads the types and deletes one
 * by id, and the view receives the list or a message string.
 */
package com.fennotix.smartorder.food;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.common.base.BaseView;
import com.fennotix.smartorder.bean.FoodTypeBean;

import java.util.List;

/**
 * 商品类别列表
 */
public interface FoodTypeListContract {

    interface FoodTypeListView extends BaseView {

        void showTypes(List<FoodTypeBean> types);

        void showMessage(String message);

    }

    abstract class FoodTypeListPresenter extends BasePresenter<FoodTypeListView> {

        FoodTypeListPresenter(FoodTypeListView view) {
            super(view);
        }

        public abstract void loadTypes();

        public abstract void deleteType(String typeId);

    }

}
