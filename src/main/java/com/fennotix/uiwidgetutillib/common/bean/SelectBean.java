/*
 * Holds one filter-menu entry whose filled fields depend on the constructor. (name, type) starts
 * unchosen, and (name, type, select) sets the flag. (name, capitalType, tradeType) leaves type
 * null.
 */
package com.fennotix.uiwidgetutillib.common.bean;

import com.fennotix.common.base.BaseBean;

/**
 * An entry of the filter menus: name, key (type) and whether it is chosen; the bill menu keeps a
 * capital type and a trade type instead.
 */
public class SelectBean extends BaseBean {
    private String name;
    private String type;
    private boolean select;
    private String capitalType;
    private String tradeType;

    public SelectBean(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public SelectBean(String name, String type, boolean select) {
        this.name = name;
        this.type = type;
        this.select = select;
    }

    /**
     * Java picks between this and the boolean constructor by the third argument's type: a String
     * third argument lands here.
     */
    public SelectBean(String name, String capitalType, String tradeType) {
        this.name = name;
        this.capitalType = capitalType;
        this.tradeType = tradeType;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * The only setter; the menu adapters redraw from this flag.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getCapitalType() {
        return capitalType;
    }

    public String getTradeType() {
        return tradeType;
    }
}
