/*
 * Holds one food category; the id and name can be set here, while the food count and removal flag
 * keep whatever was filled from outside, 0 by default.
 */
package com.fennotix.smartorder.bean;

import com.fennotix.common.base.BaseBean;

/**
 * 菜品分类: id, name, how many foods it holds, and whether it may be removed (0 no).
 */
public class FoodTypeBean extends BaseBean {

    private String typeId;
    private String typeName;
    private int foodNum;
    /**
     * An int rather than a boolean, so checks compare it with 0; a missing value also reads as 0.
     */
    private int isRemove;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getFoodNum() {
        return foodNum;
    }

    public int getIsRemove() {
        return isRemove;
    }
}
