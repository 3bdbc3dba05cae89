/*
 * Binds a LocateDataBean onto a row of icon, title, description and arrow views. setViewModel
 * stores the bean, sets bit 0x1 and schedules a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the lock, then writes all four views when
 * either bit is set. The bean is not observed (onFieldChange returns false), so a later edit to a
 * bean already set shows only after setViewModel or invalidateAll.
 */
package com.fennotix.uiwidgetutillib.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.databinding.library.baseAdapters.BR;
import com.fennotix.uiwidgetutillib.common.bean.LocateDataBean;

/**
 * Binding for the adapter_locate_base row: icon, title, description and an arrow shown when the
 * LocateDataBean (variable viewModel) asks for it.
 */
public class LocateItemBindingImpl extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView desText;
    @NonNull
    public final ImageView arrowImage;

    @Bindable
    protected LocateDataBean viewModel;

    // bit 0x1: viewModel changed, bit 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public LocateItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at index 0 and the four child views at indexes 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private LocateItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.desText = (TextView) bindings[3];
        this.desText.setTag(null);
        this.arrowImage = (ImageView) bindings[4];
        this.arrowImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public LocateDataBean getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable LocateDataBean viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding's viewModel property hear of the change.
        notifyPropertyChanged(BR.viewModel);
        // The rebind is deferred to the next frame, so several setter calls lead to a single
        // executeBindings.
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A variable of another type makes this cast throw ClassCastException.
            setViewModel((LocateDataBean) variable);
        } else {
            // Returning false tells the caller that this binding has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the lock, so a setViewModel during binding sets a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LocateDataBean viewModel = this.viewModel;
        String title = null;
        String des = null;
        int image = 0;
        boolean hasArrow = false;

        // 0x3 covers both the viewModel bit and the full-rebind bit.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null bean the title and description stay null, image stays 0 and the arrow
            // stays hidden, so the row shows empty.
            if (viewModel != null) {
                title = viewModel.getTitle();
                des = viewModel.getDes();
                image = viewModel.getImage();
                hasArrow = viewModel.isHasArrow();
            }
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.desText, des);
            // An image of 0 clears the drawable, so a reused row does not keep the previous row's
            // icon.
            if (image != 0) {
                this.iconImage.setImageResource(image);
            } else {
                this.iconImage.setImageDrawable(null);
            }
            // GONE rather than INVISIBLE, so a hidden arrow takes no space.
            this.arrowImage.setVisibility(hasArrow ? View.VISIBLE : View.GONE);
        }
    }
}
