/*
 * Shows the marketing center: an optional advertisement banner above a grid of four marketing
 * entries. onCreate sets the layout, then initMarketGrid requests the advert for position 0 and
 * fills the grid at once without waiting for it. The grid position of a tapped item selects the
 * activity to open, so the item order and the switch cases must stay aligned. The advert callback
 * decides whether the banner is visible, stores the logo URL in preferences, and for one advert
 * type makes the banner open a web page.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.common.utils.AppPreferences;
import com.fennotix.shop.R;
import com.fennotix.shop.activity.ticket.ConsumeTicketActivity;
import com.fennotix.shop.activity.ticket.MyWelfareTicketActivity;
import com.fennotix.shop.adapter.MarketCenterAdapter;
import com.fennotix.shop.bean.ADBean;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.MarketCenterBean;
import com.fennotix.shop.databinding.MarketCenterBinding;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.activity.WebActivity;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 营销中心页面
 */
public class MarketCenterActivity extends BaseActivity<MarketCenterBinding, BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_market_center);

        initMarketGrid();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText("营销中心");
    }

    /**
     * 初始化广告和营销功能列表
     */
    private void initMarketGrid() {

        // The request is asynchronous; the grid below is filled straight away.
        inflateContent(0);

        MarketCenterAdapter adapter = new MarketCenterAdapter(this, R.layout.adapter_market_center);
        binding.gridView.setAdapter(adapter);
        List<MarketCenterBean> itemList = new ArrayList<>();
        // The order of these four items is what the switch in onItemClick relies on; reordering or
        // inserting items needs both places changed.
        itemList.add(new MarketCenterBean("折扣优惠", "设置店铺折扣优惠", R.drawable.market_preferential));
        itemList.add(new MarketCenterBean("会员折扣", "设置店铺会员折扣", R.drawable.market_memberdiscount));
        itemList.add(new MarketCenterBean("优惠券", "设置店铺优惠券", R.drawable.market_coupon));
        itemList.add(new MarketCenterBean("消费送券", "设置店铺消费送券", R.drawable.market_vouchers));

        adapter.refreshItems(itemList);

        binding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Any position outside 0 to 3 opens nothing.
                switch (position) {
                    case 0:
                        UiUtils.startActivity(MarketCenterActivity.this, ShopBenefitActivity.class);
                        break;
                    case 1:
                        UiUtils.startActivity(MarketCenterActivity.this, MenberPriceActivity.class);
                        break;
                    case 2:
                        UiUtils.startActivity(MarketCenterActivity.this, MyWelfareTicketActivity.class);
                        break;
                    case 3:
                        UiUtils.startActivity(MarketCenterActivity.this, ConsumeTicketActivity.class);
                        break;
                }

            }
        });
    }


    private void inflateContent(int position) {

        // Read before the request and declared final so the callback can compare the stored logo
        // URL with the new one.
        final String oldLogo = AppPreferences.getInstance().getString("MARKETCENTER_AD");

        // The position is sent as a string, "0" for this screen.
        ShopApi.getInstance(context).getAdvertiseInfo(position + "", new ResultCallback<ExecResult<ADBean>>(context) {
            @Override
            public void onSuccess(int statusCode, int execCode, String UIMessage, ExecResult<ADBean> result) {

                // If result or its data is null, the banner's visibility is left as it was.
                if (result != null) {
                    final ADBean data = result.data;
                    if (data != null) {
                        // The banner is shown only when the action type is 0 and a logo URL is
                        // present; any other case hides it.
                        if (data.getAdvertiseActionType() == 0 && !StringUtils.isEmpty(data.getAdvertiseLogoPic())) {

                            // The stored URL is rewritten only when it is empty or differs.
                            // Display always uses the new URL, whatever was stored.
                            if (StringUtils.isEmpty(oldLogo) || !oldLogo.equals(data.getAdvertiseLogoPic())) {
                                AppPreferences.getInstance().putString("MARKETCENTER_AD", data.getAdvertiseLogoPic());
                            }
                            // Only advert type 1 gets a click listener that opens the advert URL
                            // in WebActivity; other types get no listener here.
                            if (data.getAdvertiseType() == 1) {

                                binding.imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        Intent intent = new Intent(MarketCenterActivity.this.context, WebActivity.class);
                                        intent.putExtra("ExtraWebUrl", data.getAdvertiseUrl());
                                        startActivity(intent);
                                    }
                                });
                            }
                            binding.imageView.setVisibility(View.VISIBLE);
                            binding.imageView.setImageURL(data.getAdvertiseLogoPic());

                        } else {
                            binding.imageView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        }

    }
}
