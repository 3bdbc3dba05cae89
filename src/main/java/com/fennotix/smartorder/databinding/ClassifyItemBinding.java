/*
 * Declares the base of a swipeable food-type row: it holds the bound FoodTypeBean plus final
 * references to the row's views, and offers static inflate and bind entry points for the
 * adapter_classify_item layout. Each overload without a component fills in DataBindingUtil's
 * default component and forwards to the overload that does the work. setFoodType() is left to
 * subclasses, which decide how the bean reaches the views. getFoodType() returns whatever was last
 * stored.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.fennotix.smartorder.bean.FoodTypeBean;

public abstract class ClassifyItemBinding extends ViewDataBinding {
    /**
     * Marked bindable so that notifyPropertyChanged with the view-model id refers to this value.
     * Subclasses write it in setFoodType() before scheduling a rebind.
     */
    @android.databinding.Bindable
    protected FoodTypeBean foodType;

    /**
     * The view arguments arrive in the order the subclass pulls them out of its mapped array, not
     * in slot order. localFieldCount is the number of observable fields the binding tracks.
     */
    protected ClassifyItemBinding(android.databinding.DataBindingComponent bindingComponent, View root,
                                  int localFieldCount, android.widget.TextView classifyDes
            , android.widget.LinearLayout classifyDesLayout
            , android.widget.RelativeLayout layoutRoot

            , com.mcxtzhang.swipemenulib.SwipeMenuLayout memberMenu
            , android.widget.ImageView rightArrow

            , android.widget.LinearLayout slidingRight
            , android.widget.TextView tvDelete
            , android.widget.TextView tvEdit
    ) {
        super(bindingComponent, root, localFieldCount);
        this.classifyDes = classifyDes;
        this.classifyDesLayout = classifyDesLayout;
        this.layoutRoot = layoutRoot;

        this.memberMenu = memberMenu;
        this.rightArrow = rightArrow;

        this.slidingRight = slidingRight;
        this.tvDelete = tvDelete;
        this.tvEdit = tvEdit;
    }

    @android.support.annotation.NonNull
    public final android.widget.TextView classifyDes;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout classifyDesLayout;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout layoutRoot;

    @android.support.annotation.NonNull
    public final com.mcxtzhang.swipemenulib.SwipeMenuLayout memberMenu;
    @android.support.annotation.NonNull
    public final android.widget.ImageView rightArrow;

    @android.support.annotation.NonNull
    public final android.widget.LinearLayout slidingRight;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvDelete;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvEdit;

    @android.support.annotation.Nullable
    public FoodTypeBean getFoodType() {
        return foodType;
    }

    /**
     * Implementations are expected to store the bean and request a rebind. A null bean is allowed
     * by the annotation.
     */
    public abstract void setFoodType(@android.support.annotation.Nullable FoodTypeBean FoodType);

    @android.support.annotation.NonNull
    public static ClassifyItemBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ClassifyItemBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the row is inflated detached. The cast throws
        // ClassCastException if the layout resolves to a binding of another type.
        return (ClassifyItemBinding) android.databinding.DataBindingUtil.inflate(inflater, com.fennotix.smartorder.ResourceIds.Layout.adapter_classify_item, null, false, bindingComponent);
    }

    @android.support.annotation.NonNull
    public static ClassifyItemBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static ClassifyItemBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the row is added to root during inflation. The binding is
        // returned in either case.
        return (ClassifyItemBinding) android.databinding.DataBindingUtil.inflate(inflater, com.fennotix.smartorder.ResourceIds.Layout.adapter_classify_item, root, attachToRoot, bindingComponent);
    }

    public static ClassifyItemBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ClassifyItemBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from this layout instead of inflating a new one. The
        // layout id is passed so that the matching binding class is chosen.
        return (ClassifyItemBinding) bind(bindingComponent, view, com.fennotix.smartorder.ResourceIds.Layout.adapter_classify_item);
    }
}
