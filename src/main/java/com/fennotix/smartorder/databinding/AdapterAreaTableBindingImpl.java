/*
 * Concrete binding for adapter_area_table that writes the bean's area name into textView. Three
 * slots are filled: slot 0 is the root LinearLayout, slot 1 is the text view located through its
 * layout tag, and slot 2 is the grid, found by the recycler id. Bit 0x1 records a new bean and bit
 * 0x2 a full invalidation. Either bit makes executeBindings read the name again and set the text,
 * after which hasPendingBindings returns false until the next change.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.smartorder.BindingVariables;
import com.fennotix.smartorder.bean.AreaTableBean;
import com.fennotix.smartorder.ResourceIds;
import com.fennotix.uiwidgetutillib.widget.MyGridView2;

public class AdapterAreaTableBindingImpl extends AdapterAreaTableBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.Id.recycler, 2);
  }

  /**
   * -1L marks every bit dirty until the constructor's invalidateAll sets the flags to 0x2.
   */
  private long mDirtyFlags = -1L;

  public AdapterAreaTableBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private AdapterAreaTableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (LinearLayout) bindings[0]
      , (MyGridView2) bindings[2]
      , (TextView) bindings[1]
      );
    this.linearLayout.setTag(null);
    this.textView.setTag(null);

    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AreaTableBean areaTable = this.areaTable;
    String areaTableAreaName = null;

    // The name is read only when a bit in 0x3 is set. With a null bean the name stays null, and
    // setText is still called with null.
    if ((dirtyFlags & 0x3L) != 0) {



        if (areaTable != null) {
          // read areaTable.areaName
          areaTableAreaName = areaTable.getAreaName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.textView, areaTableAreaName);
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        if (BindingVariables.VIEW_MODEL == variableId) {
            setAreaTable((AreaTableBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
  }

  @Override
  public void setAreaTable(@Nullable AreaTableBean areaTable) {
    // The field is written before the flag is raised, so the rebind that follows reads the new
    // bean.
    this.areaTable = areaTable;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.VIEW_MODEL);
    super.requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

}
