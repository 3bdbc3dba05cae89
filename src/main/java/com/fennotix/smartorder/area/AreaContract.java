/*
 * Pairs the area screen's presenter with its view: the presenter declares requests for areas, a
 * table count, a table release and a login, and the view receives the area list, a count, a
 * success signal and the logged-in user.
 */
package com.fennotix.smartorder.area;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.common.base.BaseView;
import com.fennotix.smartorder.bean.AreaTableBean;
import com.fennotix.uiwidgetutillib.common.bean.LogUserBean;

import java.util.List;

public interface AreaContract {

    abstract class AreaPresenter extends BasePresenter<AreaView> {
        /**
         * The constructor is package-private, so only subclasses in this package, such as the
         * implementation, can create a presenter bound to a view.
         */
        AreaPresenter(AreaView view) {
            super(view);
        }

        public abstract void loadAreas(String shopId);

        public abstract void loadCount(String shopId, String areaId);

        public abstract void checkStatus(String shopId, String orderId);

        public abstract void login(String username, String password);

    }

    interface AreaView extends BaseView {
        void showAreas(List<AreaTableBean> areas);

        void showCount(int count);

        void showSuccess();

        void showUser(LogUserBean user);
    }
}
