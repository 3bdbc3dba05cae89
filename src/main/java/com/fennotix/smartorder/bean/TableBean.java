/*
 * Holds one table for the table screens. Only the area fields can be changed, so a table's area
 * can be set locally while everything else stays as received.
 */
package com.fennotix.smartorder.bean;

import com.fennotix.common.base.BaseBean;

/**
 * 台位: number, seats, status (0 free; 1 and 2 taken, named by statusName), the code of its QR
 * card, and the area it belongs to.
 */
public class TableBean extends BaseBean {

    /**
     * A boxed Long, so it is null when no id was filled, unlike the primitive ints, which default
     * to 0.
     */
    private Long id;
    private String tableNo;
    private int personNumber;
    /**
     * Defaults to 0 when missing, which reads as a free table.
     */
    private int status;
    private String statusName;
    private String codeId;
    private String areaId;
    private String areaName;

    public Long getId() {
        return id;
    }

    public String getTableNo() {
        return tableNo;
    }

    public int getPersonNumber() {
        return personNumber;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
