/*
 * Gives typed access to the preview SurfaceView and the ViewfinderView of the activity_match_table
 * layout, plus static factories. The inflate overloads hand the layout id to DataBindingUtil and
 * cast the result. The bind overloads wrap a view already inflated from that layout. Leaving out
 * the component substitutes DataBindingUtil.getDefaultComponent().
 */
package com.fennotix.smartorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.fennotix.uiwidgetutillib.zxing.ViewfinderView;

public abstract class MatchTableBinding extends ViewDataBinding {
    @NonNull
    public final SurfaceView preview;
    @NonNull
    public final ViewfinderView viewfinder;

    /**
     * The field names differ from the layout ids: the subclass passes the preview_view view as
     * preview and the viewfinder_view view as viewfinder. localFieldCount is 0.
     */
    protected MatchTableBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , SurfaceView preview
        , ViewfinderView viewfinder
    ) {
        super(bindingComponent, root, localFieldCount);
        this.preview = preview;
        this.viewfinder = viewfinder;
    }

    @NonNull
    public static MatchTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With a non-null root and attachToRoot false, the parent only supplies layout parameters.
     * With true, the tree is added to it.
     */
    @NonNull
    public static MatchTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MatchTableBinding)DataBindingUtil.inflate(inflater, com.fennotix.smartorder.ResourceIds.Layout.activity_match_table, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MatchTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as passing a null parent and attachToRoot false, so the result is detached.
     */
    @NonNull
    public static MatchTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (MatchTableBinding)DataBindingUtil.inflate(inflater, com.fennotix.smartorder.ResourceIds.Layout.activity_match_table, null, false, bindingComponent);
    }
    public static MatchTableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of an activity_match_table inflation, because that layout id
     * chooses the binding created.
     */
    public static MatchTableBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (MatchTableBinding)bind(bindingComponent, view, com.fennotix.smartorder.ResourceIds.Layout.activity_match_table);
    }
}
