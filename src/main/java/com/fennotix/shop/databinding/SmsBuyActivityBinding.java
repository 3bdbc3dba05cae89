/*
 * Holds final references to 15 views of the sms_buy_activity layout and provides static factories
 * that either inflate that layout or attach to a root already inflated from it. Every path ends in
 * DataBindingUtil with R.layout.sms_buy_activity and casts the result to this type, using
 * DataBindingUtil.getDefaultComponent() when no component is given. The fields are written only by
 * the protected constructor, which the subclass calls with views taken from its mapped array.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.shop.R;

/**
 * Abstract; SmsBuyActivityBindingImpl is the subclass that supplies the views.
 */
public abstract class SmsBuyActivityBinding extends ViewDataBinding {
    @NonNull
    public final ImageView alipayLogo;
    @NonNull
    public final Button buyButton;
    @NonNull
    public final RadioButton alipayCheck;
    @NonNull
    public final RadioButton weixinCheck;
    @NonNull
    public final RelativeLayout alipayLayout;
    @NonNull
    public final RelativeLayout weixinLayout;
    @NonNull
    public final LinearLayout balanceLayout;
    /**
     * Filled from the view with id sms_num, while smsTipText below comes from text_sms_num, so the
     * field names and the ids run crosswise.
     */
    @NonNull
    public final TextView smsNumText;
    @NonNull
    public final TextView alipayText;
    @NonNull
    public final TextView alipayDesText;
    @NonNull
    public final TextView moneyText;
    @NonNull
    public final TextView smsTipText;
    @NonNull
    public final TextView weixinText;
    @NonNull
    public final TextView weixinDesText;
    @NonNull
    public final ImageView weixinLogo;

    /**
     * Seven TextView parameters sit among these, so a reordering here that the subclass's super
     * call does not mirror compiles and runs yet points fields at the wrong text view.
     */
    protected SmsBuyActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView alipayLogo
        , Button buyButton
        , RadioButton alipayCheck
        , RadioButton weixinCheck
        , RelativeLayout alipayLayout
        , RelativeLayout weixinLayout
        , LinearLayout balanceLayout
        , TextView smsNumText
        , TextView alipayText
        , TextView alipayDesText
        , TextView moneyText
        , TextView smsTipText
        , TextView weixinText
        , TextView weixinDesText
        , ImageView weixinLogo
    ) {
        super(bindingComponent, root, localFieldCount);
        this.alipayLogo = alipayLogo;
        this.buyButton = buyButton;
        this.alipayCheck = alipayCheck;
        this.weixinCheck = weixinCheck;
        this.alipayLayout = alipayLayout;
        this.weixinLayout = weixinLayout;
        this.balanceLayout = balanceLayout;
        this.smsNumText = smsNumText;
        this.alipayText = alipayText;
        this.alipayDesText = alipayDesText;
        this.moneyText = moneyText;
        this.smsTipText = smsTipText;
        this.weixinText = weixinText;
        this.weixinDesText = weixinDesText;
        this.weixinLogo = weixinLogo;
    }

    @NonNull
    public static SmsBuyActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToRoot) {
        return inflate(inflater, group, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot true adds the root to group; false only borrows group's layout parameters.
     */
    @NonNull
    public static SmsBuyActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SmsBuyActivityBinding) DataBindingUtil.inflate(inflater, R.layout.sms_buy_activity, group, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SmsBuyActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SmsBuyActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attach: the caller adds the returned root to a container.
        return (SmsBuyActivityBinding) DataBindingUtil.inflate(inflater, R.layout.sms_buy_activity, null, false, bindingComponent);
    }

    public static SmsBuyActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root inflated from sms_buy_activity.
     */
    public static SmsBuyActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (SmsBuyActivityBinding) bind(bindingComponent, view, R.layout.sms_buy_activity);
    }
}
