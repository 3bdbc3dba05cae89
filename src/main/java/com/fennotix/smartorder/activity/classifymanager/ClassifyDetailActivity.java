/*
 * Shows the foods of one category as a paged, pull-to-refresh list with a count line as its
 * header, and opens PutAwayGoodsActivity to add more foods. The category comes from the serialized
 * FoodTypeBean extra, and its id feeds every presenter call and the adapter. Each onResume,
 * refresh and empty-view retry loads page 1 and calls removeType for the same id. The presenter's
 * replies arrive in showFoods, onLoadFailed and showMessage, and showMessage fills the header.
 */
package com.fennotix.smartorder.activity.classifymanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.TextView;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.smartorder.ResourceIds;
import com.fennotix.smartorder.adapter.GoodsManageAdapter;
import com.fennotix.smartorder.bean.FoodBean;
import com.fennotix.smartorder.bean.FoodTypeBean;
import com.fennotix.smartorder.databinding.ClassifyDetailBinding;
import com.fennotix.smartorder.food.FoodContract;
import com.fennotix.smartorder.food.FoodPresenterImpl;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.xlistview.XListView;

import java.util.List;

public class ClassifyDetailActivity extends BaseActivity implements FoodContract.FoodView {

    private String typeId;
    private GoodsManageAdapter foodAdapter;
    private TextView headerView;


    protected FoodPresenterImpl newPresenter() {
        return new FoodPresenterImpl(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {
        titleRightText.setVisibility(View.VISIBLE);
        titleRightText.setText("上架商品");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(ResourceIds.Layout.activity_classify_detail);
        setupViews();
        // Only the loading state is shown here; the first page is requested from onResume, which
        // follows onCreate.
        showLoading();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onResume runs after onNewIntent, so the reload happens there. The new intent's extras
        // are not read, and typeId keeps its earlier value.
        showLoading();
    }

    /**
     * The last loadFoodPage argument is 0 here and in onRefresh, and 1 in onLoadMore. showFoods
     * clears and replaces the rows when mPageNumber is 0 and appends them otherwise.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((FoodPresenterImpl) presenter).loadFoodPage(typeId, foodAdapter.getPageSize(), 1, 0);
        ((FoodPresenterImpl) presenter).removeType(typeId);
    }

    private void setupViews() {
        FoodTypeBean foodTypeBean = (FoodTypeBean) getIntent().getSerializableExtra("data");
        boolean isAutoInto = getIntent().getBooleanExtra("auto", false);
        if (foodTypeBean != null) {
            setTitleText(foodTypeBean.getTypeName());
            this.typeId = foodTypeBean.getTypeId();
            // AddOrEditClassifyActivity sets this after creating a category, so the stocking
            // screen opens on top of this one at once.
            if (isAutoInto) {
                Bundle bundleTemp = new Bundle();
                bundleTemp.putString("typeId", typeId);
                openActivity(PutAwayGoodsActivity.class, bundleTemp);
            }
        }
        headerView = new TextView(this);
        int paddingValue = UiUtils.dpToPx(this, 10.0F);
        headerView.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
        headerView.setTextColor(0xff999999);
        ((ClassifyDetailBinding) binding).listView.addHeaderView(headerView);
        ((ClassifyDetailBinding) binding).classifyDetailPut.setOnClickListener(this);
        // typeId must already be set above, because the adapter receives it along with the
        // presenter when it is constructed; it is null when no "data" extra was passed.
        foodAdapter = new GoodsManageAdapter(this, (FoodPresenterImpl) presenter, typeId);
        ((ClassifyDetailBinding) binding).listView.setAdapter(foodAdapter);
        ((ClassifyDetailBinding) binding).listView.setPullLoadEnable(true);
        ((ClassifyDetailBinding) binding).listView.setPullRefreshEnable(true);
        ((ClassifyDetailBinding) binding).listView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                ((FoodPresenterImpl) presenter).loadFoodPage(typeId, foodAdapter.getPageSize(), 1, 0);
                ((FoodPresenterImpl) presenter).removeType(typeId);
            }

            @Override
            public void onLoadMore() {
                ((FoodPresenterImpl) presenter).loadFoodPage(typeId, foodAdapter.getPageSize(), foodAdapter.getPage(), 1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Both the button in the layout and the title's right-hand area open the stocking screen
        // with a scene transition for this category.
        if (id == ResourceIds.Id.classify_detail_put || id == ResourceIds.Id.base_title_right_layout) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this);
            Intent intent = new Intent(this, PutAwayGoodsActivity.class);
            intent.putExtra("typeId", typeId);
            ActivityCompat.startActivity(context, intent, options.toBundle());
        }
    }

    @Override
    public void showFoods(List<FoodBean> foodBeen, int mPageNumber) {
        // Page 0 clears the adapter before the null check, so an empty first page leaves no rows
        // and shows the empty placeholder below.
        if (mPageNumber == 0) {
            foodAdapter.clearItems();
        }
        ((ClassifyDetailBinding) binding).listView.finishLoading();
        ((ClassifyDetailBinding) binding).listView.stopRefresh();
        if (null != foodBeen && foodBeen.size() > 0) {
            if (mPageNumber == 0) {
                foodAdapter.refreshItems(foodBeen);
            } else {
                foodAdapter.appendItems(foodBeen);
            }
            // A short page ends paging. With a page size of 20, a page of 20 rows keeps load-more
            // open, while a page of 7 rows marks no more data.
            if (foodBeen.size() < foodAdapter.getPageSize()) {
                ((ClassifyDetailBinding) binding).listView.setNoMoreData();
            } else {
                ((ClassifyDetailBinding) binding).listView.stopLoadMore();
            }
        } else {
            ((ClassifyDetailBinding) binding).listView.setNoMoreData();
        }
        // Visibility follows the adapter's final count, so an empty later page does not bring the
        // placeholder back while earlier rows remain.
        if (foodAdapter.getCount() == 0) {
            ((ClassifyDetailBinding) binding).classifyDetailNull.setVisibility(View.VISIBLE);
            ((ClassifyDetailBinding) binding).classifyDetailRoot.setVisibility(View.GONE);
        } else {
            ((ClassifyDetailBinding) binding).classifyDetailNull.setVisibility(View.GONE);
            ((ClassifyDetailBinding) binding).classifyDetailRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadFailed() {
        ((ClassifyDetailBinding) binding).listView.stopRefresh();
        ((ClassifyDetailBinding) binding).listView.stopLoadMore();
    }

    @Override
    public void showMessage(String message) {
        // The message is placed into the header as the count, e.g. "5" gives a line saying five
        // foods are listed.
        headerView.setText("此分类已上架" + message + "件商品");
    }

    @Override
    public void showEmptyView() {
        // After the base empty view is shown, the first page is requested again and removeType is
        // called again for the same typeId.
        super.showEmptyView();
        ((FoodPresenterImpl) presenter).loadFoodPage(typeId, foodAdapter.getPageSize(), 1, 0);
        ((FoodPresenterImpl) presenter).removeType(typeId);
    }
}
