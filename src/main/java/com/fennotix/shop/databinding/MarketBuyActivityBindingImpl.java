/*
 * Concrete holder for market_buy_activity: it maps the inflated view tree into an array once,
 * hands the typed views to the parent constructor, and keeps a dirty-flag word that drives the
 * library's rebind cycle. The static viewsWithIds table gives each view id an array slot, with
 * slot 0 being the root LinearLayout. mapBindings fills the array, and the private constructor
 * picks slots by number. With no variables or observed fields, executeBindings only clears the
 * flags, so a rebind changes no view.
 */
package com.fennotix.shop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.fennotix.shop.R;
import com.fennotix.uiwidgetutillib.widget.ClearEditText;

public class MarketBuyActivityBindingImpl extends MarketBuyActivityBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so these run 1 to 25. For example, R.id.alipay_logo goes to slot 14, and the constructor
        // hands bindings[14] to alipayLogo.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.view_swither, 1);
        viewsWithIds.put(R.id.ll_buy, 2);
        viewsWithIds.put(R.id.recharge_balance_ll, 3);
        viewsWithIds.put(R.id.send_welfare_num, 4);
        viewsWithIds.put(R.id.text_version, 5);
        viewsWithIds.put(R.id.text_term, 6);
        viewsWithIds.put(R.id.text_money, 7);
        viewsWithIds.put(R.id.layout_weixin, 8);
        viewsWithIds.put(R.id.weixin_logo, 9);
        viewsWithIds.put(R.id.text_weixin, 10);
        viewsWithIds.put(R.id.check_weixin, 11);
        viewsWithIds.put(R.id.text_weixin_des, 12);
        viewsWithIds.put(R.id.layout_alipay, 13);
        viewsWithIds.put(R.id.alipay_logo, 14);
        viewsWithIds.put(R.id.text_alipay, 15);
        viewsWithIds.put(R.id.check_alipay, 16);
        viewsWithIds.put(R.id.text_alipay_des, 17);
        viewsWithIds.put(R.id.check_protocol2, 18);
        viewsWithIds.put(R.id.text_tip2, 19);
        viewsWithIds.put(R.id.btn_buy, 20);
        viewsWithIds.put(R.id.ll_exchange, 21);
        viewsWithIds.put(R.id.edit_code, 22);
        viewsWithIds.put(R.id.check_protocol, 23);
        viewsWithIds.put(R.id.text_tip, 24);
        viewsWithIds.put(R.id.btn_ok, 25);
    }

    /**
     * All bits set, so hasPendingBindings reports true even before the constructor's invalidateAll
     * narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public MarketBuyActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the array size: the root in slot 0 plus the 25 ids in the table. Adding an id to
        // the table means raising this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, includes, viewsWithIds));
    }
    private MarketBuyActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, which is why onFieldChange never requests a rebind. Each cast
        // names the view class the layout must use at that slot.
        super(bindingComponent, root, 0
            , (ImageView) bindings[14]
            , (Button) bindings[20]
            , (Button) bindings[25]
            , (RadioButton) bindings[16]
            , (CheckBox) bindings[23]
            , (CheckBox) bindings[18]
            , (RadioButton) bindings[11]
            , (ClearEditText) bindings[22]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[8]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[15]
            , (TextView) bindings[17]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[24]
            , (TextView) bindings[19]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (ViewSwitcher) bindings[1]
            , (ImageView) bindings[9]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings read from the root, so it no longer marks the view.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can return it later.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag writes happen under this object's lock, matching the reads in hasPendingBindings
        // and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules executeBindings rather than running it now.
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
        // Ignores the value and reports every variable id as accepted.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step, so hasPendingBindings turns false.
            // Nothing follows, so no view is written here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
