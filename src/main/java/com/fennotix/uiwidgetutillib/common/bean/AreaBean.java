/*
 * Maps one row of the local area table. The code is the primary key, so saving an area with a
 * known code replaces its name.
 */
package com.fennotix.uiwidgetutillib.common.bean;

import com.fennotix.common.base.BaseBean;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An area (city) of the user's shops; kept locally by AreaDao.
 */
@DatabaseTable(tableName = "area")
public class AreaBean extends BaseBean {
    @DatabaseField(id = true)
    private String areaCode;
    @DatabaseField
    private String areaName;

    /**
     * ORMLite builds rows read from the table through this no-argument constructor.
     */
    public AreaBean() {
    }

    public AreaBean(String areaCode, String areaName) {
        this.areaCode = areaCode;
        this.areaName = areaName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }
}
