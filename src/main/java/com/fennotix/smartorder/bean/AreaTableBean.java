/*
 * Groups one area's id and name with its tables; getters only, and getTableList returns the held
 * list itself, null when it was never filled.
 */
package com.fennotix.smartorder.bean;

import com.fennotix.common.base.BaseBean;

import java.util.List;

/**
 * 区域台位: one area with the tables in it.
 */
public class AreaTableBean extends BaseBean {

    private String areaId;
    private String areaName;
    private List<TableBean> tableList;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public List<TableBean> getTableList() {
        return tableList;
    }
}
