/*
 * Gives callers typed handles on the layout_savecode views: a save Button, the root LinearLayout,
 * a QR-code ImageView and two table-info TextViews. The root is exposed as the public field
 * rootLayout. The inflate overloads send ResourceIds.Layout.layout_savecode to
 * DataBindingUtil.inflate and the bind overloads send it to ViewDataBinding.bind. Overloads
 * without a component substitute DataBindingUtil.getDefaultComponent(). Each field is final and is
 * assigned once from the constructor arguments.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.smartorder.ResourceIds;

public abstract class SaveCodeBinding extends ViewDataBinding {
    @android.support.annotation.NonNull
    public final Button saveButton;
    @android.support.annotation.NonNull
    public final LinearLayout rootLayout;
    @android.support.annotation.NonNull
    public final ImageView qrCode;
    @android.support.annotation.NonNull
    public final TextView tableInfo;
    @android.support.annotation.NonNull
    public final TextView tableInfo2;

    /**
     * A subclass must pass the five views in this parameter order. The two TextViews share a type,
     * so mixing them up would compile but swap tableInfo and tableInfo2.
     */
    protected SaveCodeBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button saveButton
        , LinearLayout rootLayout
        , ImageView qrCode
        , TextView tableInfo
        , TextView tableInfo2
        ) {
        // The base class is set up first, as Java requires, before any view field is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.rootLayout = rootLayout;
        this.qrCode = qrCode;
        this.tableInfo = tableInfo;
        this.tableInfo2 = tableInfo2;
    }

    @android.support.annotation.NonNull
    public static SaveCodeBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. root and attachToRoot keep the same meaning as in
        // LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static SaveCodeBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws ClassCastException if layout_savecode is bound to another binding type.
        return (SaveCodeBinding)android.databinding.DataBindingUtil.inflate(inflater, ResourceIds.Layout.layout_savecode, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static SaveCodeBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static SaveCodeBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached: there is no parent and attachToRoot is false, so no parent layout
        // params apply. The caller must add getRoot() to a container.
        return (SaveCodeBinding)android.databinding.DataBindingUtil.inflate(inflater, ResourceIds.Layout.layout_savecode, null, false, bindingComponent);
    }
    public static SaveCodeBinding bind(@android.support.annotation.NonNull View view) {
        // Binds to a view tree that already exists, with the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SaveCodeBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of a layout_savecode layout for this cast to succeed.
        return (SaveCodeBinding)bind(bindingComponent, view, ResourceIds.Layout.layout_savecode);
    }
}
