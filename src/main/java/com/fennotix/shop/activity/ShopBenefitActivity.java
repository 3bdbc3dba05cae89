/*
 * Lists the current shop's discounts by requesting page 1 with size 10, and lets the user add or
 * edit them in AddBenifitActivity or delete one by long-press. Every change ends in loadBenefits,
 * which clears the adapter, refills it and recomputes the add button and where the history link
 * sits. Add and edit both start AddBenifitActivity with request code 5, and a result code of 6
 * triggers a reload. readOnly, set from AppConfig.screenPadding, stops taps from opening the
 * editor.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.adapter.ShopBenefitAdapter;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.ShopDiscountBean;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.e.ItemClickListener;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.UiUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:店铺折扣优惠，可编辑
 */
public class ShopBenefitActivity extends BaseActivity {
    private ListView listView;
    private RelativeLayout noDataLayout;
    private ShopBenefitAdapter adapter;
    private View footerView;
    private View benefitListEntry;
    /**
     * True when AppConfig.screenPadding is 70. It gates item taps and is passed to the adapter.
     */
    private boolean readOnly;
    /**
     * Holds the rows from the last successful load, and onDestroy drops the reference.
     */
    private List<ShopDiscountBean> discounts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_benefit);
        initBenefitList();
        loadBenefits(true);
    }

    @Override
    protected void initViews() {
        setTitleText("折扣优惠");
        // The add text is set only for screenPadding 50 or 60. The add button's visibility is
        // changed later by loadBenefits, depending on the row count.
        if (AppConfig.screenPadding == 50 || AppConfig.screenPadding == 60) {
            titleRightText.setText("添加");
        }
        if (AppConfig.screenPadding == 70) {
            readOnly = true;
        }
    }

    private void initBenefitList() {
        benefitListEntry = findViewById(R.id.benefit_list);
        benefitListEntry.setOnClickListener(this);

        noDataLayout = (RelativeLayout) findViewById(R.id.re_inner_nodata);
        listView = (ListView) findViewById(R.id.mymsg_xlv);

        // The history link exists twice: as a fixed entry and as a list footer. updateHistoryLink
        // shows exactly one of them, depending on free space below the rows.
        footerView = View.inflate(this, R.layout.footer_benefit_view, null);
        footerView.setVisibility(View.GONE);
        listView.addFooterView(footerView);
        // readOnly is read here once, when the adapter is built. This relies on initViews having
        // set it before initBenefitList runs.
        adapter = new ShopBenefitAdapter(context, readOnly);
        adapter.setListener(itemClickListener);
        listView.setAdapter(adapter);
        ((TextView) footerView.findViewById(R.id.benefit_list)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UiUtils.startActivity(ShopBenefitActivity.this, ShopBenefitHistoryActivity.class);
            }
        });
    }

    private void loadBenefits(final boolean isShowLoading) {
        if (isShowLoading) {
            DialogUtils2.showLoading(context);
        }

        // Always asks for page 1 with size 10, so this screen shows a single page and never pages
        // further.
        ShopApi.getInstance(context).getDiscountList(AppConfig.currentShopId, "1", "10", new ResultCallback<ExecResult<List<ShopDiscountBean>>>(context) {

            @Override
            public void onSuccess(int stateCode, int messageCode, String msg, ExecResult<List<ShopDiscountBean>> discountList) {
                // Clearing first makes each reload replace the rows rather than append to them,
                // which matters after a delete or an edit.
                adapter.clearData();
                if (discountList != null) {
                    discounts = new ArrayList<>();
                    discounts = discountList.data;
                    if (discounts != null) {
                        listView.setVisibility(View.VISIBLE);
                        if (discounts != null && discounts.size() > 0) {
                            noDataLayout.setVisibility(View.GONE);
                            adapter.addData(discounts);
                            updateHistoryLink();

                            // Ten or more rows hide the add button and nine or fewer show it,
                            // matching the page size of 10 requested above.
                            if (discounts.size() >= 10) {
                                titleRightText.setVisibility(View.GONE);
                            } else {
                                titleRightText.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    // With no result object, the add button and the fixed history entry are shown
                    // and the footer copy is hidden.
                    titleRightText.setVisibility(View.VISIBLE);
                    benefitListEntry.setVisibility(View.VISIBLE);
                    footerView.setVisibility(View.GONE);
                }
                // The empty-state view follows the adapter's page index, which a page of rows moves
                // on. This overrides the visibility set above.
                if (adapter.getPageIndex() == 1) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    noDataLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Only deleteBenefit calls loadBenefits with false, so this toast follows a
                // deletion. The dismiss below also closes the dialog that the long-press opened.
                if (!isShowLoading) {
                    showToast("操作成功");
                }
                DialogUtils2.dismissLoading();
            }
        });
    }

    private void updateHistoryLink() {
        // Posted so the measurements below are taken after the list has laid out its new rows.
        listView.post(new Runnable() {
            @Override
            public void run() {
                int itemHeight = listView.getChildAt(0).getMeasuredHeight();
                // A first row under 20 px is treated as unmeasured and replaced by 90 dp.
                if (itemHeight < 20) {
                    itemHeight = UiUtils.dpToPx(ShopBenefitActivity.this, 90);
                }
                // Example: rows of 270 px with last visible position 3 give 810 px. In a 1500 px
                // list that leaves 690 px, which is more than 50 dp (150 px at density 3), so the
                // fixed entry shows and the footer hides. When the rows fill the list, the free
                // space drops and the footer takes over.
                int totalHeight = listView.getLastVisiblePosition() * itemHeight;
                int freeHeight = listView.getMeasuredHeight() - totalHeight;
                if (freeHeight > UiUtils.dpToPx(ShopBenefitActivity.this, 50)) {
                    benefitListEntry.setVisibility(View.VISIBLE);
                    footerView.setVisibility(View.GONE);
                } else {
                    benefitListEntry.setVisibility(View.GONE);
                    footerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void deleteBenefit(long benefitId) {
        ShopApi.getInstance(context).deleteDiscount(benefitId, new ResultCallback<ExecResult>(context) {

            @Override
            public void onSuccess(int stateCode, int messageCode, String msg, ExecResult result) {
                // Reloads without showing a new dialog, since the long-press already shows one.
                loadBenefits(false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (discounts != null) {
            discounts = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.benefit_list:
                UiUtils.startActivity(ShopBenefitActivity.this, ShopBenefitHistoryActivity.class);
                break;
            case R.id.base_title_right_layout:
                Intent intent = new Intent(ShopBenefitActivity.this, AddBenifitActivity.class);
                intent.putExtra("ExtraType", false);
                // In add mode the whole current list is passed along, cast to Serializable, while
                // edit mode passes a single bean instead.
                intent.putExtra("DATA", (Serializable) adapter.getData());
                startActivityForResult(intent, 5);
                break;
        }
        // The base class also gets every click, after this switch.
        super.onClick(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted, and only a result code of 6 reloads.
        if (resultCode == 6) {
            loadBenefits(true);
        }
    }

    private ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // In read-only mode a tap does nothing.
            if (!readOnly) {
                ShopDiscountBean discountBean = (ShopDiscountBean) adapter.getData().get(position);
                Intent intent = new Intent(ShopBenefitActivity.this, AddBenifitActivity.class);
                intent.putExtra("ExtraType", true);
                intent.putExtra("DATA", discountBean);
                startActivityForResult(intent, 5);
            }
        }

        @Override
        public void onItemLongClick(final View view, final int position) {
            // Long-press deletes the row at once, with no confirmation step. On success, the
            // reload's onFinish dismisses the dialog shown here.
            DialogUtils2.showLoading(ShopBenefitActivity.this);
            ShopDiscountBean bean = (ShopDiscountBean) adapter.getData().get(position);
            deleteBenefit(bean.getId());
        }

    };
}
