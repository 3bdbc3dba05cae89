/*
 * Declares the ordering screen's contract: a presenter that loads menus and per-type foods and
 * submits new or follow-up orders, and a view that receives menus, types, foods, a commit result,
 * errors and a refresh request.
 */
package com.fennotix.smartorder.menu;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.common.base.BaseView;
import com.fennotix.smartorder.bean.CommitBean;
import com.fennotix.smartorder.bean.CommitContinueBean;
import com.fennotix.smartorder.bean.FoodBean;
import com.fennotix.smartorder.bean.MenuBean;
import com.fennotix.smartorder.bean.TypeBean;

import java.util.List;

public interface MenuContract {

    abstract class MenuPresenter extends BasePresenter<MenuView2> {
        MenuPresenter(MenuView2 view) {
            super(view);
        }

        public abstract void loadMenus(String shopId);

        public abstract void loadFoods(String shopId, String typeId);

        public abstract void commitOrder(CommitBean commitBean);

        public abstract void commitContinue(CommitContinueBean commitContinueBean);
    }

    interface MenuView2 extends BaseView {
        void showMenus(List<MenuBean> menus);

        void showTypes(List<TypeBean> types);

        void showFoods(List<FoodBean> foods);

        void showCommitResult(String line);

        void showError(String msg);

        /**
         * The menu presenter calls this after a follow-up order is accepted.
         */
        void refreshOrder();
    }
}
