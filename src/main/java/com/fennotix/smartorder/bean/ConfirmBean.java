/*
 * Carries the first trade number together with a list of sub trade numbers, as a plain holder with
 * getters and setters. The constructor and setter store the given list reference as is, without
 * copying it.
 */
package com.fennotix.smartorder.bean;

import com.fennotix.common.base.BaseBean;

import java.util.List;

public class ConfirmBean extends BaseBean {

    /**第一个tradeNo**/
    private String firstTradeNo;

    /**子流水**/
    private List<String> subTradeNos;

    public ConfirmBean() {
    }

    public ConfirmBean(String firstTradeNo, List<String> subTradeNos) {
        this.firstTradeNo = firstTradeNo;
        this.subTradeNos = subTradeNos;
    }

    public String getFirstTradeNo() {
        return firstTradeNo;
    }

    public void setFirstTradeNo(String firstTradeNo) {
        this.firstTradeNo = firstTradeNo;
    }

    public List<String> getSubTradeNos() {
        return subTradeNos;
    }

    public void setSubTradeNos(List<String> subTradeNos) {
        this.subTradeNos = subTradeNos;
    }
}
