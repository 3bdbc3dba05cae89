/*
 * Exposes the four id-bearing views of the activity_classify_detail layout as typed final fields
 * and offers static ways to get an instance. Callers either inflate the layout through
 * DataBindingUtil, which builds the concrete binding that is then cast to this type, or wrap a
 * view already inflated from that layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so they behave like the explicit forms with that default.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.uiwidgetutillib.widget.xlistview.XListView;

public abstract class ClassifyDetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout classifyDetailNull;
    @NonNull
    public final TextView classifyDetailPut;
    @NonNull
    public final LinearLayout classifyDetailRoot;
    @NonNull
    public final XListView listView;

    /**
     * The subclass locates the views and passes them in, and the fields never change after this.
     * localFieldCount is the number of observable fields the subclass tracks;
     * ClassifyDetailBindingImpl passes 0.
     */
    protected ClassifyDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout classifyDetailNull
        , TextView classifyDetailPut
        , LinearLayout classifyDetailRoot
        , XListView listView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.classifyDetailNull = classifyDetailNull;
        this.classifyDetailPut = classifyDetailPut;
        this.classifyDetailRoot = classifyDetailRoot;
        this.listView = listView;
    }

    @NonNull
    public static ClassifyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true the inflated tree is added to root. With false and a non-null root,
     * the parent only supplies layout parameters. A null root yields a detached tree.
     */
    @NonNull
    public static ClassifyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ClassifyDetailBinding)DataBindingUtil.inflate(inflater, com.fennotix.smartorder.ResourceIds.Layout.activity_classify_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ClassifyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the parent-taking form with a null parent and attachToRoot false, so the returned
     * root is not attached to any view group.
     */
    @NonNull
    public static ClassifyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ClassifyDetailBinding)DataBindingUtil.inflate(inflater, com.fennotix.smartorder.ResourceIds.Layout.activity_classify_detail, null, false, bindingComponent);
    }
    public static ClassifyDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root inflated from activity_classify_detail, because the layout id
     * passed here decides which binding is built for it.
     */
    public static ClassifyDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ClassifyDetailBinding)bind(bindingComponent, view, com.fennotix.smartorder.ResourceIds.Layout.activity_classify_detail);
    }
}
