/*
 * Holds the views of the message layout: a button, a header RelativeLayout, title and empty-state
 * text, an empty-state image, a list container and an XListView. Factories inflate
 * R.layout.activity_mymsg or bind to an existing tree, using DataBindingUtil's default component
 * unless one is given. The class is abstract and leaves the view lookup to a subclass. Once that
 * subclass passes the views to the constructor, they are held in final fields.
 */
package com.fennotix.shop.databinding;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.fennotix.shop.R;

public abstract class MyMessageBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.NonNull
    public final android.widget.Button confirmButton;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout headerLayout;
    @android.support.annotation.NonNull
    public final com.fennotix.shop.widget.XImageView emptyImage;
    @android.support.annotation.NonNull
    public final android.widget.TextView emptyText;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout listContainer;
    @android.support.annotation.NonNull
    public final com.fennotix.uiwidgetutillib.widget.xlistview.XListView messageList;
    @android.support.annotation.NonNull
    public final android.widget.TextView titleText;
    /**
     * The parameter order differs from the field order, and the assignments below match parameters
     * by name. A subclass must therefore pass views in this parameter order; for example, the
     * second argument is titleText, not headerLayout.
     */
    protected MyMessageBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.Button confirmButton
        , android.widget.TextView titleText
        , com.fennotix.shop.widget.XImageView emptyImage
        , android.widget.LinearLayout listContainer
        , com.fennotix.uiwidgetutillib.widget.xlistview.XListView messageList
        , android.widget.RelativeLayout headerLayout
        , android.widget.TextView emptyText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.headerLayout = headerLayout;
        this.emptyImage = emptyImage;
        this.emptyText = emptyText;
        this.listContainer = listContainer;
        this.messageList = messageList;
        this.titleText = titleText;
    }
    //binder methods
    @android.support.annotation.NonNull
    public static MyMessageBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        // The default component may be null; the nullable overload below accepts it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static MyMessageBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Detached inflation with no parent; the caller adds the returned root to a hierarchy.
        return (MyMessageBinding)DataBindingUtil.inflate(inflater, R.layout.activity_mymsg,null,false, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static MyMessageBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater,  @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static MyMessageBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if DataBindingUtil builds another binding type for
        // this layout id.
        return (MyMessageBinding)DataBindingUtil.inflate(inflater, R.layout.activity_mymsg, root, attachToRoot, bindingComponent);
    }
    public static MyMessageBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MyMessageBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view should be the root of an activity_mymsg tree. The base method takes the
        // component first.
        return (MyMessageBinding)bind(bindingComponent, view, R.layout.activity_mymsg);
    }
}
