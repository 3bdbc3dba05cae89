/*
 * Describes one food item being submitted: its id, how many were ordered, and an int marker for
 * whether it is an appended dish. The count is stored as a long, while setFoodNum accepts an int
 * that Java widens on assignment.
 */
package com.fennotix.smartorder.bean;

import com.fennotix.common.base.BaseBean;

public class FoodCommitBean extends BaseBean {

    /**菜品id**/
    private String foodId;

    /**菜品个数**/
    private long foodNum;

    /**是否是加菜菜品**/
    private int isAppendFood;

    public FoodCommitBean() {
    }

    public FoodCommitBean(String foodId, long foodNum, int isAppendFood) {
        this.foodId = foodId;
        this.foodNum = foodNum;
        this.isAppendFood = isAppendFood;
    }

    public String getFoodId() {
        return foodId;
    }

    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }

    public long getFoodNum() {
        return foodNum;
    }

    public void setFoodNum(int foodNum) {
        this.foodNum = foodNum;
    }

    public int getIsAppendFood() {
        return isAppendFood;
    }

    public void setIsAppendFood(int isAppendFood) {
        this.isAppendFood = isAppendFood;
    }

}
