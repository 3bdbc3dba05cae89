/*
 * Declares the MVP pairs for area management. A list screen shows AreaSmartBean items and deletes
 * one by id. An item screen removes, renames or adds an area. Each presenter is bound to its view
 * through the BasePresenter constructor, and each view gets results back as message strings.
 */
package com.fennotix.smartorder.area.shop;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.common.base.BaseView;
import com.fennotix.smartorder.bean.AreaSmartBean;

import java.util.List;

/**
 * 商圈管理Presenter
 */
public interface ShopContract {

    interface ShopListView extends BaseView {

        void showItems(List<AreaSmartBean> items);

        void showMessage(String message);

    }

    abstract class ShopListPresenter extends BasePresenter<ShopListView> {

        ShopListPresenter(ShopListView view) {
            super(view);
        }

        /**
         * The implementation passes gid unchanged to the area list request.
         */
        public abstract void loadItems(String gid);

        /**
         * Sends a delete request for the area itemId.
         */
        public abstract void deleteArea(long itemId);

    }

    interface ShopItemView extends BaseView {

        void showMessage(String message);

    }

    abstract class ShopItemPresenter extends BasePresenter<ShopItemView> {

        ShopItemPresenter(ShopItemView view) {
            super(view);
        }

        public abstract void removeItem(long shopId);

        public abstract void renameItem(long id, String newName);

        public abstract void addItem(String itemName, String parentId);

    }

}
