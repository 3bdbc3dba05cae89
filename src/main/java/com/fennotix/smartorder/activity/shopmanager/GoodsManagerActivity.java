/*
 * Shows the shop's food items in a paged list with pull-to-refresh and load-more, fed by
 * FoodListPresenter. A search header opens SearchGoodsActivity with a shared-element transition,
 * the title's right text opens an empty AddGoodsActivity, and tapping an item opens it with that
 * FoodBean for editing. The first page is requested again on refresh, on showEmptyView and
 * whenever a FoodBean event arrives on EventBus, such as the one AddGoodsActivity posts before
 * closing. The screen registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.fennotix.smartorder.activity.shopmanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.smartorder.ResourceIds;
import com.fennotix.smartorder.adapter.GoodsStatusAdapter;
import com.fennotix.smartorder.bean.FoodBean;
import com.fennotix.smartorder.databinding.GoodsManagerBinding;
import com.fennotix.smartorder.food2.FoodListContract;
import com.fennotix.smartorder.food2.FoodListPresenter;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.base.BindingRecyclerAdapter;
import com.fennotix.uiwidgetutillib.widget.xlistview.XListView;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 商品管理
 */
public class GoodsManagerActivity extends BaseActivity implements FoodListContract.View2 {
    private LinearLayout searchHeader;
    /**
     * Holds the loaded items and the paging state read through getPageSize and getPage.
     */
    private GoodsStatusAdapter goodsAdapter;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to createListPresenter; presenter is later cast to FoodListPresenter, so an
        // override must keep returning one.
        return createListPresenter();
    }

    protected FoodListPresenter createListPresenter() {
        return new FoodListPresenter(this);
    }

    @Override
    protected void initViews() {
        setTitleText("商品管理");
        titleRightText.setVisibility(View.VISIBLE);
        titleRightText.setText("添加商品");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(ResourceIds.Layout.activity_goods_manager);
        // Registered here so onEventMainThread receives FoodBean events until onDestroy.
        EventBus.getDefault().register(this);
        // initListView must run before the first load because it creates goodsAdapter, whose page
        // size the next call reads.
        initListView();
        showLoading();
        ((FoodListPresenter) presenter).loadFoods("", goodsAdapter.getPageSize(), 1, 0);
    }

    /**
     * 初始化搜索头和商品列表
     */
    private void initListView() {
        View header = View.inflate(this, ResourceIds.Layout.header_search_item, null);
        searchHeader = (LinearLayout) header.findViewById(ResourceIds.Id.goods_search);
        // The transition name must match the one passed to makeSceneTransitionAnimation in
        // onClick.
        setViewTransitionName(searchHeader, "HeaderSearch");
        searchHeader.setOnClickListener(this);
        ((GoodsManagerBinding) binding).listView.addHeaderView(header);
        goodsAdapter = new GoodsStatusAdapter(this, (FoodListPresenter) presenter);
        ((GoodsManagerBinding) binding).listView.setAdapter(goodsAdapter);
        ((GoodsManagerBinding) binding).listView.setPullLoadEnable(true);
        ((GoodsManagerBinding) binding).listView.setPullRefreshEnable(true);
        ((GoodsManagerBinding) binding).listView.setXListViewListener(new XListView.XListViewListener() {
            // Refresh stops its indicator right away and requests page 1 with flag 0; load-more
            // passes the adapter's current page with flag 1.
            @Override
            public void onRefresh() {
                ((GoodsManagerBinding) binding).listView.stopRefresh();
                ((FoodListPresenter) presenter).loadFoods("", goodsAdapter.getPageSize(), 1, 0);
            }

            @Override
            public void onLoadMore() {
                ((FoodListPresenter) presenter).loadFoods("", goodsAdapter.getPageSize(), goodsAdapter.getPage(), 1);
            }
        });
        goodsAdapter.setItemClickListener(new BindingRecyclerAdapter.ItemClickListener<FoodBean>() {
            @Override
            public void onItemClick(View v, int position, FoodBean item) {//点击商品item项
                // The tapped item goes to AddGoodsActivity as the "bean" extra, which switches
                // that screen to edit mode.
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", item);
                openActivity(AddGoodsActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View v, int position, FoodBean item) {

            }
        });
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == ResourceIds.Id.base_title_right_layout) {
            openActivity(AddGoodsActivity.class);
        } else if (id == ResourceIds.Id.goods_search) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, searchHeader, "HeaderSearch");
            Intent intent = new Intent(this, SearchGoodsActivity.class);
            ActivityCompat.startActivity(context, intent, options.toBundle());
        }
    }

    /**
     * 商品列表
     */
    @Override
    public void showFoods(List<FoodBean> beans, int page) {
        // Page 0 replaces the list: it is cleared first, so an empty result leaves it empty.
        if (page == 0) {
            goodsAdapter.clearItems();
        }
        ((GoodsManagerBinding) binding).listView.stopRefresh();
        ((GoodsManagerBinding) binding).listView.stopLoadMore();
        if (beans == null || beans.size() <= 0) {
            ((GoodsManagerBinding) binding).listView.showNoMoreData();
        } else {
            if (page == 0) {
                goodsAdapter.refreshItems(beans);
            } else {
                goodsAdapter.appendItems(beans);
            }
            // A short page ends paging: with a page size of 20, receiving 7 items shows the
            // no-more-data footer, while exactly 20 keeps load-more available.
            if (beans.size() < goodsAdapter.getPageSize()) {
                ((GoodsManagerBinding) binding).listView.showNoMoreData();
            } else {
                ((GoodsManagerBinding) binding).listView.hideNoMoreData();
            }
        }
    }

    /**
     * A failed load only stops the load-more indicator and hides the footer, so another pull can
     * retry.
     */
    @Override
    public void onLoadFailed() {
        ((GoodsManagerBinding) binding).listView.stopLoadMore();
        ((GoodsManagerBinding) binding).listView.hideNoMoreData();
    }

    /**
     * 更改后修改状态
     */
    @Override
    public void onStatusChanged(int position, int state) {
        List<FoodBean> items = goodsAdapter.getItems();
        // Positions past the end are ignored; the state is changed in place and the list redrawn.
        if (position < items.size()) {
            FoodBean food = items.get(position);
            food.setFoodState(state);
            goodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新页面
     */
    @Override
    public void showEmptyView() {
        // Reloads the first page after the base class has handled the empty view.
        super.showEmptyView();
        ((FoodListPresenter) presenter).loadFoods("", goodsAdapter.getPageSize(), 1, 0);
    }

    /**
     * 修改商品数据
     */
    public void onEventMainThread(FoodBean bean) {
        ((FoodListPresenter) presenter).loadFoods("", goodsAdapter.getPageSize(), 1, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so onEventMainThread, which reloads page 1 for
        // any FoodBean event, stops being called.
        EventBus.getDefault().unregister(this);
    }
}
