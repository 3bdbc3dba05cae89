/*
 * Holds final references to the 25 views of the market_buy_activity layout and supplies static
 * factories that create such a holder, either by inflating the layout or by attaching to a view
 * already inflated from it. Each inflate overload reaches DataBindingUtil.inflate with
 * R.layout.market_buy_activity, and each bind overload reaches ViewDataBinding.bind with the same
 * id; the result is cast back to this type. Overloads that take no DataBindingComponent pass
 * DataBindingUtil.getDefaultComponent(). The fields are set once, in the protected constructor, by
 * the subclass that walks the view tree.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.fennotix.shop.R;
import com.fennotix.uiwidgetutillib.widget.ClearEditText;

/**
 * Abstract, so an instance comes only through the factories below; MarketBuyActivityBindingImpl
 * makes the constructor call that fills the fields.
 */
public abstract class MarketBuyActivityBinding extends ViewDataBinding {
    @NonNull
    public final ImageView alipayLogo;
    @NonNull
    public final Button buyButton;
    @NonNull
    public final Button okButton;
    @NonNull
    public final RadioButton alipayCheck;
    @NonNull
    public final CheckBox protocolCheck;
    @NonNull
    public final CheckBox protocolCheck2;
    @NonNull
    public final RadioButton weixinCheck;
    /**
     * Declared as the library's ClearEditText, so the view with id edit_code in the layout must be
     * that class, or the cast in the subclass constructor throws ClassCastException.
     */
    @NonNull
    public final ClearEditText codeEdit;
    @NonNull
    public final RelativeLayout alipayLayout;
    @NonNull
    public final RelativeLayout weixinLayout;
    @NonNull
    public final LinearLayout buyLayout;
    @NonNull
    public final LinearLayout exchangeLayout;
    @NonNull
    public final LinearLayout balanceLayout;
    @NonNull
    public final TextView welfareNumText;
    @NonNull
    public final TextView alipayText;
    @NonNull
    public final TextView alipayDesText;
    @NonNull
    public final TextView moneyText;
    @NonNull
    public final TextView termText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final TextView tipText2;
    @NonNull
    public final TextView versionText;
    @NonNull
    public final TextView weixinText;
    @NonNull
    public final TextView weixinDesText;
    @NonNull
    public final ViewSwitcher switcher;
    @NonNull
    public final ImageView weixinLogo;

    /**
     * Parameters are positional: the subclass passes mapped views in exactly this order.
     * Reordering or adding one here without changing the super call there assigns the wrong view
     * to a field. Between two TextViews such as tipText and tipText2, the swap goes unnoticed
     * because the types still match.
     */
    protected MarketBuyActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView alipayLogo
        , Button buyButton
        , Button okButton
        , RadioButton alipayCheck
        , CheckBox protocolCheck
        , CheckBox protocolCheck2
        , RadioButton weixinCheck
        , ClearEditText codeEdit
        , RelativeLayout alipayLayout
        , RelativeLayout weixinLayout
        , LinearLayout buyLayout
        , LinearLayout exchangeLayout
        , LinearLayout balanceLayout
        , TextView welfareNumText
        , TextView alipayText
        , TextView alipayDesText
        , TextView moneyText
        , TextView termText
        , TextView tipText
        , TextView tipText2
        , TextView versionText
        , TextView weixinText
        , TextView weixinDesText
        , ViewSwitcher switcher
        , ImageView weixinLogo
    ) {
        // The base class is initialised first; localFieldCount is the number of observable fields
        // it tracks, and the subclass gives zero.
        super(bindingComponent, root, localFieldCount);
        this.alipayLogo = alipayLogo;
        this.buyButton = buyButton;
        this.okButton = okButton;
        this.alipayCheck = alipayCheck;
        this.protocolCheck = protocolCheck;
        this.protocolCheck2 = protocolCheck2;
        this.weixinCheck = weixinCheck;
        this.codeEdit = codeEdit;
        this.alipayLayout = alipayLayout;
        this.weixinLayout = weixinLayout;
        this.buyLayout = buyLayout;
        this.exchangeLayout = exchangeLayout;
        this.balanceLayout = balanceLayout;
        this.welfareNumText = welfareNumText;
        this.alipayText = alipayText;
        this.alipayDesText = alipayDesText;
        this.moneyText = moneyText;
        this.termText = termText;
        this.tipText = tipText;
        this.tipText2 = tipText2;
        this.versionText = versionText;
        this.weixinText = weixinText;
        this.weixinDesText = weixinDesText;
        this.switcher = switcher;
        this.weixinLogo = weixinLogo;
    }

    /**
     * With a non-null group, the root takes layout parameters from it; attachToRoot true also adds
     * the root to group.
     */
    @NonNull
    public static MarketBuyActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToRoot) {
        return inflate(inflater, group, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MarketBuyActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on the binding created for R.layout.market_buy_activity being a subclass
        // of this type, as MarketBuyActivityBindingImpl is.
        return (MarketBuyActivityBinding) DataBindingUtil.inflate(inflater, R.layout.market_buy_activity, group, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MarketBuyActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MarketBuyActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and false, so the root is not attached anywhere and its declared
        // layout parameters are not applied until the caller adds it to a container.
        return (MarketBuyActivityBinding) DataBindingUtil.inflate(inflater, R.layout.market_buy_activity, null, false, bindingComponent);
    }

    /**
     * For a view already inflated from market_buy_activity; the view must be that layout's root
     * for the binding to be found.
     */
    public static MarketBuyActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MarketBuyActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (MarketBuyActivityBinding) bind(bindingComponent, view, R.layout.market_buy_activity);
    }
}
