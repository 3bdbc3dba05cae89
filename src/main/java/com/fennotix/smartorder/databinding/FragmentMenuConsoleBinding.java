/*
 * Declares the binding for the fragment_menu_console layout. It exposes a RelativeLayout, a
 * message TextView, an XListView, and a no-data group of a RelativeLayout, an XImageView and two
 * TextViews. The constructor copies the seven views into public final fields, so callers use them
 * directly. Static inflate overloads create the view tree, and bind overloads wrap an existing
 * one. Each ends in DataBindingUtil with R.layout.fragment_menu_console and uses the default
 * DataBindingComponent when the caller passes none.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.smartorder.R;
import com.fennotix.uiwidgetutillib.widget.XImageView;
import com.fennotix.uiwidgetutillib.widget.xlistview.XListView;

public abstract class FragmentMenuConsoleBinding extends ViewDataBinding {

    /**
     * FragmentMenuConsoleBindingImpl passes the layout's root view into rootLayout. The other six
     * fields are views found by id inside it.
     */
    @android.support.annotation.NonNull
    public final RelativeLayout rootLayout;
    @android.support.annotation.NonNull
    public final TextView homeNodataDes;
    @android.support.annotation.NonNull
    public final TextView innerNodataAction;
    @android.support.annotation.NonNull
    public final XImageView innerNodataImage;
    @android.support.annotation.NonNull
    public final TextView message;
    @android.support.annotation.NonNull
    public final RelativeLayout reInnerNodata;
    @android.support.annotation.NonNull
    public final XListView recycler;

    /**
     * Three parameters are TextViews (homeNodataDes, innerNodataAction, message), so the compiler
     * cannot catch a swapped argument. A subclass must match them by position.
     */
    protected FragmentMenuConsoleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout rootLayout
            , TextView homeNodataDes
            , TextView innerNodataAction
            , XImageView innerNodataImage
            , TextView message
            , RelativeLayout reInnerNodata
            , XListView recycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.homeNodataDes = homeNodataDes;
        this.innerNodataAction = innerNodataAction;
        this.innerNodataImage = innerNodataImage;
        this.message = message;
        this.reInnerNodata = reInnerNodata;
        this.recycler = recycler;
    }

    @android.support.annotation.NonNull
    public static FragmentMenuConsoleBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static FragmentMenuConsoleBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // Returns a binding whose root view is added to root only when attachToRoot is true.
        // Otherwise root, if non-null, only supplies layout params.
        return (FragmentMenuConsoleBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_menu_console, root, attachToRoot, bindingComponent);
    }

    @android.support.annotation.NonNull
    public static FragmentMenuConsoleBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static FragmentMenuConsoleBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the returned root view is detached.
        return (FragmentMenuConsoleBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_menu_console, null, false, bindingComponent);
    }

    public static FragmentMenuConsoleBinding bind(@android.support.annotation.NonNull View view) {
        // Uses the default DataBindingComponent held by DataBindingUtil, which is null unless one
        // has been set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMenuConsoleBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from fragment_menu_console. The layout id lets the mapper
        // pick the binding class for this layout.
        return (FragmentMenuConsoleBinding) bind(bindingComponent, view, R.layout.fragment_menu_console);
    }
}
