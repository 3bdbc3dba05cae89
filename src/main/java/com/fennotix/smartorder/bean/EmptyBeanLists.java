/*
 * Each static factory returns a new, empty ArrayList of TypeBean, FoodBean or MenuBean. Because
 * every call builds a fresh list, a caller may add to it without affecting any other caller's
 * list.
 */
package com.fennotix.smartorder.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 返回空的数据列表
 */
public class EmptyBeanLists {

    public static List<TypeBean> emptyTypeList() {
        List<TypeBean> mListBean = new ArrayList<>();
        return mListBean;
    }

    public static List<FoodBean> emptyFoodList(Context mContext) {
        List<FoodBean> mListBean = new ArrayList<>();
        return mListBean;
    }

    public static List<MenuBean> emptyMenuList(Context mContext) {
        List<MenuBean> mListBean = new ArrayList<>();
        return mListBean;
    }
}
