/*
 * An ORMLite entity for table tb_type: a generated row key plus the category id and name. With no
 * accessors, its fields are reached only by reflection, as ORMLite does.
 */
package com.fennotix.smartorder.bean;

import com.fennotix.common.base.BaseBean;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 菜品分类, kept in the local database (ShopDbHelper, TypeDao).
 */
@DatabaseTable(tableName = "tb_type")
public class TypeBean extends BaseBean {

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "typeId")
    private String typeId;//分类id

    @DatabaseField(columnName = "typeName")
    private String typeName;//分类名称
}
