/*
 * A binding for a load-more footer whose views are reached by id rather than bound to data.
 * mapBindings puts the root and the four id'd children into the slots that sViewsWithIds names,
 * and the constructor exposes them as fields so callers can set the spinner and status text
 * themselves. The dirty flag only tracks the first pending pass; executeBindings clears it and
 * binds nothing.
 */
package com.fennotix.uiwidgetutillib.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.uiwidgetutillib.R;

/**
 * Binding for the foot_recycleview_loadmore footer: the spinner image, the status text and the two
 * side lines. The layout has no variables.
 */
public class RecycleFootBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycleview_foot_line1, 1);
        sViewsWithIds.put(R.id.recycleview_foot_loadmore, 2);
        sViewsWithIds.put(R.id.tv_y_recycleview_foot_loadmore_status, 3);
        sViewsWithIds.put(R.id.recycleview_foot_line2, 4);
    }

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final View line1;
    @NonNull
    public final ImageView loadingImage;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final View line2;

    private long mDirtyFlags = -1L;

    public RecycleFootBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four indexes put into sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RecycleFootBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        // The children are found by id through sViewsWithIds; only the root's tag is reset.
        this.rootLayout.setTag(null);
        this.line1 = (View) bindings[1];
        this.loadingImage = (ImageView) bindings[2];
        this.statusText = (TextView) bindings[3];
        this.line2 = (View) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id, since the layout declares none.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions to evaluate; clearing the flag makes hasPendingBindings return false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
