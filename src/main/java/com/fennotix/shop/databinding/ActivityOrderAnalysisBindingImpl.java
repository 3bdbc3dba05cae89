/*
 * Finds the views of the order-analysis layout in one walk of the inflated tree and places them in
 * an array indexed by the slots in sViewsWithIds. It then hands them to the parent constructor in
 * that class's parameter order. The layout has no variables or expressions, so the dirty flag only
 * records whether a rebind is pending, and executeBindings updates no view.
 */
package com.fennotix.shop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.fennotix.shop.R;

public class ActivityOrderAnalysisBindingImpl extends ActivityOrderAnalysisBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so these 17 ids
        // plus the root make the 18 slots requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_title, 1);
        sViewsWithIds.put(R.id.base_title_left_layout, 2);
        sViewsWithIds.put(R.id.base_title_left_image, 3);
        sViewsWithIds.put(R.id.order_title_layout, 4);
        sViewsWithIds.put(R.id.menu_group1, 5);
        sViewsWithIds.put(R.id.menu_group_line1, 6);
        sViewsWithIds.put(R.id.menu_group2, 7);
        sViewsWithIds.put(R.id.menu_group_line2, 8);
        sViewsWithIds.put(R.id.order_analysis_money, 9);
        sViewsWithIds.put(R.id.order_analysis_count, 10);
        sViewsWithIds.put(R.id.order_analysis_single, 11);
        sViewsWithIds.put(R.id.order_money, 12);
        sViewsWithIds.put(R.id.order_line_chart, 13);
        sViewsWithIds.put(R.id.textView, 14);
        sViewsWithIds.put(R.id.order_count, 15);
        sViewsWithIds.put(R.id.order_line_chart2, 16);
        sViewsWithIds.put(R.id.textView2, 17);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityOrderAnalysisBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the tree under root once and returns an 18-element array; for example,
        // the view with id order_line_chart lands in slot 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityOrderAnalysisBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the id map, not the parameter order: orderAnalysisCount takes slot 10 and
        // orderAnalysisMoney slot 9. Changing one side alone hands views to the wrong fields or
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[1]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[15]
            , (LineChart) bindings[13]
            , (LineChart) bindings[16]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[14]
            , (TextView) bindings[17]
            );
        // The root LinearLayout has no field in the parent, so it is kept here. Its tag is
        // cleared, then setRootTag stores this binding on root so it can be found from the view
        // later.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used here; any nonzero value keeps hasPendingBindings true until
                // executeBindings clears it.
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
        // Reads and clears the flags under the same lock as invalidateAll, so an invalidation
        // after the clear sets the bit again and requests another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
