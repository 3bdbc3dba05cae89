/*
 * Lists a shop manager's saved goods-search keywords and searches goods by keyword. A keyword
 * submitted from the keyboard or tapped in the history list is stored with the current shop id and
 * sent to FoodListPresenter. Results come back through showFoods, which swaps the history panel
 * for a paged, pull-to-refresh result list; onLoadFailed only stops the list's spinners. The
 * keyword field is shared state: refresh, load-more, onResume and onReload all re-query with it.
 * Tapping a result opens AddGoodsActivity with that FoodBean.
 */
package com.fennotix.smartorder.activity.shopmanager;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.smartorder.ResourceIds;
import com.fennotix.smartorder.adapter.GoodsStatusAdapter;
import com.fennotix.smartorder.adapter.SearchFoodAdapter;
import com.fennotix.smartorder.bean.FoodBean;
import com.fennotix.smartorder.bean.SearchFoodBean;
import com.fennotix.smartorder.database.SearchFoodDao;
import com.fennotix.smartorder.databinding.SearchGoodsBinding;
import com.fennotix.smartorder.food2.FoodListContract;
import com.fennotix.smartorder.food2.FoodListPresenter;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.base.BindingRecyclerAdapter;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.ClearEditText;
import com.fennotix.uiwidgetutillib.widget.ListDividerDecoration;
import com.fennotix.uiwidgetutillib.widget.xlistview.XListView;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Receives presenter callbacks through FoodListContract.View2 and history-row taps through the
 * ItemClickListener on searchAdapter.
 */
public class SearchGoodsActivity extends BaseActivity implements FoodListContract.View2, BindingRecyclerAdapter.ItemClickListener<SearchFoodBean> {

    /**
     * searchAdapter holds saved keywords for recyclerView; resultAdapter holds goods for the
     * XListView and supplies the page size and current page used when paging.
     */
    private SearchFoodAdapter searchAdapter;
    private GoodsStatusAdapter resultAdapter;
    /**
     * Null until the first search, which is why onResume skips reloading until a keyword exists.
     */
    private String keyword;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Every presenter call in this class casts to FoodListPresenter, so an override must still
     * return that type.
     */
    protected FoodListPresenter newPresenter() {
        return new FoodListPresenter(this);
    }

    @Override
    protected void initViews() {
        hideTitle();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(ResourceIds.Layout.activity_search_goods);
        // Runs after setContentLayout because every view setupViews touches is reached through
        // binding.
        setupViews();
    }

    private void setupViews() {
        ((SearchGoodsBinding) binding).layoutHead.setVisibility(View.GONE);
        ((SearchGoodsBinding) binding).titleLeftLayout.setOnClickListener(this);
        ((SearchGoodsBinding) binding).tvReturn.setOnClickListener(this);
        setupSearchInput(((SearchGoodsBinding) binding).etSearchKeywords);
        // The transition name lets a shared-element transition pair this field with a view of the
        // same name in the launching screen.
        setViewTransitionName(((SearchGoodsBinding) binding).etSearchKeywords, "HeaderSearch");

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        ListDividerDecoration listDividerDecoration = new ListDividerDecoration(
                activity, layoutManager.getOrientation(), 0);
        ((SearchGoodsBinding) binding).recyclerView.addItemDecoration(listDividerDecoration);
        ((SearchGoodsBinding) binding).recyclerView.setLayoutManager(layoutManager);
        searchAdapter = new SearchFoodAdapter(this);
        searchAdapter.setItemClickListener(this);
        ((SearchGoodsBinding) binding).recyclerView.setAdapter(searchAdapter);
        // History is read once here; a null or empty result leaves the suggestion list empty.
        List<SearchFoodBean> searchFoodSuggests = SearchFoodDao.getInstance(getApplicationContext()).querySearches();
        if (searchFoodSuggests != null && searchFoodSuggests.size() > 0) {
            searchAdapter.getItems().addAll(searchFoodSuggests);
            searchAdapter.notifyDataSetChanged();
        }
        ((SearchGoodsBinding) binding).btnOk.setOnClickListener(this);
        ((SearchGoodsBinding) binding).checkAll.setOnClickListener(this);
        ((SearchGoodsBinding) binding).ivClearHistory.setOnClickListener(this);
        // The result adapter gets the same presenter instance that this activity drives.
        resultAdapter = new GoodsStatusAdapter( this,(FoodListPresenter)presenter);
        ((SearchGoodsBinding) binding).listView.setAdapter(resultAdapter);
        ((SearchGoodsBinding) binding).listView.setPullLoadEnable(true);
        ((SearchGoodsBinding) binding).listView.setPullRefreshEnable(true);
        ((SearchGoodsBinding) binding).listView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                ((SearchGoodsBinding) binding).listView.resetLoadMore();
                ((FoodListPresenter) presenter).loadFoods(keyword, resultAdapter.getPageSize(), 1, 0);
            }

