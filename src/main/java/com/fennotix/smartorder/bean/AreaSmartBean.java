/*
 * Holds one area with getters only; nothing here sets the fields, so they keep Java defaults (0
 * and null) unless filled from outside.
 */
package com.fennotix.smartorder.bean;

import com.fennotix.common.base.BaseBean;

/**
 * 区域: the row id the area screens open and delete by, the area id tables refer to, and its name.
 */
public class AreaSmartBean extends BaseBean {

    /**
     * A long, kept apart from the String areaId.
     */
    private long id;
    private String areaId;
    private String areaName;

    public long getId() {
        return id;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }
}
