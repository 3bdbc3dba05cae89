/*
 * Shows a fixed menu of three analysis screens and opens the one tapped. The list view is reached
 * through the base class's binding after setContentLayout, and is filled with MarketCenterAdapter
 * rows built from title and icon pairs.
 */
package com.fennotix.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.shop.R;
import com.fennotix.shop.adapter.MarketCenterAdapter;
import com.fennotix.shop.bean.MarketCenterBean;
import com.fennotix.shop.databinding.NoopsycheAnalysisBinding;
import com.fennotix.shop.memberManager.MemberAnalysisActivity;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Feature：智能分析：订单分析、会员分析、营销分析
 */

public class NoopsycheAnalysisActivity extends BaseActivity<NoopsycheAnalysisBinding, BasePresenter> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initAnalysisList reads binding.noopsycheListView, so it must run after the layout is set
        // here.
        setContentLayout(R.layout.activity_noopsyche_analysis);
        initAnalysisList();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText("智能分析");
    }

    /**
     * 初始化列表
     */
    private void initAnalysisList() {
        MarketCenterAdapter adapter = new MarketCenterAdapter(this, R.layout.adapter_noopsyche_analysis);
        binding.noopsycheListView.setAdapter(adapter);

        // The entries must keep this order: onItemClick maps positions 0, 1 and 2 to order, member
        // and marketing analysis in the same sequence.
        List<MarketCenterBean> itemList = new ArrayList<>();
        itemList.add(new MarketCenterBean("订单分析", R.drawable.noopsyche1));
        itemList.add(new MarketCenterBean("会员分析", R.drawable.noopsyche2));
        itemList.add(new MarketCenterBean("营销分析", R.drawable.noopsyche3));
        adapter.refreshItems(itemList);

        binding.noopsycheListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any position other than 0, 1 or 2 does nothing.
                switch (position) {
                    case 0:
                        UiUtils.startActivity(NoopsycheAnalysisActivity.this, OrderAnalysisActivity.class);
                        break;

                    case 1:
                        UiUtils.startActivity(NoopsycheAnalysisActivity.this, MemberAnalysisActivity.class);
                        break;
                    case 2:
                        UiUtils.startActivity(NoopsycheAnalysisActivity.this, MarketAnalysisActivity.class);
                        break;

                }
            }
        });
    }
}
