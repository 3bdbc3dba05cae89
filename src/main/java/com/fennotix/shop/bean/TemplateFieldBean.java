/*
 * ORMLite entity for template placeholders. The three annotated fields map to columns of the
 * table, while content and num are plain fields that the ORM does not store.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A placeholder field of the SMS templates, stored in tb_template_field: its key (as the
 * templates' placeholder types name it, e.g. SHOP_FIELD) and the text it shows (e.g. 【店铺】).
 * content and num are what the screen fills in and which placeholder it is; they are not stored.
 */
@DatabaseTable(tableName = "tb_template_field")
public class TemplateFieldBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    @DatabaseField(id = true, columnName = "id")
    private int id;
    @DatabaseField(columnName = "fieldkey")
    private String fieldkey;
    @DatabaseField(columnName = "fieldvalue")
    private String fieldvalue;

    private String content;
    private int num;

    /**
     * ORMLite builds objects through a no-argument constructor when reading rows, so this
     * constructor has to stay.
     */
    public TemplateFieldBean() {
    }

    public TemplateFieldBean(int id, String fieldkey, String fieldvalue) {
        this.id = id;
        this.fieldkey = fieldkey;
        this.fieldvalue = fieldvalue;
    }

    public String getFieldvalue() {
        return fieldvalue;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
