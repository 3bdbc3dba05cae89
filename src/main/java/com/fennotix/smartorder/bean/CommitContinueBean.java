/*
 * Carries the first trade number and the list of FoodCommitBean items to add to that trade, as a
 * plain holder with getters and setters. The constructor and setter keep the caller's list
 * reference rather than copying it.
 */
package com.fennotix.smartorder.bean;

import com.fennotix.common.base.BaseBean;

import java.util.List;

public class CommitContinueBean extends BaseBean {

    /**第一个tradeNo**/
    private String firstTradeNo;
    /**添加菜品集合**/
    private List<FoodCommitBean> addFoodNums;

    public CommitContinueBean() {
    }

    public CommitContinueBean(String firstTradeNo, List<FoodCommitBean> addFoodNums) {
        this.firstTradeNo = firstTradeNo;
        this.addFoodNums = addFoodNums;
    }

    public String getFirstTradeNo() {
        return firstTradeNo;
    }

    public void setFirstTradeNo(String firstTradeNo) {
        this.firstTradeNo = firstTradeNo;
    }

    public List<FoodCommitBean> getAddFoodNums() {
        return addFoodNums;
    }

    public void setAddFoodNums(List<FoodCommitBean> addFoodNums) {
        this.addFoodNums = addFoodNums;
    }

}
