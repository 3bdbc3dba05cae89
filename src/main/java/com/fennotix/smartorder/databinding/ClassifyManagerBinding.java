/*
 * Gives typed access to the XListView of the activity_classify_manager layout, plus static ways to
 * get a binding for it. Each inflate path hands that layout id to DataBindingUtil and casts the
 * result. Each bind path wraps a view already inflated from the layout. Overloads that omit a
 * component substitute DataBindingUtil.getDefaultComponent().
 */
package com.fennotix.smartorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennotix.uiwidgetutillib.widget.xlistview.XListView;

public abstract class ClassifyManagerBinding extends ViewDataBinding {
    @NonNull
    public final XListView listView;

    /**
     * listView is the view the subclass found by id. localFieldCount comes from
     * ClassifyManagerBindingImpl as 0, because it observes no fields.
     */
    protected ClassifyManagerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , XListView listView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
    }

    @NonNull
    public static ClassifyManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A null parent gives a detached tree. A parent with attachToRoot false only lends its layout
     * parameters, and with true the tree is added to it.
     */
    @NonNull
    public static ClassifyManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ClassifyManagerBinding)DataBindingUtil.inflate(inflater, com.fennotix.smartorder.ResourceIds.Layout.activity_classify_manager, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ClassifyManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Behaves like passing a null parent with attachToRoot false.
     */
    @NonNull
    public static ClassifyManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ClassifyManagerBinding)DataBindingUtil.inflate(inflater, com.fennotix.smartorder.ResourceIds.Layout.activity_classify_manager, null, false, bindingComponent);
    }
    public static ClassifyManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of an activity_classify_manager inflation, since that layout id
     * selects the binding that gets created.
     */
    public static ClassifyManagerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ClassifyManagerBinding)bind(bindingComponent, view, com.fennotix.smartorder.ResourceIds.Layout.activity_classify_manager);
    }
}
