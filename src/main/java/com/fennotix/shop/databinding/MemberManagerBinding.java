/*
 * Gives typed access to an image view and a RecyclerView in the member manager layout. It offers
 * static ways to create that holder, either by inflating R.layout.activity_member_manager or by
 * wrapping an existing tree. Overloads without a component pass DataBindingUtil's default one, and
 * every path casts the framework's result to this type. There are no bindable variables, so
 * callers fill the list and image through these fields directly.
 */
package com.fennotix.shop.databinding;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.fennotix.shop.R;

public abstract class MemberManagerBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.NonNull
    public final com.fennotix.shop.widget.XImageView adImage;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView recycler;
    /**
     * Stores the two views the subclass found; localFieldCount goes to the base class unchanged.
     */
    protected MemberManagerBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.fennotix.shop.widget.XImageView adImage
        , android.support.v7.widget.RecyclerView recycler
    ) {
        super(bindingComponent, root, localFieldCount);
        this.adImage = adImage;
        this.recycler = recycler;
    }
    //binder methods
    @android.support.annotation.NonNull
    public static MemberManagerBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        // The default component may be null, and the nullable overload below accepts that.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static MemberManagerBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, so the root gets no parent layout params until the
        // caller adds it somewhere.
        return (MemberManagerBinding)DataBindingUtil.inflate(inflater, R.layout.activity_member_manager,null,false, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static MemberManagerBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater,  @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static MemberManagerBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if the binding built for this layout id is of another
        // type.
        return (MemberManagerBinding)DataBindingUtil.inflate(inflater, R.layout.activity_member_manager, root, attachToRoot, bindingComponent);
    }
    public static MemberManagerBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MemberManagerBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view should be the root of an activity_member_manager tree. The base method takes
        // the component before the view.
        return (MemberManagerBinding)bind(bindingComponent, view, R.layout.activity_member_manager);
    }
}
