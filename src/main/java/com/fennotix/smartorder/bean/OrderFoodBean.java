/*
 * Holds one food line of an order: trade and sub-order identifiers, trade status, food id, name,
 * count and prices kept as BigDecimal. Besides plain getters and setters, it builds display text
 * for prices. That text prefixes the amount with "¥" and shrinks only that symbol, leaving the
 * digits at the view's own text size.
 */
package com.fennotix.smartorder.bean;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import com.fennotix.common.base.BaseBean;
import com.fennotix.uiwidgetutillib.utils.UiUtils;

import java.math.BigDecimal;

/**
 * 订单菜品bean
 */
public class OrderFoodBean extends BaseBean {

    private String tradeNo;
    private int isAppendFood;
    private String foodId;
    private String foodName;
    private int foodNum;
    private BigDecimal foodPrice;
    private BigDecimal foodTotalPrice;
    private int tradeStatus;
    private String tradeStatusDetail;
    private String suborder;

    public OrderFoodBean() {
    }

    /**
     * Sets only the food fields; trade number, trade status, status detail, sub-order and append
     * marker stay at their defaults (null or 0) until their setters are called.
     */
    public OrderFoodBean(String foodId, String foodName, BigDecimal foodPrice, BigDecimal foodTotalPrice, int foodNum) {
        this.foodId = foodId;
        this.foodName = foodName;
        this.foodPrice = foodPrice;
        this.foodTotalPrice = foodTotalPrice;
        this.foodNum = foodNum;
    }

    public String getSuborder() {
        return suborder;
    }

    public void setSuborder(String suborder) {
        this.suborder = suborder;
    }

    public int getIsAppendFood() {
        return isAppendFood;
    }

    public void setIsAppendFood(int isAppendFood) {
        this.isAppendFood = isAppendFood;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public int getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(int tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public String getTradeStatusDetail() {
        return tradeStatusDetail;
    }

    public void setTradeStatusDetail(String tradeStatusDetail) {
        this.tradeStatusDetail = tradeStatusDetail;
    }

    public String getFoodId() {
        return foodId;
    }

    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public BigDecimal getFoodPrice() {
        return foodPrice;
    }

    public void setFoodPrice(BigDecimal foodPrice) {
        this.foodPrice = foodPrice;
    }

    public BigDecimal getFoodTotalPrice() {
        return foodTotalPrice;
    }

    public void setFoodTotalPrice(BigDecimal foodTotalPrice) {
        this.foodTotalPrice = foodTotalPrice;
    }

    public int getFoodNum() {
        return foodNum;
    }

    public void setFoodNum(int foodNum) {
        this.foodNum = foodNum;
    }

    /**
     * 设置价格格式
     */
    public SpannableString getStrTotalPrice(Context context) {
        // String.valueOf on a BigDecimal uses its toString, so a total of 25.50 becomes "¥25.50".
        // A null total becomes "¥null".
        SpannableString strPrice = new SpannableString("¥" + String.valueOf(this.getFoodTotalPrice()));
        // The span runs from index 0 to 1, covering just the "¥" character. UiUtils.spToPx turns
        // 11sp into a size that AbsoluteSizeSpan reads as pixels. SPAN_INCLUSIVE_INCLUSIVE means
        // text later inserted at either edge of the symbol takes the same size.
        strPrice.setSpan(new AbsoluteSizeSpan(UiUtils.spToPx(context, 11.0F)), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return strPrice;
    }

    /**
     * Works like getStrTotalPrice but formats the price argument instead of this bean's total, so
     * it can render any amount.
     */
    public SpannableString getStrPrice(Context context, BigDecimal price) {
        SpannableString strPrice = new SpannableString("¥" + String.valueOf(price));
        strPrice.setSpan(new AbsoluteSizeSpan(UiUtils.spToPx(context, 11.0F)), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return strPrice;
    }

}
