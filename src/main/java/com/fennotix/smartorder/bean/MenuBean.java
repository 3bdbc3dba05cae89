/*
 * One menu category with its foods; typeSelect is the only writable field, so the cart badge can
 * be recounted locally while the rest stays as received.
 */
package com.fennotix.smartorder.bean;

import com.fennotix.common.base.BaseBean;

import java.util.List;

/**
 * 点单菜单的一个分类 with its foods; typeSelect is the number of its foods now in the cart (badge).
 */
public class MenuBean extends BaseBean {

    private String typeId;
    private String typeName;
    private int typeSelect;
    private List<FoodBean> foodList;

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getTypeSelect() {
        return typeSelect;
    }

    /**
     * Not derived from foodList; whoever changes cart counts has to set it again, or the badge
     * goes stale.
     */
    public void setTypeSelect(int typeSelect) {
        this.typeSelect = typeSelect;
    }

    public List<FoodBean> getFoodList() {
        return foodList;
    }
}
