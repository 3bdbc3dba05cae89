/*
 * Gives callers typed handles on the views of the head_search layout: a clear-history ImageView, a
 * ClearEditText for the search keywords and a return TextView. The inflate overloads lead to
 * DataBindingUtil.inflate with ResourceIds.Layout.head_search. The bind overloads lead to
 * ViewDataBinding.bind with the same layout id. Whatever concrete binding the library builds is
 * handed back behind this abstract type. Overloads without a binding component fill in
 * DataBindingUtil.getDefaultComponent(). The three view fields are set once by the constructor and
 * cannot be reassigned.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennotix.smartorder.ResourceIds;
import com.fennotix.uiwidgetutillib.widget.ClearEditText;

public abstract class HeadSearchBinding extends ViewDataBinding {
    @android.support.annotation.NonNull
    public final ImageView clearSearchHistory;
    @android.support.annotation.NonNull
    public final ClearEditText searchKeywordsInput;
    @android.support.annotation.NonNull
    public final TextView tvReturn;

    /**
     * A subclass passes in the views it found in the inflated tree, in this parameter order.
     * _localFieldCount tells the base class how many observable fields it must track.
     */
    protected HeadSearchBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView clearSearchHistory
        , ClearEditText searchKeywordsInput
        , TextView tvReturn
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearSearchHistory = clearSearchHistory;
        this.searchKeywordsInput = searchKeywordsInput;
        this.tvReturn = tvReturn;
    }

    @android.support.annotation.NonNull
    public static HeadSearchBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Behaves like the four-argument form with the default component, so root and attachToRoot
        // act as in LayoutInflater.inflate. With attachToRoot true, the new view is added to root.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static HeadSearchBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if the library returns a binding of another type for
        // head_search.
        return (HeadSearchBinding)android.databinding.DataBindingUtil.inflate(inflater, ResourceIds.Layout.head_search, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static HeadSearchBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static HeadSearchBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false. The returned root is not attached
        // and gets no layout params from a parent, so the caller must add getRoot() to a container
        // itself.
        return (HeadSearchBinding)android.databinding.DataBindingUtil.inflate(inflater, ResourceIds.Layout.head_search, null, false, bindingComponent);
    }
    public static HeadSearchBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HeadSearchBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds a view that is already inflated instead of inflating a new one. The view must be
        // the root of a head_search layout for the cast to hold.
        return (HeadSearchBinding)bind(bindingComponent, view, ResourceIds.Layout.head_search);
    }
}
