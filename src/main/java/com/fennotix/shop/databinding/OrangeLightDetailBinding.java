/*
 * Declares the eighteen view references of activity_orange_light_detail and the static ways to
 * obtain them. The inflate overloads build the layout through DataBindingUtil, and the bind
 * overloads wrap a view that is already inflated. Overloads without a DataBindingComponent forward
 * DataBindingUtil.getDefaultComponent() to their sibling. The constructor passes the root and
 * field count to ViewDataBinding and stores each view, which OrangeLightDetailBindingImpl casts
 * from its nineteen-slot mapped array.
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
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.uiwidgetutillib.widget.XImageView;

public abstract class OrangeLightDetailBinding extends ViewDataBinding {

    /**
     * Fields are declared in alphabetical order, not layout order. The Impl maps activityAddEtName
     * at slot 6 and activityAddEtAllname at slot 7, even though Allname is declared first.
     */
    @NonNull
    public final TextView activityAddEtAllname;
    @NonNull
    public final TextView activityAddEtName;
    @NonNull
    public final Button btnCommit;
    @NonNull
    public final LinearLayout fillRootLayout;
    /**
     * The light fields form five image and message pairs: cashier, doorway, license, other and
     * store. In the Impl each message takes an even slot and its image the next odd one, for
     * example license at 8 and 9.
     */
    @NonNull
    public final XImageView lightCashierImage;
    @NonNull
    public final TextView lightCashierMsg;
    @NonNull
    public final XImageView lightDoorwayImage;
    @NonNull
    public final TextView lightDoorwayMsg;
    @NonNull
    public final XImageView lightLicenseImage;
    @NonNull
    public final TextView lightLicenseMsg;
    @NonNull
    public final XImageView lightOtherImage;
    @NonNull
    public final TextView lightOtherMsg;
    @NonNull
    public final XImageView lightStoreImage;
    @NonNull
    public final TextView lightStoreMsg;
    @NonNull
    public final TextView orangeExamine;
    /**
     * A plain ImageView, unlike the XImageView fields in this class.
     */
    @NonNull
    public final ImageView orangeImage;
    @NonNull
    public final LinearLayout orangeLightTitle;
    @NonNull
    public final TextView orangeResult;

    /**
     * Parameters are in the same alphabetical order as the fields. A caller that lists views in
     * layout order would assign them to the wrong fields, even where the types match, such as the
     * TextView pairs.
     */
    protected OrangeLightDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView activityAddEtAllname
        , TextView activityAddEtName
        , Button btnCommit
        , LinearLayout fillRootLayout
        , XImageView lightCashierImage
        , TextView lightCashierMsg
        , XImageView lightDoorwayImage
        , TextView lightDoorwayMsg
        , XImageView lightLicenseImage
        , TextView lightLicenseMsg
        , XImageView lightOtherImage
        , TextView lightOtherMsg
        , XImageView lightStoreImage
        , TextView lightStoreMsg
        , TextView orangeExamine
        , ImageView orangeImage
        , LinearLayout orangeLightTitle
        , TextView orangeResult
    ) {
        // OrangeLightDetailBindingImpl passes 0 here, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.activityAddEtAllname = activityAddEtAllname;
        this.activityAddEtName = activityAddEtName;
        this.btnCommit = btnCommit;
        this.fillRootLayout = fillRootLayout;
        this.lightCashierImage = lightCashierImage;
        this.lightCashierMsg = lightCashierMsg;
        this.lightDoorwayImage = lightDoorwayImage;
        this.lightDoorwayMsg = lightDoorwayMsg;
        this.lightLicenseImage = lightLicenseImage;
        this.lightLicenseMsg = lightLicenseMsg;
        this.lightOtherImage = lightOtherImage;
        this.lightOtherMsg = lightOtherMsg;
        this.lightStoreImage = lightStoreImage;
        this.lightStoreMsg = lightStoreMsg;
        this.orangeExamine = orangeExamine;
        this.orangeImage = orangeImage;
        this.orangeLightTitle = orangeLightTitle;
        this.orangeResult = orangeResult;
    }

    @NonNull
    public static OrangeLightDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root with attachToRoot true adds the inflated view to root. With false, root
        // only lends layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrangeLightDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast succeeds only when the binding built for activity_orange_light_detail is an
        // OrangeLightDetailBinding subclass, such as OrangeLightDetailBindingImpl.
        return (OrangeLightDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_orange_light_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static OrangeLightDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrangeLightDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, so the caller places getRoot() into a hierarchy
        // itself.
        return (OrangeLightDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_orange_light_detail, null, false, bindingComponent);
    }
    public static OrangeLightDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static OrangeLightDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calls the inherited ViewDataBinding.bind with the same layout id that inflate uses. view
        // is therefore expected to be the root of that layout.
        return (OrangeLightDetailBinding)bind(bindingComponent, view, R.layout.activity_orange_light_detail);
    }
}
