/*
 * An ORMLite entity: each row of tb_search_food is one search keyword for a shop, keyed by a
 * generated id.
 */
package com.fennotix.smartorder.bean;

import com.fennotix.common.base.BaseBean;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 菜品搜索记录, kept per shop in the local database (SearchFoodDao).
 */
@DatabaseTable(tableName = "tb_search_food")
public class SearchFoodBean extends BaseBean {

    /**
     * The database assigns searchId on insert, so a bean made with the two-argument constructor
     * keeps 0 until it is created in the table.
     */
    @DatabaseField(generatedId = true, columnName = "searchId")
    private int searchId;

    @DatabaseField(columnName = "keyword")
    private String keyword;//搜索关键字

    @DatabaseField(columnName = "shopId")
    private String shopId;//店铺id

    /**
     * ORMLite builds rows through a no-argument constructor, so this one has to stay.
     */
    public SearchFoodBean() {
    }

    public SearchFoodBean(String keyword, String shopId) {
        this.keyword = keyword;
        this.shopId = shopId;
    }

    public int getSearchId() {
        return searchId;
    }

    public String getKeyword() {
        return keyword;
    }
}
