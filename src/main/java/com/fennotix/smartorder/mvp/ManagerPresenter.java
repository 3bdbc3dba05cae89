/*
 * A presenter with no behaviour of its own: it only passes the view to BasePresenter's
 * constructor.
 */
package com.fennotix.smartorder.mvp;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.common.base.BaseView;

/**
 * Presenter type of the management tab (its tiles only open screens; it makes no calls).
 */
public class ManagerPresenter extends BasePresenter<BaseView> {

    public ManagerPresenter(BaseView view) {
        super(view);
    }
}
