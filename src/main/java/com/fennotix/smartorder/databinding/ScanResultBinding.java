/*
 * Gives callers typed handles on the four views of scan_result_activity: an OK Button, a result
 * ImageView and two TextViews for term and tip. The root view is not among the public fields. The
 * inflate overloads forward ResourceIds.Layout.scan_result_activity to DataBindingUtil.inflate,
 * and the bind overloads forward it to ViewDataBinding.bind. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The fields are final and assigned once in the
 * constructor.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennotix.smartorder.ResourceIds;

public abstract class ScanResultBinding extends ViewDataBinding {
    @android.support.annotation.NonNull
    public final Button okButton;
    @android.support.annotation.NonNull
    public final ImageView resultImage;
    @android.support.annotation.NonNull
    public final TextView termText;
    @android.support.annotation.NonNull
    public final TextView tipText;

    /**
     * A subclass must keep this parameter order. termText and tipText are both TextViews, so
     * passing them the other way round would compile but swap what each field refers to.
     */
    protected ScanResultBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button okButton
        , ImageView resultImage
        , TextView termText
        , TextView tipText
        ) {
        // The base class must be constructed before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.okButton = okButton;
        this.resultImage = resultImage;
        this.termText = termText;
        this.tipText = tipText;
    }

    @android.support.annotation.NonNull
    public static ScanResultBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and LayoutInflater's usual handling of root and attachToRoot.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ScanResultBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if the library returns another binding type for this
        // layout.
        return (ScanResultBinding)android.databinding.DataBindingUtil.inflate(inflater, ResourceIds.Layout.scan_result_activity, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ScanResultBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ScanResultBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent and attachToRoot false: the root is returned detached, without parent layout
        // params.
        return (ScanResultBinding)android.databinding.DataBindingUtil.inflate(inflater, ResourceIds.Layout.scan_result_activity, null, false, bindingComponent);
    }
    public static ScanResultBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ScanResultBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // view must be the root of a scan_result_activity layout for the cast to succeed.
        return (ScanResultBinding)bind(bindingComponent, view, ResourceIds.Layout.scan_result_activity);
    }
}
