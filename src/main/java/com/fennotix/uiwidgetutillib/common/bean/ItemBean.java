/*
 * Holds one dialog choice. Type and name are fixed once it is built; the select flag is the only
 * mutable part, and it is what the item adapters draw and toggle.
 */
package com.fennotix.uiwidgetutillib.common.bean;

import com.fennotix.common.base.BaseBean;

/**
 * A choice of the select dialogs: its key (type), the name shown and whether it is ticked.
 */
public class ItemBean extends BaseBean {
    private String type;
    private String name;
    private boolean select;

    public ItemBean() {
    }

    public ItemBean(String type, String name, boolean select) {
        this.type = type;
        this.name = name;
        this.select = select;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
