/*
 * Lets the user choose shops from the global AppConfig.shopList, tracked by shop id. It starts
 * from the id list passed in as "DATA" and returns the updated list under "DATA" with result code
 * 26 when the OK button, the title back area or the back key is used. selectedShopIds holds the
 * chosen ids, and selectState caches whether some, all or none are chosen. Row taps edit the id
 * list and then recompute the state, while the title "全选" button switches between all and none.
 * The adapter checks selectState first and looks at the id list only when some shops are selected.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.common.bean.ShopInfoBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述/功能：店铺选择
 */
public class SelectShopActivity extends BaseActivity {
    /**
     * Starts at 0. So even when the passed list covers every shop, rows follow selectedShopIds
     * until a tap or the title button changes the state.
     */
    private int selectState; // 0（默认）;1 全选;2 全不选

    private List<String> selectedShopIds;
    private ListView listView;
    private ShopAdapter shopAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_shop);
        selectedShopIds = new ArrayList<>();
        ArrayList<String> selectList = getIntent().getStringArrayListExtra("DATA");
        // A null or empty extra leaves the fresh empty list in place.
        if (selectList != null && selectList.size() > 0) {
            selectedShopIds = selectList;
        }
        // Only the counts are compared: when as many ids were passed as there are shops, the
        // select-all text is coloured as selected.
        if (selectedShopIds.size() == AppConfig.shopList.size()) {
            titleRightText.setTextColor(activity.getResources().getColor(R.color.main_orange));
        }
        listView = (ListView) findViewById(R.id.select_listview);
        shopAdapter = new ShopAdapter();
        listView.setAdapter(shopAdapter);
        ((Button) findViewById(R.id.bt_ok)).setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's checkbox is the source of truth for the toggle. A checked row has its
                // shop id removed, and an unchecked row has it added.
                ShopAdapter.ViewHolder holder = (ShopAdapter.ViewHolder) view.getTag();
                if (holder.checkBox.isChecked()) {
                    holder.checkBox.setChecked(false);
                    selectedShopIds.remove(AppConfig.shopList.get(position).getShopId());
                } else {
                    holder.checkBox.setChecked(true);
                    selectedShopIds.add(AppConfig.shopList.get(position).getShopId());
                }
                updateSelectState();
                shopAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * For example, with 3 shops: 0 ids gives state 2, 2 ids give state 0, and 3 ids give state 1.
     * A null list or null shop list leaves the state unchanged.
     */
    private void updateSelectState() {
        if (selectedShopIds == null || AppConfig.shopList == null) {
            return;
        }
        if (selectedShopIds.size() > 0) {
            if (selectedShopIds.size() < AppConfig.shopList.size()) {
                titleRightText.setTextColor(getResources().getColor(R.color.main_title_black36));
                selectState = 0;
            } else {
                titleRightText.setTextColor(getResources().getColor(R.color.main_orange));
                selectState = 1;
            }
        } else {
            titleRightText.setTextColor(getResources().getColor(R.color.main_title_black36));
            selectState = 2;
        }
    }

    @Override
    protected void initViews() {
        setTitleText("店铺选择");
        // The title back area is sent to onClick, where it returns the selection in the same way
        // as the OK button.
        titleLeftLayout.setOnClickListener(this);
        titleRightText.setVisibility(View.VISIBLE);
        titleRightText.setTextSize(16);
        titleRightText.setText("全选");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_title_right_layout:
                // From state 1 it clears the ids and goes to state 2. From any other state it
                // selects all.
                if (selectState == 1) {//全选状态
                    titleRightText.setTextColor(getResources().getColor(R.color.main_title_black36));
                    selectState = 2;
                    if (selectedShopIds != null && selectedShopIds.size() > 0) {
                        selectedShopIds.clear();
                    }
                } else {
                    if (selectState != 1) {//不是全选状态
                        titleRightText.setTextColor(getResources().getColor(R.color.main_orange));
                        selectState = 1;
                        // A new list is built from AppConfig.shopList rather than adding to the
                        // old one, so ids that were already chosen are not added twice.
                        selectedShopIds = new ArrayList<>();
                        for (ShopInfoBean shopInfoBean : AppConfig.shopList) {
                            selectedShopIds.add(shopInfoBean.getShopId());
                        }
                    }
                }
                shopAdapter.notifyDataSetChanged();
                break;
            case R.id.base_title_left_layout:
            case R.id.bt_ok:
                Intent intent = getIntent();
                // The raw cast holds because selectedShopIds is only ever assigned an ArrayList.
                intent.putStringArrayListExtra("DATA", (ArrayList) selectedShopIds);
                setResult(26, intent);
                finish();
                break;
            default:

                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen with the selection and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = getIntent();
            intent.putStringArrayListExtra("DATA", (ArrayList) selectedShopIds);
            setResult(26, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private class ShopAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // A null shop list shows no rows.
            return AppConfig.shopList == null ? 0 : AppConfig.shopList.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId carry no data. The click handler reads the shop straight from
            // AppConfig.shopList by position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            final ViewHolder holder;
            if (view == null) {
                view = View.inflate(parent.getContext(), R.layout.adapter_select_item, null);
                holder = new ViewHolder();
                holder.titleView = (TextView) view.findViewById(R.id.item_tv);
                holder.checkBox = (CheckBox) view.findViewById(R.id.item_cb);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.titleView.setText(AppConfig.shopList.get(position).getTitle());
            // Recycled views keep their old check state, so every branch sets the checkbox
            // explicitly. States 1 and 2 override the id list, and only state 0 looks each shop's
            // id up in selectedShopIds.
            if (selectState == 1) {
                holder.checkBox.setChecked(true);
            } else {
                if (selectState == 2) {
                    holder.checkBox.setChecked(false);
                } else {
                    if (selectedShopIds.contains(AppConfig.shopList.get(position).getShopId())) {
                        holder.checkBox.setChecked(true);
                    } else {
                        holder.checkBox.setChecked(false);
                    }
                }
            }


            return view;
        }

        public class ViewHolder {
            public TextView titleView;
            public CheckBox checkBox;
        }
    }
}
