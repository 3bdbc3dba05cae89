/*
 * Holds final references to four views of the market_buy_result_activity layout and offers the
 * same inflate and bind factories as the other bindings here. Each factory ends in DataBindingUtil
 * with R.layout.market_buy_result_activity and casts the result to this type. Overloads without a
 * DataBindingComponent use DataBindingUtil.getDefaultComponent().
 */
package com.fennotix.shop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennotix.shop.R;

public abstract class MarketBuyResultActivityBinding extends ViewDataBinding {
    @NonNull
    public final Button okButton;
    @NonNull
    public final ImageView resultImage;
    @NonNull
    public final TextView termText;
    @NonNull
    public final TextView tipText;

    /**
     * Argument order must match the super call in MarketBuyResultActivityBindingImpl. termText and
     * tipText are both TextViews, so swapping them compiles and runs but leaves each field
     * pointing at the other's view.
     */
    protected MarketBuyResultActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button okButton
        , ImageView resultImage
        , TextView termText
        , TextView tipText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.okButton = okButton;
        this.resultImage = resultImage;
        this.termText = termText;
        this.tipText = tipText;
    }

    @NonNull
    public static MarketBuyResultActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToRoot) {
        return inflate(inflater, group, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MarketBuyResultActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot true adds the root to group; with false, group only supplies layout
        // parameters.
        return (MarketBuyResultActivityBinding) DataBindingUtil.inflate(inflater, R.layout.market_buy_result_activity, group, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MarketBuyResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MarketBuyResultActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Null parent and false: the root stays detached, and its own layout parameters are not
        // applied until it is added to a container.
        return (MarketBuyResultActivityBinding) DataBindingUtil.inflate(inflater, R.layout.market_buy_result_activity, null, false, bindingComponent);
    }

    public static MarketBuyResultActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MarketBuyResultActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root inflated from market_buy_result_activity.
        return (MarketBuyResultActivityBinding) bind(bindingComponent, view, R.layout.market_buy_result_activity);
    }
}
