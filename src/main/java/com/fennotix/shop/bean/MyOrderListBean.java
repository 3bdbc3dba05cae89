/*
 * Response for one page of the order list: a summary for the whole range plus the rows of this
 * page. Both are nested static types, and their values are set from outside this class.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

import java.util.List;

/**
 * One page of the shop's orders for a range and type, with the income and count of the whole
 * range.
 */
public class MyOrderListBean extends BaseBean {
    /**
     * orderMoney covers the whole range, not just this page, so its count can exceed the size of
     * orderList. For example, a range of 45 orders shown 20 per page still reports 45 on every
     * page.
     */
    private OrderMoney orderMoney;
    /**
     * Nothing in this class replaces a null list with an empty one, so callers check for null
     * before iterating.
     */
    private List<OrderList> orderList;

    public OrderMoney getOrderMoney() {
        return orderMoney;
    }

    public List<OrderList> getOrderList() {
        return orderList;
    }

    /**
     * Order income and number of orders of the range.
     */
    public static class OrderMoney extends BaseBean {
        private String shopOrderMoney;
        /**
         * orderCount is a String, so it must be parsed before it can be compared with a list size.
         */
        private String orderCount;

        public String getShopOrderMoney() {
            return shopOrderMoney;
        }

        public String getOrderCount() {
            return orderCount;
        }
    }

    /**
     * One row: isFirstOrder is 1 for the buyer's first order at the shop.
     */
    public static class OrderList extends BaseBean {
        private String orderId;
        private String orderType;
        private String orderTypeName;
        private String userName;
        private String discountedMoney;
        private String discountName;
        private String regTime;
        /**
         * isFirstOrder is an int, unlike the String fields around it, so test it with == 1.
         */
        private int isFirstOrder;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getOrderTypeName() {
            return orderTypeName;
        }

        public String getUserName() {
            return userName;
        }

        public String getDiscountedMoney() {
            return discountedMoney;
        }

        public String getDiscountName() {
            return discountName;
        }

        public String getRegTime() {
            return regTime;
        }

        public int getIsFirstOrder() {
            return isFirstOrder;
        }
    }
}
