/*
 * Concrete binding for adapter_areasmart_list that shows the bean's area name in titleText.
 * mapBindings fills five slots: slot 0 is the root SlidingButtonView, slot 1 is titleText (found
 * through its layout tag, since it has no entry in the id table), and slots 2 to 4 come from that
 * table. Two dirty bits drive rebinding: 0x1 marks a new bean from setAreaSmart and 0x2 marks a
 * full invalidation. executeBindings reruns the text binding when either bit is set.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.smartorder.BindingVariables;
import com.fennotix.smartorder.bean.AreaSmartBean;
import com.fennotix.smartorder.ResourceIds;
import com.fennotix.uiwidgetutillib.widget.SlidingButtonView;

public class AdapterAreaSmartListBindingImpl extends AdapterAreaSmartListBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.Id.layout_root, 2);
    sViewsWithIds.put(ResourceIds.Id.right_arrow, 3);
    sViewsWithIds.put(ResourceIds.Id.tv_delete, 4);
  }
  // views
  @NonNull
  private final SlidingButtonView slidingButtonView;

  private long mDirtyFlags = -1L;

  public AdapterAreaSmartListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private AdapterAreaSmartListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (RelativeLayout) bindings[2]
      , (ImageView) bindings[3]
      , (TextView) bindings[1]
      , (TextView) bindings[4]
      );
    this.slidingButtonView = (SlidingButtonView) bindings[0];
    this.slidingButtonView.setTag(null);
    this.titleText.setTag(null);

    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment, not OR: a pending 0x1 is replaced by 0x2, which the 0x3 mask in
        // executeBindings still catches.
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
    AreaSmartBean areaSmart = this.areaSmart;
    String areaSmartAreaName = null;

    // Example: after setAreaSmart the flags are 0x1, and 0x1 & 0x3 is nonzero, so the name is
    // read. A null bean leaves the name null, and the title text is set to null.
    if ((dirtyFlags & 0x3L) != 0) {



        if (areaSmart != null) {
          // read areaSmart.areaName
          areaSmartAreaName = areaSmart.getAreaName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.titleText, areaSmartAreaName);
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        // Only the VIEW_MODEL id is accepted, and the cast throws ClassCastException for a value
        // that is not an AreaSmartBean. Any other id returns false, so the caller knows nothing
        // was set.
        if (BindingVariables.VIEW_MODEL == variableId) {
            setAreaSmart((AreaSmartBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
  }

  @Override
  public void setAreaSmart(@Nullable AreaSmartBean areaSmart) {
    this.areaSmart = areaSmart;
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
