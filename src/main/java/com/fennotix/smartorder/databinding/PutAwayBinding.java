/*
 * Exposes the views of the activity_put_away layout, a Button, a CheckBox, two LinearLayouts and
 * an XListView, with no binding variables. The inflate overloads inflate that layout through
 * DataBindingUtil, and the bind overloads wrap a view already inflated from it. The overloads
 * without a component use DataBindingUtil's default component.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.fennotix.smartorder.ResourceIds;
import com.fennotix.uiwidgetutillib.widget.xlistview.XListView;

public abstract class PutAwayBinding extends ViewDataBinding {

    @android.support.annotation.NonNull
    public final Button btnOk;

    @android.support.annotation.NonNull
    public final CheckBox checkAll;

    @android.support.annotation.NonNull
    public final LinearLayout layoutSend;

    /**
     * Found by the subclass under the id list_view.
     */
    @android.support.annotation.NonNull
    public final XListView listView;

    /**
     * Taken from the view with id putaway_detail_null.
     */
    @android.support.annotation.NonNull
    public final LinearLayout layoutEmpty;

    /**
     * Stores the views the subclass found; localFieldCount arrives as 0 because nothing is
     * observed.
     */
    protected PutAwayBinding(DataBindingComponent bindingComponent,
                             View root, int localFieldCount, Button btnOk, CheckBox checkAll,
                             LinearLayout layoutSend, XListView listView, LinearLayout layoutEmpty) {
        super(bindingComponent, root, localFieldCount);
        this.btnOk = btnOk;
        this.checkAll = checkAll;
        this.layoutSend = layoutSend;
        this.listView = listView;
        this.layoutEmpty = layoutEmpty;
    }


    /**
     * Uses the default component; with attachToRoot true the layout is added to root.
     */
    @android.support.annotation.NonNull
    public static PutAwayBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater,
                                         @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets DataBindingUtil inflate activity_put_away and build its binding, then casts the result
     * to this type.
     */
    @android.support.annotation.NonNull
    public static PutAwayBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater,
                                         @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot,
                                         @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        return (PutAwayBinding)DataBindingUtil.inflate(inflater, ResourceIds.Layout.activity_put_away, root, attachToRoot, bindingComponent);
    }

    @android.support.annotation.NonNull
    public static PutAwayBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and attachToRoot false, so the caller must attach the returned root
     * itself.
     */
    @android.support.annotation.NonNull
    public static PutAwayBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        return (PutAwayBinding)DataBindingUtil.inflate(inflater, ResourceIds.Layout.activity_put_away, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from activity_put_away, using the default component.
     */
    public static PutAwayBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Delegates to ViewDataBinding.bind with the activity_put_away layout id.
     */
    public static PutAwayBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        return (PutAwayBinding)bind(bindingComponent, view, ResourceIds.Layout.activity_put_away);
    }
}
