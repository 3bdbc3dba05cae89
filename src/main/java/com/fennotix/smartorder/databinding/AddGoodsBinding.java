/*
 * Binds a layout whose root is a ScrollView holding an EditText, a MyGridView and a Button. It
 * hands those three views to the ActivityAddClassifyBinding superclass and keeps the root in its
 * own field. The constructor walks the view tree once with mapBindings, then marks the binding
 * dirty. The class binds no variables and observes no fields, so a rebind only clears the dirty
 * flags.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import com.fennotix.smartorder.R;
import com.fennotix.uiwidgetutillib.widget.MyGridView;

public class AddGoodsBinding extends ActivityAddClassifyBinding {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_goods_name_et, 1);
        sViewsWithIds.put(R.id.grid_area, 2);
        sViewsWithIds.put(R.id.btn_commit, 3);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings.
     * The constructor's invalidateAll then narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    // views
    @android.support.annotation.NonNull
    private final ScrollView rootScrollView;

    public AddGoodsBinding(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The count 4 sizes the array: the root in slot 0 plus the three id slots. A slot number
        // of 4 or more in sViewsWithIds would fall outside it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AddGoodsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order: slot 1 is the
        // EditText, slot 3 the Button and slot 2 the grid.
        super(bindingComponent, root, 0
                , (EditText) bindings[1], (Button) bindings[3], (MyGridView) bindings[2]
        );
        this.rootScrollView = (ScrollView) bindings[0];
        // Removes the tag the layout put on the root view. setRootTag then records this binding on
        // the root, so the binding can be found from the view.
        this.rootScrollView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Called outside the lock. The library runs executeBindings later to act on the flag set
        // above.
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
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
