/*
 * Carries out table create, read, update and delete plus area loading for TableView by calling the
 * shop service and forwarding results. loadTable and loadAreas pass data to the view only when it
 * is non-null (and, for areas, non-empty). addTable, updateTable and deleteTable all report back
 * by sending the server message to showMessage. None of these requests shows or hides a loading
 * indicator, and the view is used without a null check.
 */
package com.fennotix.smartorder.table;

import com.fennotix.common.network.subscriber.ToastResultSubscriber;
import com.fennotix.smartorder.api.ShopClient;
import com.fennotix.smartorder.bean.AreaSmartBean;
import com.fennotix.smartorder.bean.TableBean;

import java.util.List;

public class TableManagePresenter extends TableManageContract.TablePresenter {

    public TableManagePresenter(TableManageContract.TableView view) {
        super(view);
    }

    @Override
    public void loadTable(Long tableId) {
        execute(ShopClient.getInstance().getService().getTableDetail(tableId),
                new ToastResultSubscriber<TableBean>() {
                    @Override
                    public void onSuccess(TableBean tableBean, String message, int code) {
                        super.onSuccess(tableBean, message, code);
                        // A null body skips showTable, so the view keeps whatever it showed
                        // before.
                        if (tableBean != null) {
                            view.showTable(tableBean);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    /**
     * addTable needs smartShopId, whereas updateTable identifies the table by tableId and sends no
     * shop id.
     */
    @Override
    public void addTable(String tableName, String areaId, String smartShopId, int seatNum) {
        execute(ShopClient.getInstance().getService().addTable(tableName, areaId, smartShopId, seatNum),
                new ToastResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String data, String message, int code) {
                        super.onSuccess(data, message, code);
                        // The message, not data, is shown; updateTable and deleteTable follow the
                        // same pattern.
                        view.showMessage(message);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    @Override
    public void updateTable(Long tableId, String tableName, String areaId, int seatNum) {
        execute(ShopClient.getInstance().getService().updateTable(tableId, tableName, areaId, seatNum),
                new ToastResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String s, String message, int code) {
                        super.onSuccess(s, message, code);
                        view.showMessage(message);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    @Override
    public void deleteTable(Long tableId) {
        execute(ShopClient.getInstance().getService().deleteTable(tableId),
                new ToastResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String s, String message, int code) {
                        super.onSuccess(s, message, code);
                        // As with add and update, a successful delete only forwards the message;
                        // this presenter reloads nothing.
                        view.showMessage(message);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    @Override
    public void loadAreas(String smartShopId) {
        execute(ShopClient.getInstance().getService().getAreaList(smartShopId),
                new ToastResultSubscriber<List<AreaSmartBean>>() {
                    @Override
                    public void onSuccess(List<AreaSmartBean> listResult, String message, int code) {
                        super.onSuccess(listResult, message, code);
                        // An empty list is dropped just like null, so showAreas never receives an
                        // empty list from this presenter.
                        if (listResult != null && listResult.size() > 0) {
                            view.showAreas(listResult);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

}
