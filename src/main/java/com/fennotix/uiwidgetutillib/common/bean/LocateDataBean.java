/*
 * Holds the values of one plain menu row. All four are set by the full constructor, and only the
 * title can change afterwards.
 */
package com.fennotix.uiwidgetutillib.common.bean;

import com.fennotix.common.base.BaseBean;

/**
 * A row of the plain menus: icon, title, description and whether an arrow shows.
 */
public class LocateDataBean extends BaseBean {
    private int image;
    private String title;
    private String des;
    /**
     * The empty constructor leaves this false and the other fields unset.
     */
    private boolean hasArrow;

    public LocateDataBean() {
    }

    public LocateDataBean(int image, String title, String des, boolean hasArrow) {
        this.image = image;
        this.title = title;
        this.des = des;
        this.hasArrow = hasArrow;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public boolean isHasArrow() {
        return hasArrow;
    }
}
