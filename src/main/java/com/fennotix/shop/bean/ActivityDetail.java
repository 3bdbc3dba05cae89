/*
 * Holds one promotion's full details through getters only. The times stay as text and are not
 * parsed. The pictures are PhotoModel items, the type that PhotoGridAdapter shows.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;
import com.fennotix.shop.photoselector.model.PhotoModel;

import java.util.List;

/**
 * One promotion of the shop: name, store and promotion price, dates ("yyyy-MM-dd HH:mm:ss"), the
 * HTML description and notice, and its pictures.
 */
public class ActivityDetail extends BaseBean {
    private String name;
    private String shopPrice;
    private String promotionPrice;
    private String startTime;
    private String endTime;
    private String description;
    private String notice;
    /**
     * A List, whereas PhotoGridAdapter.addItems takes an ArrayList.
     */
    private List<PhotoModel> logos;

    public String getName() {
        return name;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDescription() {
        return description;
    }

    public String getNotice() {
        return notice;
    }

    public List<PhotoModel> getLogos() {
        return logos;
    }
}
