/*
 * Grid tile whose title is fixed by the constructor, while setImage can swap the icon later.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

/**
 * A tile of Home's grid: its title and icon, and for the server's tiles the page they open.
 */
public class LableKeyBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    private String title;
    /**
     * linkUrl has no setter and the constructor does not set it, so tiles built in code hold null
     * here.
     */
    private String linkUrl;
    private int image;

    public LableKeyBean(String title, int image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
