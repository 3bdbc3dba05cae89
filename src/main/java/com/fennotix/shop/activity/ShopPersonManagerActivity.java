/*
 * Manages one shop owner and a capped list of staff in a single ListView. The header holds the
 * owner card, or an add button when there is no owner, and the footer holds the add-staff button.
 * loadStaffList fetches all people, splits them by user type and rebuilds both areas. Adding goes
 * through AddShopPersonActivity, and a result code of 1 triggers a reload. Deletion goes through
 * removeStaff, which also reloads on success. maxStaffCount is set in initStaffList before the
 * first load, because it decides whether the footer stays.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.adapter.ShopPersonAdapter;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.ShopPersonBean;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopPersonManagerActivity extends BaseActivity {

    private LinearLayout addOwnerLayout;
    private SwipeMenuLayout ownerSwipeMenu;
    private TextView ownerNameView;
    private TextView ownerPhoneView;

    private ListView staffListView;
    private ShopPersonAdapter staffAdapter;
    private List<ShopPersonBean> staffList;
    private ShopPersonBean shopOwner;
    private View footerView;
    private View headerView;
    /**
     * Staff limit of 10 or 2, depending on AppConfig.cartCount. loadStaffList removes the
     * add-staff footer once the list reaches this limit.
     */
    private int maxStaffCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_person_manager);
        initStaffList();
        loadStaffList();
    }

    private void initStaffList() {
        staffListView = (ListView) findViewById(R.id.mymsg_xlv);
        footerView = View.inflate(this, R.layout.item_shop_person_footer, null);
        footerView.findViewById(R.id.shop_person_addsalesclerk).setOnClickListener(this);
        // The footer is added up front; loadStaffList removes or restores it after each load.
        staffListView.addFooterView(footerView);
        headerView = View.inflate(this, R.layout.item_shop_person_header, null);
        addOwnerLayout = (LinearLayout) headerView.findViewById(R.id.shop_person_addshopowner);
        addOwnerLayout.setOnClickListener(this);
        ownerSwipeMenu = (SwipeMenuLayout) headerView.findViewById(R.id.shop_person_showshopowner);
        ownerNameView = (TextView) headerView.findViewById(R.id.shop_person_name);
        ownerPhoneView = (TextView) headerView.findViewById(R.id.shop_person_phone);
        staffListView.addHeaderView(headerView);

        // Delete button on the owner's swipe card; it deletes shopOwner when one is loaded.
        headerView.findViewById(R.id.tv_delete).setOnClickListener(this);
        TextView tvDesc = (TextView) headerView.findViewById(R.id.shop_person_content);
        // A cartCount above 1 allows 10 staff. Any other value allows 2, with one label for 0 and
        // another for everything else.
        if (AppConfig.cartCount > 1) {
            tvDesc.setText("店员(最多可设置10位店员)");
            maxStaffCount = 10;
            int screenPad = AppConfig.screenPadding;
            // With the larger limit, the add layout is still hidden when screenPadding equals 60
            // or 70.
            if(screenPad == 60 || screenPad == 70){
                headerView.findViewById(R.id.shop_person_addlayout).setVisibility(View.GONE);
            }else{
                headerView.findViewById(R.id.shop_person_addlayout).setVisibility(View.VISIBLE);
            }
        } else {
            if (AppConfig.cartCount == 0) {
                tvDesc.setText("店员(基础版最多可设置2名店员)");
            } else {
                tvDesc.setText("店员(智能体验版最多可设置2名店员)");
            }
            maxStaffCount = 2;
            headerView.findViewById(R.id.shop_person_addlayout).setVisibility(View.GONE);
        }

        staffAdapter = new ShopPersonAdapter(this);
        staffListView.setAdapter(staffAdapter);
        // The adapter reports a user id through onFailure, and that person is deleted here.
        // onStart and onSuccess do nothing.
        staffAdapter.setListener(new com.fennotix.shop.listener.OnResultListener() {
            @Override
            public void onFailure(String userId, String message) {
                removeStaff(userId);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data) {

            }
        });
    }

    @Override
    protected void initViews() {
        setTitleText("店员管理");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 1 reloads. A cancelled add screen returns RESULT_CANCELED, which
        // leaves the list as it is.
        if (resultCode == 1) {
            loadStaffList();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.shop_person_addshopowner:
                // Owner and staff both use request code 1; only the typeName extra differs.
                openAddPerson("店长", 1, null);
                break;
            case R.id.shop_person_addsalesclerk:
                openAddPerson("店员", 1, null);
                break;
            case R.id.tv_delete:
                if (shopOwner != null) {
                    removeStaff(shopOwner.getUserId());
                }
                break;
            default:
                break;
        }
    }

    /**
     * The "data" extra is attached only when a person is given; both callers here pass null.
     */
    private void openAddPerson(String typeName, int requestCode, ShopPersonBean person) {
        Intent intent = new Intent(this, AddShopPersonActivity.class);
        intent.putExtra("typeName", typeName);
        if (person != null) {
            intent.putExtra("data", person);
        }
        startActivityForResult(intent, requestCode);
    }

    private void loadStaffList() {
        DialogUtils2.showLoading(context);
        ShopApi.getInstance(context).getShopPersonList(
                new ResultCallback<ExecResult<List<ShopPersonBean>>>(activity) {
                    @Override
                    public void onSuccess(int statusCode, int execResultCode, String message, ExecResult<List<ShopPersonBean>> result) {
                        if (result != null && result.data != null) {
                            // Both lists are rebuilt from scratch on each load. User type 60
                            // becomes the owner and 70 becomes staff; any other type is dropped.
                            // If there are several type-60 entries, the last one wins.
                            staffList = new ArrayList<>();
                            shopOwner = null;
                            for (ShopPersonBean item : result.data) {
                                if (item.getUserType() == 60) {
                                    shopOwner = item;
                                } else if (item.getUserType() == 70) {
                                    staffList.add(item);
                                }
                            }
                            // The owner card and the add-owner button are never shown at the same
                            // time.
                            if (shopOwner != null) {
                                ownerSwipeMenu.setVisibility(View.VISIBLE);
                                addOwnerLayout.setVisibility(View.GONE);
                                ownerNameView.setText(shopOwner.getNickName());
                                ownerPhoneView.setText("电话:" + shopOwner.getTelephone());
                            } else {
                                ownerSwipeMenu.setVisibility(View.GONE);
                                addOwnerLayout.setVisibility(View.VISIBLE);
                                ownerNameView.setText("");
                                ownerPhoneView.setText("");
                            }
                            // At or over the limit the footer is removed, so no more staff can be
                            // added; for example, with a limit of 2 and two staff. Below the limit
                            // the footer is re-added only if absent, so it never appears twice.
                            if (staffList.size() >= maxStaffCount) {
                                staffListView.removeFooterView(footerView);
                            } else {
                                if (staffListView.getFooterViewsCount() == 0) {
                                    staffListView.addFooterView(footerView);
                                }
                            }
                            staffAdapter.replaceData(staffList);
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        DialogUtils2.dismissLoading();
                    }
                });
    }

    private void removeStaff(String userId) {
        DialogUtils2.showLoading(context);
        ShopApi.getInstance(context).deleteShopPerson(userId,
                new ResultCallback<ExecResult<String>>(activity) {
                    @Override
                    public void onSuccess(int statusCode, int execResultCode, String message, ExecResult<String> data) {
                        // Closes the owner's swipe card so it is not left open after the list
                        // reloads.
                        ownerSwipeMenu.quickClose();
                        loadStaffList();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        DialogUtils2.dismissLoading();
                    }
                });
    }
}
