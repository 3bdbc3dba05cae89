/*
 * Exposes the area edit field, the confirm button and the content container of
 * activity_area_detail, and offers static factories that inflate that layout or attach to a view
 * tree already inflated from it. All overloads converge on DataBindingUtil or ViewDataBinding.bind
 * with the same layout id and cast the result to this type, and the fields are filled once by a
 * subclass constructor.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.fennotix.smartorder.ResourceIds;

public abstract class AreaDetailBinding extends ViewDataBinding {

    @NonNull
    public final EditText areaEdit;
    @NonNull
    public final Button okButton;
    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * localFieldCount is handed to ViewDataBinding unchanged; the subclass passes 0 because this
     * binding observes nothing.
     */
    protected AreaDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, EditText areaEdit, Button okButton, RelativeLayout contentLayout) {
        super(bindingComponent, root, localFieldCount);
        this.areaEdit = areaEdit;
        this.okButton = okButton;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static AreaDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AreaDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // A non-null parent supplies layout parameters to the inflated root, and that root is
        // added to the parent only when attachToRoot is true.
        return (AreaDetailBinding) DataBindingUtil.inflate(inflater, ResourceIds.Layout.activity_area_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AreaDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AreaDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root stays detached and takes no layout parameters from
        // a container.
        return (AreaDetailBinding) DataBindingUtil.inflate(inflater, ResourceIds.Layout.activity_area_detail, null, false, bindingComponent);
    }

    public static AreaDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AreaDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Expects a view inflated from activity_area_detail; the cast assumes the library returns
        // a subclass of this type for that layout id.
        return (AreaDetailBinding) bind(bindingComponent, view, ResourceIds.Layout.activity_area_detail);
    }
}
