/*
 * Concrete binding for fragment_menu_console. The RelativeLayout root sits in slot 0, and six
 * views found by id fill slots 1 to 6 of the array mapBindings returns. The constructor casts each
 * slot and passes them in the superclass's parameter order. It then clears the root tag, records
 * the binding on the root and requests a first rebind. Dirty state is one long guarded by the
 * instance lock, and with no variables or observed fields, executeBindings only resets it.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.smartorder.R;
import com.fennotix.uiwidgetutillib.widget.XImageView;
import com.fennotix.uiwidgetutillib.widget.xlistview.XListView;

public class FragmentMenuConsoleBindingImpl extends FragmentMenuConsoleBinding {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message, 1);
        sViewsWithIds.put(R.id.recycler, 2);
        sViewsWithIds.put(R.id.re_inner_nodata, 3);
        sViewsWithIds.put(R.id.inner_nodata_image, 4);
        sViewsWithIds.put(R.id.home_nodata_des, 5);
        sViewsWithIds.put(R.id.inner_nodata_action, 6);
    }

    private long mDirtyFlags = -1L;

    public FragmentMenuConsoleBindingImpl(@android.support.annotation.Nullable DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The count 7 is the root plus the six ids. Any change to sViewsWithIds must keep this
        // count above its largest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentMenuConsoleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: R.id.message goes to slot 1 and arrives as the message parameter, and
        // R.id.recycler goes to slot 2 as recycler. R.id.home_nodata_des goes to slot 5 as
        // homeNodataDes, and R.id.inner_nodata_action to slot 6 as innerNodataAction.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (XImageView) bindings[4]
                , (TextView) bindings[1]
                , (RelativeLayout) bindings[3]
                , (XListView) bindings[2]
        );
        // Clears the layout tag on the root, which setRootTag then replaces with this binding.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so there is never
        // a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