            @Override
            public void onLoadMore() {
                ((FoodListPresenter) presenter).loadFoods(keyword, resultAdapter.getPageSize(), resultAdapter.getPage(), 1);
            }
        });

        resultAdapter.setItemClickListener(new BindingRecyclerAdapter.ItemClickListener<FoodBean>() {
            @Override
            public void onItemClick(View v, int position, FoodBean bean) {
                Bundle bundle = new Bundle();
                // putSerializable needs FoodBean to be Serializable; AddGoodsActivity receives it
                // under the key "bean".
                bundle.putSerializable("bean", bean);
                openActivity(AddGoodsActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View v, int position, FoodBean bean) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 for the current keyword, so the list reflects changes made while another
        // screen was in front.
        if (!TextUtils.isEmpty(keyword)) {
            ((FoodListPresenter) presenter).loadFoods(keyword, resultAdapter.getPageSize(), 1, 0);
        }
    }

    /**
     * 设置搜索框
     */
    private void setupSearchInput(ClearEditText clearEditText) {
        // Fires on the IME search action or an Enter key-up. The event is null for IME actions,
        // hence the null check before reading it.
        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //搜索按钮事件
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null
                        && event.getAction() == KeyEvent.ACTION_UP
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String searchContent = "";
                    if (v != null) {
                        searchContent = v.getText().toString().trim();
                    }
                    // A blank entry, after trimming, only shows a toast and sends no request.
                    if (searchContent.length() <= 0) {
                        showToast("请输入商品关键字");
                    } else {
                        UiUtils.hideSoftInput(SearchGoodsActivity.this, getCurrentFocus());
                        SearchFoodBean searchFoodSuggest = new SearchFoodBean(searchContent, AppConfig.currentShopId);
                        // The keyword is saved before loading, so it shows in history the next
                        // time this screen opens; searchAdapter itself is not updated here.
                        SearchFoodDao.getInstance(getApplicationContext()).addSearch(searchFoodSuggest);
                        showLoading();
                        keyword = searchContent;
                        ((FoodListPresenter) presenter).loadFoods(keyword, resultAdapter.getPageSize(), 1, 0);
                    }
                    return true;
                }
                // Both branches return true, so every editor action is consumed, including ones
                // that are not a search.
                return true;
            }
        });
        // Puts the cursor after any text already in the field.
        clearEditText.setSelection(clearEditText.getText().length());
    }


    @Override
    public void onClick(View v) {
        // Both back controls close the screen with a fade; the history id deletes every saved
        // search and empties the suggestion list.
        if (v.getId() == ResourceIds.Id.tv_return) {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }else if (v.getId() == ResourceIds.Id.title_left_layout){
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }else if (v.getId() == ResourceIds.Id.clear_search_history) {
            SearchFoodDao.getInstance(getApplicationContext()).deleteAllSearches();
            searchAdapter.clearItems();
        }
    }

    @Override
    public void showFoods(List<FoodBean> foodList, int page) {
        // A page value of 0 starts a fresh result set, so old rows are cleared; any other value
        // appends.
        if (page == 0) {
            resultAdapter.clearItems();
        }
        //切换到查询结果界面
        ((SearchGoodsBinding) binding).searchHistoryRoot.setVisibility(View.GONE);
        ((SearchGoodsBinding) binding).searchGoodsRoot.setVisibility(View.VISIBLE);
        ((SearchGoodsBinding) binding).titleLeftLayout.setVisibility(View.VISIBLE);
        ((SearchGoodsBinding) binding).tvReturn.setVisibility(View.GONE);
        ((SearchGoodsBinding) binding).listView.resetLoadMore();
        ((SearchGoodsBinding) binding).listView.stopRefresh();
        if (foodList != null && foodList.size() > 0) {
            if (page == 0) {
                resultAdapter.refreshItems(foodList);
            } else {
                resultAdapter.appendItems(foodList);
                EventBus.getDefault().post(new FoodBean());
            }
            // A short page ends paging. With a page size of 20, 20 items leave load-more on, while
            // 7 items show "no more data". A null or empty page shows "no more data" too.
            if (foodList.size() < resultAdapter.getPageSize()) {
                ((SearchGoodsBinding) binding).listView.showNoMoreData();
            } else {
                ((SearchGoodsBinding) binding).listView.stopLoadMore();
            }
        } else {
            ((SearchGoodsBinding) binding).listView.showNoMoreData();
        }
        // The empty state depends on the adapter's total count after merging. An empty load-more
        // page keeps the existing rows visible, and only an empty first page shows layoutEmpty.
        if (resultAdapter.getCount() == 0) {
            ((SearchGoodsBinding) binding).layoutEmpty.setVisibility(View.VISIBLE);
            ((SearchGoodsBinding) binding).listView.setVisibility(View.GONE);
        } else {
            ((SearchGoodsBinding) binding).layoutEmpty.setVisibility(View.GONE);
            ((SearchGoodsBinding) binding).listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops both spinners and leaves the current rows unchanged.
     */
    @Override
    public void onLoadFailed() {
        ((SearchGoodsBinding) binding).listView.stopRefresh();
        ((SearchGoodsBinding) binding).listView.stopLoadMore();
    }

    @Override
    public void onStatusChanged(int position, int state) {
        List<FoodBean> foods = resultAdapter.getItems();
        // The bounds check ignores a position the current list no longer has. The event is posted
        // either way.
        if (position < foods.size()) {
            foods.get(position).setFoodState(state);
            resultAdapter.notifyDataSetChanged();
        }
        EventBus.getDefault().post(new FoodBean());
    }

    @Override
    public void onItemClick(View v, int position, SearchFoodBean bean) {
        UiUtils.hideSoftInput(SearchGoodsActivity.this, getCurrentFocus());
        // Re-saves the tapped keyword, puts it in the field with the cursor at the end, then loads
        // page 1 as a typed search would.
        keyword = bean.getKeyword();
        SearchFoodBean searchFoodSuggest = new SearchFoodBean(keyword, AppConfig.currentShopId);
        SearchFoodDao.getInstance(getApplicationContext()).addSearch(searchFoodSuggest);
        ((SearchGoodsBinding) binding).etSearchKeywords.setText(keyword);
        ((SearchGoodsBinding) binding).etSearchKeywords.setSelection(((SearchGoodsBinding) binding).etSearchKeywords.getText().length());
        showLoading();
        ((FoodListPresenter) presenter).loadFoods(keyword, resultAdapter.getPageSize(), 1, 0);
    }

    @Override
    public void onItemLongClick(View v, int position, SearchFoodBean bean) {

    }

    @Override
    public void onReload() {
        super.onReload();
        ((FoodListPresenter) presenter).loadFoods(keyword, resultAdapter.getPageSize(), 1, 0);
        EventBus.getDefault().post(new FoodBean());
    }
}
