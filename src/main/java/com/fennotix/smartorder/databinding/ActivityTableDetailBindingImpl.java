/*
 * Concrete binding for activity_table_detail. The public constructor collects fourteen views into
 * an array: slot 0 is the root ScrollView and slots 1 to 13 are the views keyed by id in the
 * static table. It then hands thirteen of them to the parent constructor by slot. The root is kept
 * in its own private field because the parent exposes no field for it. With no variables, the
 * dirty-flag cycle only sets and clears one bit.
 */
package com.fennotix.smartorder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fennotix.smartorder.ResourceIds;

public class ActivityTableDetailBindingImpl extends ActivityTableDetailBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each id maps to a fixed slot. The slot numbers must stay in step with the casts in the
    // private constructor, and the size passed to mapBindings must exceed the highest slot, here
    // 13 against a size of 14.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.Id.layout1, 1);
    sViewsWithIds.put(ResourceIds.Id.area, 2);
    sViewsWithIds.put(ResourceIds.Id.layout2, 3);
    sViewsWithIds.put(ResourceIds.Id.table_code, 4);
    sViewsWithIds.put(ResourceIds.Id.layout3, 5);
    sViewsWithIds.put(ResourceIds.Id.people_num, 6);
    sViewsWithIds.put(ResourceIds.Id.btn_ok, 7);
    sViewsWithIds.put(ResourceIds.Id.layout_qrcode, 8);
    sViewsWithIds.put(ResourceIds.Id.tv_qrcode, 9);
    sViewsWithIds.put(ResourceIds.Id.table_qrcode, 10);
    sViewsWithIds.put(ResourceIds.Id.save_qrcode, 11);
    sViewsWithIds.put(ResourceIds.Id.layout_scan, 12);
    sViewsWithIds.put(ResourceIds.Id.delete_table, 13);
  }
  // views
  @NonNull
  private final ScrollView scrollView;

  private long mDirtyFlags = -1L;

  public ActivityTableDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivityTableDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order. For example, editText takes
    // slot 2 (the view with id area) and button takes slot 7 (btn_ok).
    super(bindingComponent, root, 0
      , (EditText) bindings[2]
      , (Button) bindings[7]
      , (TextView) bindings[13]
      , (LinearLayout) bindings[1]
      , (LinearLayout) bindings[3]
      , (LinearLayout) bindings[5]
      , (RelativeLayout) bindings[8]
      , (LinearLayout) bindings[12]
      , (EditText) bindings[6]
      , (TextView) bindings[11]
      , (EditText) bindings[4]
      , (ImageView) bindings[10]
      , (TextView) bindings[9]
      );
    this.scrollView = (ScrollView) bindings[0];
    // Clears the root's tag; setRootTag below then attaches this binding to the root.
    this.scrollView.setTag(null);

    setRootTag(root);
    // rebind dirty flags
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
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

}
