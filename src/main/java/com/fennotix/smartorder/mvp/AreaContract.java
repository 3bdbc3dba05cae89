/*
 * Declares the MVP pair for region and business-area lookup. The presenter loads the areas under a
 * parent id, and the view receives them as a list of AreaSmartBean.
 */
package com.fennotix.smartorder.mvp;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.common.base.BaseView;
import com.fennotix.smartorder.bean.AreaSmartBean;

import java.util.List;

/**
 * 地区、商圈Presenter
 */
public interface AreaContract {

    interface AreaView extends BaseView{

        void showAreas(List<AreaSmartBean> areas);

    }

    abstract class AreaPresenter extends BasePresenter<AreaView> {

        AreaPresenter(AreaView view){
            super(view);
        }

        public abstract void loadAreas(String parentId);

    }

}
