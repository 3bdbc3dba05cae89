/*
 * Maps one row of table tb_template through ORMLite, with each annotated field stored in a column
 * named the same as the field and tempId as the primary key. The getters and setters serve code
 * that builds or reads a template.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * @ClassName:TemplateBean
 * @PackageName:com.fennotix.shop.bean.TemplateBean
 */
@DatabaseTable(tableName = "tb_template")
public class TemplateBean extends BaseBean {

    private static final long serialVersionUID = 1L;
    /**
     * With id = true and no generation, tempId is the key ORMLite uses for lookups by id, updates
     * and deletes, so the caller has to supply it; changing columnName breaks the match with
     * tables already created.
     */
    @DatabaseField(id = true, unique = true, columnName = "tempId")
    private String tempId;
    @DatabaseField(columnName = "gmtCreate")
    private String gmtCreate;
    @DatabaseField(columnName = "content")
    private String content;
    @DatabaseField(columnName = "contentReplace")
    private String contentReplace;//类似格式"#收券人#"+"#折扣#"
    @DatabaseField(columnName = "placeholderFiledType")
    private String placeholderFiledType;
    /**
     * As an int, placeholderNum reads 0 when never set, and nothing here checks it against the
     * placeholders actually present in content or contentReplace.
     */
    @DatabaseField(columnName = "placeholderNum")
    private int placeholderNum;//占位符数量
    @DatabaseField(columnName = "remark")
    private String remark;
    @DatabaseField(columnName = "title")
    private String title;
    /**
     * type is a plain int, so values other than the ones listed in its comment are stored without
     * complaint.
     */
    @DatabaseField(columnName = "type")
    private int type;//1：短信模板，2，用来做替换的短信模板

    /**
     * ORMLite by default reads and writes the annotated fields directly, so logic added to these
     * accessors would not run when rows are loaded or saved.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPlaceholderFiledType() {
        return placeholderFiledType;
    }

    public void setPlaceholderFiledType(String placeholderFiledType) {
        this.placeholderFiledType = placeholderFiledType;
    }

    public int getPlaceholderNum() {
        return placeholderNum;
    }

    public void setPlaceholderNum(int placeholderNum) {
        this.placeholderNum = placeholderNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTempId() {
        return tempId;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    /**
     * @return the contentReplace
     */
    public String getContentReplace() {
        return contentReplace;
    }

    /**
     * @param contentReplace the contentReplace to set
     */
    public void setContentReplace(String contentReplace) {
        this.contentReplace = contentReplace;
    }

    /**
     * @return the type
     */
    public int getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(int type) {
        this.type = type;
    }
}
