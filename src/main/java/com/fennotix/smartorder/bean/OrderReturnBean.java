/*
 * Holds the sub-orders of a table's order for returning dishes; each nested subOrderBean carries
 * its own trade number, status code and text, and food lines, all read-only.
 */
package com.fennotix.smartorder.bean;

import com.fennotix.common.base.BaseBean;

import java.util.List;

/**
 * 退菜: the sub-orders of a table's order, each with its foods.
 */
public class OrderReturnBean extends BaseBean {

    private List<subOrderBean> subTradeDetails;

    public List<subOrderBean> getSubTradeDetails() {
        return subTradeDetails;
    }

    /**
     * Static, so its instances hold no reference to an outer OrderReturnBean and can be built on
     * their own.
     */
    public static class subOrderBean extends BaseBean {
        private String tradeNo;
        private int tradeStatus;
        private String tradeStatusDetail;
        private List<OrderFoodBean> tradeFoodShows;

        public String getTradeNo() {
            return tradeNo;
        }

        public int getTradeStatus() {
            return tradeStatus;
        }

        public String getTradeStatusDetail() {
            return tradeStatusDetail;
        }

        public List<OrderFoodBean> getTradeFoodShows() {
            return tradeFoodShows;
        }
    }
}
