/*
 * Declares the view references for the activity_mywelfare_money layout and the static ways to
 * obtain them. The inflate overloads build that layout through DataBindingUtil, either under a
 * parent or standalone. The bind overloads wrap a view that is already inflated. Any overload
 * without a DataBindingComponent forwards DataBindingUtil.getDefaultComponent() to its sibling.
 * The constructor passes the root and field count to ViewDataBinding and stores the nine views
 * that MyWelfareMoneyBindingImpl supplies from its mapped array.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.widget.XImageView;
import com.fennotix.uiwidgetutillib.widget.xlistview.XListView;

public abstract class MyWelfareMoneyBinding extends ViewDataBinding {

    /**
     * Contains the four RadioButtons declared below. MyWelfareMoneyBindingImpl takes the group
     * from slot 1 and the buttons from slots 2 to 5. All nine fields are final, so a binding keeps
     * the same view objects for its whole life.
     */
    @NonNull
    public final RadioGroup group;
    @NonNull
    public final TextView homeNodataDes;
    @NonNull
    public final XImageView innerNodataImage;
    @NonNull
    public final XListView mywelfareMoneyXlv;
    @NonNull
    public final RadioButton radioAll;
    @NonNull
    public final RadioButton radioExpire;
    @NonNull
    public final RadioButton radioPublicIng;
    @NonNull
    public final RadioButton radioUnPublic;
    @NonNull
    public final RelativeLayout reInnerNodata;

    /**
     * _localFieldCount goes straight to ViewDataBinding. MyWelfareMoneyBindingImpl passes 0
     * because it observes no fields.
     */
    protected MyWelfareMoneyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RadioGroup group
        , TextView homeNodataDes
        , XImageView innerNodataImage
        , XListView mywelfareMoneyXlv
        , RadioButton radioAll
        , RadioButton radioExpire
        , RadioButton radioPublicIng
        , RadioButton radioUnPublic
        , RelativeLayout reInnerNodata
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.group = group;
        this.homeNodataDes = homeNodataDes;
        this.innerNodataImage = innerNodataImage;
        this.mywelfareMoneyXlv = mywelfareMoneyXlv;
        this.radioAll = radioAll;
        this.radioExpire = radioExpire;
        this.radioPublicIng = radioPublicIng;
        this.radioUnPublic = radioUnPublic;
        this.reInnerNodata = reInnerNodata;
    }

    @NonNull
    public static MyWelfareMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is given and attachToRoot is true, the new view is added to root. When
        // attachToRoot is false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MyWelfareMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast succeeds only when the binding built for activity_mywelfare_money is a
        // MyWelfareMoneyBinding subclass, such as MyWelfareMoneyBindingImpl.
        return (MyWelfareMoneyBinding)DataBindingUtil.inflate(inflater, R.layout.activity_mywelfare_money, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MyWelfareMoneyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MyWelfareMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // view hierarchy itself.
        return (MyWelfareMoneyBinding)DataBindingUtil.inflate(inflater, R.layout.activity_mywelfare_money, null, false, bindingComponent);
    }
    public static MyWelfareMoneyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MyWelfareMoneyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calls the inherited static ViewDataBinding.bind with the same layout id that inflate
        // uses, so view is expected to be the root of an activity_mywelfare_money layout.
        return (MyWelfareMoneyBinding)bind(bindingComponent, view, R.layout.activity_mywelfare_money);
    }
}
