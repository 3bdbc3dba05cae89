/*
 * Declares the MVP pair for food categories. The presenter loads the type list, adds a type by
 * name, renames one by id, and has a reset hook. The view receives the list or a message string.
 */
package com.fennotix.smartorder.food;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.common.base.BaseView;
import com.fennotix.smartorder.bean.FoodTypeBean;

import java.util.List;

/**
 * 商品分类Presenter
 */
public interface FoodTypeContract {

    interface FoodTypeView extends BaseView {

        void showTypes(List<FoodTypeBean> types);

        void showMessage(String message);

    }

    abstract class FoodTypePresenter extends BasePresenter<FoodTypeView> {

        FoodTypePresenter(FoodTypeView view) {
            super(view);
        }

        public abstract void loadTypes();

        public abstract void addType(String typeName);

        public abstract void updateType(String typeName, String typeId);

        public abstract void reset();

    }

}
