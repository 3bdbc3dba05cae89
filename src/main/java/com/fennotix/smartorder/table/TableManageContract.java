/*
 * Declares two view/presenter pairs for table management. TablePresenter loads, adds, updates and
 * deletes single tables and loads a smart shop's areas for a TableView; AreaPresenter loads an
 * area's tables for an AreaView.
 */
package com.fennotix.smartorder.table;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.common.base.BaseView;
import com.fennotix.smartorder.bean.AreaSmartBean;
import com.fennotix.smartorder.bean.AreaTableBean;
import com.fennotix.smartorder.bean.TableBean;

import java.util.List;

public interface TableManageContract {

    interface TableView extends BaseView {
        void showTable(TableBean table);

        void showAreas(List<AreaSmartBean> areas);

        /**
         * TableManagePresenter uses this to pass on the server message after an add, update or
         * delete.
         */
        void showMessage(String message);
    }

    interface AreaView extends BaseView {
        void showAreaTables(List<AreaTableBean> areaTables);
    }

    abstract class TablePresenter extends BasePresenter<TableView> {

        TablePresenter(TableView view) {
            super(view);
        }

        //加载餐桌
        public abstract void loadTable(Long tableId);

        //新建餐桌
        public abstract void addTable(String tableName, String areaId, String smartShopId, int seatNum);

        //更新餐桌
        public abstract void updateTable(Long tableId, String tableName, String areaId, int seatNum);

        //根据智慧门店id返回所有板块
        public abstract void loadAreas(String smartShopId);

        //删除餐桌
        public abstract void deleteTable(Long tableId);

    }

    abstract class AreaPresenter extends BasePresenter<AreaView> {

        AreaPresenter(AreaView view) {
            super(view);
        }

        /**
         * AreaListPresenter forwards this value to getTableList as areaId.
         */
        public abstract void loadAreaTables(String shopId);

    }
}
