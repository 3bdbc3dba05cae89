/*
 * Exposes the thirteen views of the activity_search_goods layout with no binding variables.
 * Besides several layouts, these include a ClearEditText, an ImageView, a RecyclerView, an
 * XListView, a CheckBox, a Button and a TextView. The static inflate overloads inflate that layout
 * through DataBindingUtil, and the bind overloads wrap a view already inflated from it. The
 * overloads without a component use the default one.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.smartorder.ResourceIds;
import com.fennotix.uiwidgetutillib.widget.ClearEditText;
import com.fennotix.uiwidgetutillib.widget.xlistview.XListView;

/**
 * 扫码点餐-搜索
 */

public abstract class SearchGoodsBinding extends ViewDataBinding {

    @android.support.annotation.NonNull
    public final Button btnOk;

    @android.support.annotation.NonNull
    public final CheckBox checkAll;

    /**
     * Found by the subclass under the id clear_search_history.
     */
    @android.support.annotation.NonNull
    public final ImageView ivClearHistory;

    @android.support.annotation.NonNull
    public final LinearLayout layoutHead;

    @android.support.annotation.NonNull
    public final LinearLayout layoutSend;

    @android.support.annotation.NonNull
    public final XListView listView;

    /**
     * Found by the id putaway_detail_null, the same id the put-away layout uses for its
     * layoutEmpty.
     */
    @android.support.annotation.NonNull
    public final LinearLayout layoutEmpty;

    /**
     * Found by the id recycler.
     */
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    /**
     * Found by the id search_goods_root.
     */
    @android.support.annotation.NonNull
    public final RelativeLayout searchGoodsRoot;

    /**
     * Found by the id search_history_root.
     */
    @android.support.annotation.NonNull
    public final LinearLayout searchHistoryRoot;

    /**
     * Keyword input, found by the id search_keywords_input.
     */
    @android.support.annotation.NonNull
    public final ClearEditText etSearchKeywords;

    @android.support.annotation.NonNull
    public final LinearLayout titleLeftLayout;

    @android.support.annotation.NonNull
    public final TextView tvReturn;

    /**
     * Stores the views in the parameter order the subclass casts them to; a swap in that order
     * would put a view in the wrong field, or fail the cast when the types differ.
     */
    protected SearchGoodsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button btnOk,
                                 CheckBox checkAll, ImageView ivClearHistory, LinearLayout layoutHead, LinearLayout layoutSend,
                                 XListView listView, LinearLayout layoutEmpty,
                                 android.support.v7.widget.RecyclerView recyclerView,
                                 RelativeLayout searchGoodsRoot,
                                 LinearLayout searchHistoryRoot, ClearEditText etSearchKeywords,
                                 LinearLayout titleLeftLayout,
                                 TextView tvReturn) {
        super(bindingComponent, root, localFieldCount);
        this.btnOk = btnOk;
        this.checkAll = checkAll;
        this.ivClearHistory = ivClearHistory;
        this.layoutHead = layoutHead;
        this.layoutSend = layoutSend;
        this.listView = listView;
        this.layoutEmpty = layoutEmpty;
        this.recyclerView = recyclerView;
        this.searchGoodsRoot = searchGoodsRoot;
        this.searchHistoryRoot = searchHistoryRoot;
        this.etSearchKeywords = etSearchKeywords;
        this.titleLeftLayout = titleLeftLayout;
        this.tvReturn = tvReturn;
    }


    /**
     * Uses the default component; with attachToRoot true the layout is added to root.
     */
    @android.support.annotation.NonNull
    public static SearchGoodsBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater,
                                             @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets DataBindingUtil inflate activity_search_goods and build its binding, then casts the
     * result to this type.
     */
    @android.support.annotation.NonNull
    public static SearchGoodsBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater,
                                             @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot,
                                             @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        return (SearchGoodsBinding)DataBindingUtil.inflate(inflater, ResourceIds.Layout.activity_search_goods, root, attachToRoot, bindingComponent);
    }

    @android.support.annotation.NonNull
    public static SearchGoodsBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and attachToRoot false, so the caller must attach the returned root
     * itself.
     */
    @android.support.annotation.NonNull
    public static SearchGoodsBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        return (SearchGoodsBinding)DataBindingUtil.inflate(inflater, ResourceIds.Layout.activity_search_goods, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from activity_search_goods, using the default component.
     */
    public static SearchGoodsBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Delegates to ViewDataBinding.bind with the activity_search_goods layout id.
     */
    public static SearchGoodsBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        return (SearchGoodsBinding)bind(bindingComponent, view, ResourceIds.Layout.activity_search_goods);
    }
}
