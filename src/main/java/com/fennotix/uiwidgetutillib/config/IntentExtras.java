/*
 * Defines the string keys under which activities put and read Intent extras. Sender and receiver
 * must use the same constant; for example, AlbumActivity reads its AlbumData with
 * getSerializableExtra under extraAlbumData. The key values mix several spellings and cases, such
 * as "ExtraID", "appShow" and "EXTRA_ALBUM_DATA", so use the constant rather than a retyped
 * literal.
 */
package com.fennotix.uiwidgetutillib.config;

/**
 * Activity间传值Key
 */
public class IntentExtras {
    /**
     * 是否显示titlebar
     */
    public static final String extraTitleBarAble = "ExtraTitleBarAble";
    /**
     * 标题
     */
    public static final String extraTitle = "ExtraTitle";
    /**
     * 是否有返回按钮
     */
    public static final String extraHasBack = "ExtraHasBack";

    /**
     * 是否显示菜单按钮
     */
    public static final String extraHasRight = "ExtraHasRight";

    /**
     * 是否有关闭选项
     */
    public static final String extraHasTop = "ExtraHasTop";
    /**
     * 网页url
     */
    public static final String extraWebUrl = "ExtraWebUrl";
    /**
     * 类型键值
     */
    public static final String extraType = "ExtraType";
    /**
     * 类型Id
     */
    public static final String extraTypeId = "ExtraTypeID";

    /**
     * Child Id
     */
    public static final String extraChildId = "ExtraChid";

    /**
     * 数量
     */
    public static final String extraCount = "ExtraCount";

    /**
     * 位置
     */
    public static final String extraPosition = "ExtraPosition";
    /**
     * Id
     */
    public static final String extraId = "ExtraID";
    /**
     * 页面URL
     */
    public static final String extraPageUrl = "ExtraPageURL";
    /**
     * 分享标题
     */
    public static final String extraShareTitle = "ExtraShareTitle";
    /**
     * 内容Bean
     */
    public static final String extraContentBean = "ExtraContentBean";
    /**
     * 纬度
     */
    public static final String extraLatitude = "ExtraLAT";
    /**
     * 经度
     */
    public static final String extraLongitude = "ExtraLNG";
    /**
     * Extra
     */
    public static final String extra = "Extra";
    /**
     * Data
     */
    public static final String data = "DATA";

    /**
     * AppShow
     */
    public static final String extraAppShow = "appShow";

    /**
     * MessageType
     */
    public static final String extraMessageType = "messageType";
    /**
     * 相册
     */
    public static final String extraAlbumData = "EXTRA_ALBUM_DATA";
    /**
     * Has no doc comment; its value is exactly "NODATA", in upper case with no "Extra" prefix.
     */
    public static final String noData = "NODATA";
}
