/*
 * Declares the binding for the fragment_diancan layout and exposes its single ListContainer view.
 * Static factories either inflate that layout or bind a view that is already inflated. Every
 * factory ends in DataBindingUtil with R.layout.fragment_diancan, and the overloads without a
 * DataBindingComponent pass the default one. The concrete instance comes from the library's mapper
 * and is cast to this type before it is returned.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennotix.smartorder.R;
import com.fennotix.smartorder.view.ListContainer;

public abstract class FragmentDiancanBinding extends ViewDataBinding {

    @android.support.annotation.NonNull
    public final ListContainer listContainer;

    /**
     * Receives views that a subclass has already located. _localFieldCount is the number of
     * observable fields ViewDataBinding will track for this binding.
     */
    protected FragmentDiancanBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , ListContainer listContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listContainer = listContainer;
    }

    @android.support.annotation.NonNull
    public static FragmentDiancanBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static FragmentDiancanBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // With a non-null root and attachToRoot false, root only supplies layout params for the
        // inflated view. The view is added to root only when attachToRoot is true.
        return (FragmentDiancanBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_diancan, root, attachToRoot, bindingComponent);
    }

    @android.support.annotation.NonNull
    public static FragmentDiancanBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static FragmentDiancanBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the layout params of the layout's root element are not
        // resolved against a parent. The returned view is not attached to anything.
        return (FragmentDiancanBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_diancan, null, false, bindingComponent);
    }

    public static FragmentDiancanBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDiancanBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // Calls ViewDataBinding's static bind with this layout id to build a binding over a view
        // that is already inflated, instead of inflating a new one.
        return (FragmentDiancanBinding) bind(bindingComponent, view, R.layout.fragment_diancan);
    }
}
