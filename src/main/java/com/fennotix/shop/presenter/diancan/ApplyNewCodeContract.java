/*
 * Defines the view and presenter for the LanHai application screen: loading initial info or
 * existing detail, uploading pictures one at a time, and submitting the form.
 */
package com.fennotix.shop.presenter.diancan;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.common.base.BaseView;
import com.fennotix.shop.bean.ApplyNewCodeBean;

import java.util.Map;

public interface ApplyNewCodeContract {

    interface View2 extends BaseView {

        void showApplyInfo(ApplyNewCodeBean bean);

        /**
         * index echoes the value passed to uploadPic, so the view knows which picture slot the
         * uploaded result belongs to.
         */
        void onPicUploaded(String result, int index);

        void onApplySubmitted();
    }

    abstract class Presenter extends BasePresenter<View2> {

        Presenter(View2 view) {
            super(view);
        }

        public abstract void loadInitialInfo();

        public abstract void loadApplyDetail();

        public abstract void commitApply(Map<String, String> map);

        public abstract void uploadPic(String slPath, int index);
    }
}
