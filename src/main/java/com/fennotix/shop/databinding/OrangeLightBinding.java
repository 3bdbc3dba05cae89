/*
 * Declares the six view references of activity_orange_light, along with static factories that
 * inflate the layout or bind an existing view. The views are a WebView with its LinearLayout
 * container and a ProgressBar, plus a RelativeLayout holding an XImageView and a TextView. Every
 * factory without a DataBindingComponent forwards DataBindingUtil.getDefaultComponent(), so all of
 * them reach DataBindingUtil.inflate or ViewDataBinding.bind with this one layout id.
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
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.uiwidgetutillib.widget.XImageView;

public abstract class OrangeLightBinding extends ViewDataBinding {

    /**
     * Declared in alphabetical order. OrangeLightBindingImpl passes them in this order while
     * reading them from slots 1 to 6 in layout order.
     */
    @NonNull
    public final TextView homeNodataDes;
    @NonNull
    public final XImageView innerNodataImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout reInnerNodata;
    @NonNull
    public final LinearLayout webviewLayout;
    /**
     * Only the reference is kept here. Nothing in this class configures the WebView or loads
     * content into it.
     */
    @NonNull
    public final WebView weiboWv;

    protected OrangeLightBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView homeNodataDes
        , XImageView innerNodataImage
        , ProgressBar progressBar
        , RelativeLayout reInnerNodata
        , LinearLayout webviewLayout
        , WebView weiboWv
    ) {
        // _localFieldCount is passed through unchanged. OrangeLightBindingImpl supplies 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.homeNodataDes = homeNodataDes;
        this.innerNodataImage = innerNodataImage;
        this.progressBar = progressBar;
        this.reInnerNodata = reInnerNodata;
        this.webviewLayout = webviewLayout;
        this.weiboWv = weiboWv;
    }

    @NonNull
    public static OrangeLightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true and a non-null root, the inflated view is added to root.
        // Otherwise root, if given, only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrangeLightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (OrangeLightBinding)DataBindingUtil.inflate(inflater, R.layout.activity_orange_light, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static OrangeLightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrangeLightBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the returned binding's root is not yet
        // in any hierarchy.
        return (OrangeLightBinding)DataBindingUtil.inflate(inflater, R.layout.activity_orange_light, null, false, bindingComponent);
    }
    public static OrangeLightBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static OrangeLightBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // view should be the root of an activity_orange_light layout, because that layout id is
        // what the inherited bind uses.
        return (OrangeLightBinding)bind(bindingComponent, view, R.layout.activity_orange_light);
    }
}
