/*
 * Holds typed references to the widgets of the add-goods screen and offers static factories that
 * either inflate that screen or attach to a view tree already inflated from it. Every overload
 * ends in DataBindingUtil or ViewDataBinding.bind with the layout activity_add_goods, and casts
 * the result to this type. The public fields are set once, by the constructor that a subclass
 * calls after locating each view, so callers read widgets directly instead of looking them up by
 * id.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.smartorder.ResourceIds;
import com.fennotix.uiwidgetutillib.widget.ClearEditText;
import com.fennotix.uiwidgetutillib.widget.MyGridView;

public abstract class AddGoodsBinding2 extends ViewDataBinding {

    @NonNull
    public final ClearEditText describeEdit;
    @NonNull
    public final ClearEditText moneyEdit;
    @NonNull
    public final ClearEditText nameEdit;
    @NonNull
    public final LinearLayout picRootLayout;
    @NonNull
    public final MyGridView picGrid;
    @NonNull
    public final TextView typeText;
    @NonNull
    public final Button okButton;

    /**
     * Arguments arrive in this fixed order, which is not the order in which the subclass resolves
     * them (describeEdit comes from slot 4, nameEdit from slot 2), so reordering these parameters
     * needs a matching change at the subclass's super call.
     */
    protected AddGoodsBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount,
                               ClearEditText describeEdit, ClearEditText moneyEdit, ClearEditText nameEdit,
                               LinearLayout picRootLayout, MyGridView picGrid, TextView typeText, Button okButton) {
        super(bindingComponent, root, localFieldCount);
        this.describeEdit = describeEdit;
        this.moneyEdit = moneyEdit;
        this.nameEdit = nameEdit;
        this.picRootLayout = picRootLayout;
        this.picGrid = picGrid;
        this.typeText = typeText;
        this.okButton = okButton;
    }

    @NonNull
    public static AddGoodsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default component, which is null unless one was installed through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddGoodsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // As with LayoutInflater, a non-null parent supplies layout parameters to the inflated
        // root, and that root is added to the parent only when attachToRoot is true.
        return (AddGoodsBinding2) DataBindingUtil.inflate(inflater, ResourceIds.Layout.activity_add_goods, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AddGoodsBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddGoodsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes no parent, so the inflated root is attached nowhere and gets no layout parameters
        // from a container.
        return (AddGoodsBinding2) DataBindingUtil.inflate(inflater, ResourceIds.Layout.activity_add_goods, null, false, bindingComponent);
    }

    public static AddGoodsBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AddGoodsBinding2 bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Expects a view inflated from activity_add_goods; the cast assumes the binding the
        // library returns for that layout id extends this class.
        return (AddGoodsBinding2) bind(bindingComponent, view, ResourceIds.Layout.activity_add_goods);
    }
}
