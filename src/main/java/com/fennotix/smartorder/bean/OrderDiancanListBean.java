/*
 * Read-only row of the order list: first trade number, table, status name and creation time, all
 * strings left as received.
 */
package com.fennotix.smartorder.bean;

import com.fennotix.common.base.BaseBean;

/**
 * 点单订单列表的一行.
 */
public class OrderDiancanListBean extends BaseBean {

    private String tradeFirstNo;
    private String tableNo;
    private String statusName;
    private String gmtCreate;

    public String getTradeFirstNo() {
        return tradeFirstNo;
    }

    public String getTableNo() {
        return tableNo;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }
}
