/*
 * Concrete binding for sms_buy_activity. A static table gives 15 view ids slots 1 to 15, and
 * mapBindings fills a 16-element array from the inflated tree with the root LinearLayout at slot
 * 0. The private constructor casts chosen slots into the parent's fields. After that, the only
 * state is a dirty-flag word guarded by the object's lock: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it without updating any view.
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.shop.R;

public class SmsBuyActivityBindingImpl extends SmsBuyActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Example: R.id.check_weixin is slot 8, and bindings[8] is cast to RadioButton for
        // weixinCheck. R.id.text_sms_num is slot 2 and lands in smsTipText.
        viewsWithIds.put(R.id.recharge_balance_ll, 1);
        viewsWithIds.put(R.id.text_sms_num, 2);
        viewsWithIds.put(R.id.sms_num, 3);
        viewsWithIds.put(R.id.text_money, 4);
        viewsWithIds.put(R.id.layout_weixin, 5);
        viewsWithIds.put(R.id.weixin_logo, 6);
        viewsWithIds.put(R.id.text_weixin, 7);
        viewsWithIds.put(R.id.check_weixin, 8);
        viewsWithIds.put(R.id.text_weixin_des, 9);
        viewsWithIds.put(R.id.layout_alipay, 10);
        viewsWithIds.put(R.id.alipay_logo, 11);
        viewsWithIds.put(R.id.text_alipay, 12);
        viewsWithIds.put(R.id.check_alipay, 13);
        viewsWithIds.put(R.id.text_alipay_des, 14);
        viewsWithIds.put(R.id.btn_buy, 15);
    }

    /**
     * Starts with all bits set, so the binding counts as pending from construction.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public SmsBuyActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one root slot plus the 15 table entries; the two must change together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
    }
    private SmsBuyActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[11]
            , (Button) bindings[15]
            , (RadioButton) bindings[13]
            , (RadioButton) bindings[8]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[5]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[12]
            , (TextView) bindings[14]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (ImageView) bindings[6]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding, letting DataBindingUtil.getBinding recover it.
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
                // Any non-zero flag, including the initial -1L, counts as pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered; the count passed up is 0.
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
}
