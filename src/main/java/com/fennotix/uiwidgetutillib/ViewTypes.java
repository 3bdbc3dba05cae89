/*
 * Fixes the integer view types 0 to 3 for base, loading, empty and end rows; typeLoading gets its
 * value in the static block.
 */
package com.fennotix.uiwidgetutillib;

/**
 * 通用浏览类型
 */

public class ViewTypes {
    /**
     * 基本浏览
     */
    public static final int typeBase = 0x00;
    /**
     * 加载中
     */
    public static final int typeLoading;

    /**
     * 空视图
     */
    public static final int typeEmpty = 0x02;

    /**
     * 加载完毕
     */
    public static final int typeEnd = 0x03;

    static {
        typeLoading = 0x01;
    }
}
