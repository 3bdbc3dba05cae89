/*
 * Fills OrangeLightDetailBinding's eighteen view references from a ScrollView-rooted layout and
 * runs a rebind cycle that binds nothing. mapBindings collects the root and the eighteen id-tagged
 * views into a nineteen-slot array. The private constructor casts each slot into the superclass,
 * keeps slot 0 as mRootScrollView, attaches this binding to the root and invalidates. mDirtyFlags,
 * guarded by the instance lock, is set by invalidateAll, reported by hasPendingBindings and
 * cleared by executeBindings.
 */
package com.fennotix.shop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.uiwidgetutillib.widget.XImageView;

public class OrangeLightDetailBindingImpl extends OrangeLightDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow layout order. Each light message takes an even slot from 8 to 16 and its
        // image the following odd slot, so R.id.light_other_image lands at 17.
        sViewsWithIds.put(R.id.fill_root_layout, 1);
        sViewsWithIds.put(R.id.orange_light_title, 2);
        sViewsWithIds.put(R.id.orange_image, 3);
        sViewsWithIds.put(R.id.orange_examine, 4);
        sViewsWithIds.put(R.id.orange_result, 5);
        sViewsWithIds.put(R.id.activity_add_et_name, 6);
        sViewsWithIds.put(R.id.activity_add_et_allname, 7);
        sViewsWithIds.put(R.id.light_license_msg, 8);
        sViewsWithIds.put(R.id.light_license_image, 9);
        sViewsWithIds.put(R.id.light_cashier_msg, 10);
        sViewsWithIds.put(R.id.light_cashier_image, 11);
        sViewsWithIds.put(R.id.light_doorway_msg, 12);
        sViewsWithIds.put(R.id.light_doorway_image, 13);
        sViewsWithIds.put(R.id.light_store_msg, 14);
        sViewsWithIds.put(R.id.light_store_image, 15);
        sViewsWithIds.put(R.id.light_other_msg, 16);
        sViewsWithIds.put(R.id.light_other_image, 17);
        // This is the highest slot, 18. Together with root slot 0 it gives the nineteen-entry
        // array below.
        sViewsWithIds.put(R.id.btn_commit, 18);
    }
    // views
    @NonNull
    private final ScrollView mRootScrollView;

    public OrangeLightDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is one more than the largest slot in the table. Adding a view requires raising this
        // count, or its slot will fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private OrangeLightDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter order, not slot order. For
        // example, btnCommit is the third argument but is read from bindings[18], and orangeResult
        // comes last from bindings[5].
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (Button) bindings[18]
            , (LinearLayout) bindings[1]
            , (XImageView) bindings[11]
            , (TextView) bindings[10]
            , (XImageView) bindings[13]
            , (TextView) bindings[12]
            , (XImageView) bindings[9]
            , (TextView) bindings[8]
            , (XImageView) bindings[17]
            , (TextView) bindings[16]
            , (XImageView) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[4]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[5]
            );
        // Slot 0 holds the root, here a ScrollView, which the superclass has no field for. It is
        // kept privately so its tag can be cleared.
        this.mRootScrollView = (ScrollView) bindings[0];
        this.mRootScrollView.setTag(null);

        setRootTag(root);
        // mDirtyFlags is still all ones from its initializer here. invalidateAll sets it to 1 and
        // requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Holds no variables. Any id and value, null included, are reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock stops a concurrent invalidateAll from being lost
            // between the two steps. After this call, hasPendingBindings returns false until the
            // next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
