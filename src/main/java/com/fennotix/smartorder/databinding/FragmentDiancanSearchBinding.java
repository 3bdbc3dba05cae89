/*
 * Declares the binding for the fragment_diancan_search layout. It exposes a CoordinatorLayout, a
 * ListSearchContainer, and a no-data group made of a RelativeLayout, an XImageView and a TextView.
 * The public final view fields are set once in the constructor, and callers read them directly
 * instead of calling findViewById. Four inflate overloads and two bind overloads each resolve to
 * DataBindingUtil with R.layout.fragment_diancan_search. They fill in the default
 * DataBindingComponent when none is given and cast the result to this type.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.smartorder.R;
import com.fennotix.smartorder.view.ListSearchContainer;
import com.fennotix.uiwidgetutillib.widget.XImageView;

public abstract class FragmentDiancanSearchBinding extends ViewDataBinding {

    /**
     * Each view field is final and assigned only in the constructor, so it points at the same view
     * for the life of the binding.
     */
    @android.support.annotation.NonNull
    public final TextView nodataDes;
    @android.support.annotation.NonNull
    public final XImageView nodataImage;
    @android.support.annotation.NonNull
    public final RelativeLayout nodataContainer;
    @android.support.annotation.NonNull
    public final CoordinatorLayout coordinatorLayout;
    @android.support.annotation.NonNull
    public final ListSearchContainer searchContainer;

    /**
     * A subclass must supply the views in this parameter order. _localFieldCount goes to
     * ViewDataBinding as the number of observable fields it may track.
     */
    protected FragmentDiancanSearchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , TextView nodataDes, XImageView nodataImage, RelativeLayout nodataContainer, CoordinatorLayout coordinatorLayout
            , ListSearchContainer searchContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nodataDes = nodataDes;
        this.nodataImage = nodataImage;
        this.nodataContainer = nodataContainer;
        this.coordinatorLayout = coordinatorLayout;
        this.searchContainer = searchContainer;
    }

    @android.support.annotation.NonNull
    public static FragmentDiancanSearchBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static FragmentDiancanSearchBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the new view is added to root. Either way, a non-null root
        // supplies the layout params for the inflated view.
        return (FragmentDiancanSearchBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_diancan_search, root, attachToRoot, bindingComponent);
    }

    @android.support.annotation.NonNull
    public static FragmentDiancanSearchBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static FragmentDiancanSearchBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // With no parent, the inflated view stays detached, and the caller must add it to a parent
        // before it can show.
        return (FragmentDiancanSearchBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_diancan_search, null, false, bindingComponent);
    }

    public static FragmentDiancanSearchBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDiancanSearchBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // Builds a binding for a view already inflated from this layout. The layout id lets the
        // library pick the binding class to create.
        return (FragmentDiancanSearchBinding) bind(bindingComponent, view, R.layout.fragment_diancan_search);
    }
}
