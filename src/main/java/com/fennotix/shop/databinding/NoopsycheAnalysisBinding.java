/*
 * Exposes the single list view of activity_noopsyche_analysis along with static factories that
 * either inflate that layout or bind one that is already inflated. Overloads without a
 * DataBindingComponent forward to their sibling with DataBindingUtil.getDefaultComponent(). All
 * paths end in DataBindingUtil.inflate or ViewDataBinding.bind with the same layout id, and the
 * result is cast to this class.
 */
package com.fennotix.shop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennotix.shop.R;
import com.fennotix.uiwidgetutillib.widget.MyListView;

public abstract class NoopsycheAnalysisBinding extends ViewDataBinding {

    /**
     * Set once by the constructor. NoopsycheAnalysisBindingImpl supplies it from mapped slot 1.
     */
    @NonNull
    public final MyListView noopsycheListView;

    protected NoopsycheAnalysisBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , MyListView noopsycheListView
    ) {
        // The count from NoopsycheAnalysisBindingImpl is 0, so ViewDataBinding tracks no
        // observable fields for this layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.noopsycheListView = noopsycheListView;
    }

    @NonNull
    public static NoopsycheAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null. In that case attachToRoot has nothing to attach to and the view comes
        // back unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NoopsycheAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NoopsycheAnalysisBinding)DataBindingUtil.inflate(inflater, R.layout.activity_noopsyche_analysis, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NoopsycheAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NoopsycheAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Null and false give a detached root view, which the caller has to add to a hierarchy.
        return (NoopsycheAnalysisBinding)DataBindingUtil.inflate(inflater, R.layout.activity_noopsyche_analysis, null, false, bindingComponent);
    }
    public static NoopsycheAnalysisBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static NoopsycheAnalysisBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast fails if the binding found for view is not a NoopsycheAnalysisBinding.
        return (NoopsycheAnalysisBinding)bind(bindingComponent, view, R.layout.activity_noopsyche_analysis);
    }
}
