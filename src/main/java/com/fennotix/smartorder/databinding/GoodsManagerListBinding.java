/*
 * Declares the base of the goods management row: the bindable FoodBean and final references to
 * eleven views of the adapter_goods_manager_list layout. setFood() is abstract, and
 * GoodsManagerItemBinding implements it by storing the bean and scheduling a rebind that writes
 * the name and the remark. The static inflate and bind overloads substitute DataBindingUtil's
 * default component when none is passed, then delegate and cast to this type. Callers use the
 * exposed views, such as the price, image and swipe buttons, for anything the binding does not
 * write.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.fennotix.smartorder.ResourceIds;
import com.fennotix.smartorder.bean.FoodBean;

public abstract class GoodsManagerListBinding extends ViewDataBinding {
    /**
     * Set by the subclass's setFood() and read back by getFood(). Its name and remark feed the two
     * bound text views.
     */
    @android.databinding.Bindable
    protected FoodBean food;

    /**
     * The parameter order is the contract with the subclass, which passes mapped slots in exactly
     * this sequence. Views of the same type are interchangeable to the compiler.
     */
    protected GoodsManagerListBinding(android.databinding.DataBindingComponent bindingComponent, View root,
                                      int localFieldCount, android.widget.TextView foodName
            , android.widget.TextView foodPrice
            , com.fennotix.uiwidgetutillib.widget.XImageView goodsImage

            , android.widget.TextView remark
            , android.widget.LinearLayout itemMyshopGray

            , com.mcxtzhang.swipemenulib.SwipeMenuLayout memberMenu
            , android.widget.RelativeLayout memberRootLayout

            , android.widget.LinearLayout slidingRight
            , android.widget.TextView tvDelete
            , android.widget.TextView tvPut
            , android.widget.TextView tvSoldout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.foodName = foodName;
        this.foodPrice = foodPrice;
        this.goodsImage = goodsImage;

        this.remark = remark;
        this.itemMyshopGray = itemMyshopGray;

        this.memberMenu = memberMenu;
        this.memberRootLayout = memberRootLayout;

        this.slidingRight = slidingRight;
        this.tvDelete = tvDelete;
        this.tvPut = tvPut;
        this.tvSoldout = tvSoldout;
    }

    @android.support.annotation.NonNull
    public final android.widget.TextView foodName;
    /**
     * GoodsManagerItemBinding.executeBindings() writes only foodName and remark. This view, and
     * the others below it, are left for callers to fill.
     */
    @android.support.annotation.NonNull
    public final android.widget.TextView foodPrice;
    @android.support.annotation.NonNull
    public final com.fennotix.uiwidgetutillib.widget.XImageView goodsImage;

    @android.support.annotation.NonNull
    public final android.widget.TextView remark;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout itemMyshopGray;

    @android.support.annotation.NonNull
    public final com.mcxtzhang.swipemenulib.SwipeMenuLayout memberMenu;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout memberRootLayout;

    @android.support.annotation.NonNull
    public final android.widget.LinearLayout slidingRight;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvDelete;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvPut;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvSoldout;

    @android.support.annotation.Nullable
    public FoodBean getFood() {
        return food;
    }

    /**
     * Implementations store the bean and request a rebind. A null bean is allowed.
     */
    public abstract void setFood(@android.support.annotation.Nullable FoodBean Food);

    @android.support.annotation.NonNull
    public static GoodsManagerListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static GoodsManagerListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching. The cast throws ClassCastException if
        // the layout maps to another binding type.
        return (GoodsManagerListBinding) android.databinding.DataBindingUtil.inflate(inflater, ResourceIds.Layout.adapter_goods_manager_list, null, false, bindingComponent);
    }

    @android.support.annotation.NonNull
    public static GoodsManagerListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static GoodsManagerListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the inflated row is added to root as a child.
        return (GoodsManagerListBinding) android.databinding.DataBindingUtil.inflate(inflater, ResourceIds.Layout.adapter_goods_manager_list, root, attachToRoot, bindingComponent);
    }

    public static GoodsManagerListBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static GoodsManagerListBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds an existing view of this layout instead of inflating a new one.
        return (GoodsManagerListBinding) bind(bindingComponent, view, ResourceIds.Layout.adapter_goods_manager_list);
    }
}
