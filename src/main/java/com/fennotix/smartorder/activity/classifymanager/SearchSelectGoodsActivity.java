/*
 * Searches foods by keyword within the category passed in "typeId" and lets the user move the
 * chosen results into it. The screen starts in a history view, where keywords stored in
 * SearchFoodDao fill a RecyclerView. Tapping one, or submitting the search field, stores the
 * keyword, keeps it in keyword and asks the presenter for page 1. showFoods then swaps the history
 * view for the results list. That list pages, selects and confirms the same way as
 * PutAwayGoodsActivity, using the same presenter calls and the same FoodBean event to keep the
 * select-all box and confirm button in step.
 */
package com.fennotix.smartorder.activity.classifymanager;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.smartorder.R;
import com.fennotix.smartorder.adapter.PutawayGoodsAdapter;
import com.fennotix.smartorder.adapter.SearchFoodAdapter;
import com.fennotix.smartorder.bean.FoodBean;
import com.fennotix.smartorder.bean.SearchFoodBean;
import com.fennotix.smartorder.database.SearchFoodDao;
import com.fennotix.smartorder.databinding.SearchGoodsBinding;
import com.fennotix.smartorder.food.FoodListContract;
import com.fennotix.smartorder.food.FoodListPresenterImpl;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.base.BindingRecyclerAdapter;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.ClearEditText;
import com.fennotix.uiwidgetutillib.widget.ListDividerDecoration;
import com.fennotix.uiwidgetutillib.widget.xlistview.XListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类管理中搜索选择商品
 */
public class SearchSelectGoodsActivity extends BaseActivity implements
        FoodListContract.FoodListView, BindingRecyclerAdapter.ItemClickListener<SearchFoodBean> {

    /**
     * Last searched keyword; load-more reuses it so that later pages match the first one. It stays
     * null until a search runs.
     */
    private String keyword;
    /**
     * Category id from the launching intent; used in every page load and in moveFoods.
     */
    private String typeId;
    /**
     * Shows the stored search keywords and calls back into onItemClick when one is tapped.
     */
    private SearchFoodAdapter historyAdapter;
    /**
     * Holds the search results together with each item's select flag.
     */
    private PutawayGoodsAdapter foodAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected FoodListPresenterImpl newPresenter() {
        return new FoodListPresenterImpl(this);
    }

    @Override
    protected void initViews() {
        // Back navigation uses tvReturn and titleLeftLayout from this screen's own layout, so the
        // base title bar is hidden.
        hideTitle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_search_goods);
        // Registered before setupViews, so FoodBean events posted by showFoods reach
        // onEventMainThread; any other subscriber on the default bus, such as an open
        // PutAwayGoodsActivity, receives them as well.
        EventBus.getDefault().register(SearchSelectGoodsActivity.this);
        setupViews();
        UiUtils.setDiancanButtonState(SearchSelectGoodsActivity.this, false, ((SearchGoodsBinding) binding).btnOk);
    }

    private void setupViews() {
        // tvReturn and titleLeftLayout both finish the screen. onClick handles them itself and
        // never calls super.onClick, so only the ids listed there react to taps.
        typeId = getIntent().getStringExtra("typeId");
        ((SearchGoodsBinding) binding).tvReturn.setOnClickListener(this);
        ((SearchGoodsBinding) binding).titleLeftLayout.setOnClickListener(this);

        bindSearchInput(((SearchGoodsBinding) binding).etSearchKeywords);

        // Vertical layout with a divider for the history list.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(activity);
        ListDividerDecoration mItemDecoration = new ListDividerDecoration(activity,
                mLinearLayoutManager.getOrientation(), 0);
        ((SearchGoodsBinding) binding).recyclerView.addItemDecoration(mItemDecoration);
        ((SearchGoodsBinding) binding).recyclerView.setLayoutManager(mLinearLayoutManager);
        historyAdapter = new SearchFoodAdapter(this);
        historyAdapter.setItemClickListener(this);
        ((SearchGoodsBinding) binding).recyclerView.setAdapter(historyAdapter);
        //查询搜索历史
        List<SearchFoodBean> searches = SearchFoodDao.getInstance(getApplicationContext())
                .querySearches();
        // History is read only once, when the views are set up; keywords saved later are not added
        // to this adapter.
        historyAdapter.refreshItems(searches);

        ((SearchGoodsBinding) binding).btnOk.setOnClickListener(this);
        ((SearchGoodsBinding) binding).checkAll.setOnClickListener(this);
        ((SearchGoodsBinding) binding).ivClearHistory.setOnClickListener(this);

        foodAdapter = new PutawayGoodsAdapter(this);

        ((SearchGoodsBinding) binding).listView.setAdapter(foodAdapter);

        ((SearchGoodsBinding) binding).listView.setPullLoadEnable(true);
        ((SearchGoodsBinding) binding).listView.setPullRefreshEnable(false);

        ((SearchGoodsBinding) binding).listView.setXListViewListener(new XListView.XListViewListener() {
            // Later pages use the stored keyword, the adapter's current page and a final argument
            // of 1, so showFoods appends them.
            @Override
            public void onLoadMore() {
                //获取商品
                ((FoodListPresenterImpl) presenter).loadFoodPage(keyword, typeId, foodAdapter.getPageSize(),
                        foodAdapter.getPage(), 1);
            }

            @Override
            public void onRefresh() {

            }
        });
    }

    private void bindSearchInput(ClearEditText keywords) {
        // Reacts to the keyboard's search action or to an Enter key release, and returns true in
        // every case so the event is consumed.
        keywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getAction() ==
                        KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A blank or all-space entry only shows a toast; for example, "  " trims to an
                    // empty string.
                    String key = "";
                    if (v != null) {
                        key = v.getText().toString().trim();
                    }
                    if (key.length() <= 0) {
                        showToast("请输入商品关键字");
                    } else {
                        // A valid keyword hides the keyboard and is saved to history under the
                        // current shop. It then becomes keyword and starts a fresh search with
                        // page 1 and a final argument of 0.
                        UiUtils.hideSoftInput(SearchSelectGoodsActivity.this, getCurrentFocus());
                        // 存入数据库
                        SearchFoodBean bean = new SearchFoodBean(key, AppConfig.currentShopId);
                        SearchFoodDao.getInstance(getApplicationContext()).addSearch(bean);
                        showLoading();
                        //搜索
                        keyword = key;
                        ((FoodListPresenterImpl) presenter).loadFoodPage(keyword, typeId,
                                foodAdapter.getPageSize(), 1, 0);
                    }
                }
                return true;
            }
        });
        // Places the cursor after any text already in the field.
        keywords.setSelection(keywords.getText().length());
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_return) {
            //返回按钮
            ActivityCompat.finishAfterTransition(this);
        } else if (v.getId() == R.id.title_left_layout) {
            //点击返回
            ActivityCompat.finishAfterTransition(this);
        } else if (v.getId() == R.id.clear_search_history) {
            //清理搜索记录
            SearchFoodDao.getInstance(getApplicationContext()).deleteAllSearches();
            // The stored history and the list on screen are cleared together.
            historyAdapter.clearItems();
        } else if (v.getId() == R.id.check_all) {
            //全选
            List<Boolean> allState = new ArrayList<>();
            // Select-all copies the checkbox state onto every loaded result and counts the
            // selected ones to label and enable the button. For example, checking it with 5
            // results gives "确认上架(5)".
            boolean select = ((SearchGoodsBinding) binding).checkAll.isChecked();
            List<FoodBean> items = foodAdapter.getItems();
            for (FoodBean bean : items) {
                bean.setSelect(select);
                //如果选中
                if (bean.isSelect()) {
                    allState.add(true);
                }
            }
            int size = allState.size();
            if (size > 0) {
                ((SearchGoodsBinding) binding).btnOk.setText("确认上架(" + size + ")");
            } else {
                ((SearchGoodsBinding) binding).btnOk.setText("确认上架");
            }
            UiUtils.setDiancanButtonState(SearchSelectGoodsActivity.this, size > 0, ((SearchGoodsBinding) binding).btnOk);
            foodAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.bt_ok) {
            //上架
            StringBuilder ids = new StringBuilder();
            // Selected ids are joined with a trailing comma, so foods 3 and 9 give "3,9,"; with
            // nothing selected only a toast is shown.
            List<FoodBean> items = foodAdapter.getItems();
            for (FoodBean bean : items) {
                if (bean.isSelect()) {
                    ids.append(bean.getFoodId());
                    ids.append(",");
                }
            }
            String foodIds = ids.toString();
            if (TextUtils.isEmpty(foodIds)) {
                showToast("请选择上架商品");
            } else {
                ((FoodListPresenterImpl) presenter).moveFoods(foodIds, typeId);
            }
        }
    }

    @Override
    public void showFoods(List<FoodBean> beans, int lastId) {
        // A fresh search (lastId 0) empties the results first, so a keyword with no matches leaves
        // an empty list rather than the previous results. Every call also switches from the
        // history view to the results view and swaps tvReturn for the title's back layout.
        if (lastId == 0) {
            foodAdapter.clearItems();
        }
        ((SearchGoodsBinding) binding).searchHistoryRoot.setVisibility(View.GONE);
        ((SearchGoodsBinding) binding).searchGoodsRoot.setVisibility(View.VISIBLE);
        ((SearchGoodsBinding) binding).titleLeftLayout.setVisibility(View.VISIBLE);
        ((SearchGoodsBinding) binding).tvReturn.setVisibility(View.GONE);

        ((SearchGoodsBinding) binding).listView.stopRefresh();
        ((SearchGoodsBinding) binding).listView.stopLoadMore();
        // A lastId of 0 fills the list and anything else appends and triggers a recount. A page
        // shorter than the page size, or an empty result, turns load-more off.
        if (beans != null && beans.size() > 0) {
            if (lastId == 0) {
                foodAdapter.refreshItems(beans);
            } else {
                foodAdapter.appendItems(beans);
                //防止出现下盖全选按钮状态未更新
                EventBus.getDefault().post(new FoodBean());
            }
            if (beans.size() < foodAdapter.getPageSize()) {
                ((SearchGoodsBinding) binding).listView.setNoMoreData();
            } else
                ((SearchGoodsBinding) binding).listView.setHasMoreData();
        } else {
            ((SearchGoodsBinding) binding).listView.setNoMoreData();
        }

        // The bottom action bar and the list are shown only while at least one result is loaded;
        // otherwise the empty layout replaces both.
        if (foodAdapter.getCount() == 0) {
            ((SearchGoodsBinding) binding).layoutSend.setVisibility(View.GONE);
            ((SearchGoodsBinding) binding).layoutEmpty.setVisibility(View.VISIBLE);
            ((SearchGoodsBinding) binding).listView.setVisibility(View.GONE);
        } else {
            ((SearchGoodsBinding) binding).layoutSend.setVisibility(View.VISIBLE);
            ((SearchGoodsBinding) binding).layoutEmpty.setVisibility(View.GONE);
            ((SearchGoodsBinding) binding).listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A failed page keeps load-more enabled so the user can pull again.
     */
    @Override
    public void onLoadFailed() {
        ((SearchGoodsBinding) binding).listView.stopLoadMore();
        ((SearchGoodsBinding) binding).listView.setHasMoreData();
    }

    @Override
    public void onItemClick(View view, int position, SearchFoodBean bean) {
        // Tapping a history entry repeats it as a new search. The keyword is stored again and
        // written into the field with the cursor at the end. Page 1 is then requested with a final
        // argument of 0, just as when the search is submitted by hand.
        UiUtils.hideSoftInput(SearchSelectGoodsActivity.this, getCurrentFocus());
        keyword = bean.getKeyword();
        // 存入数据库
        SearchFoodBean searchBean = new SearchFoodBean(keyword, AppConfig.currentShopId);
        SearchFoodDao.getInstance(getApplicationContext()).addSearch(searchBean);
        ((SearchGoodsBinding) binding).etSearchKeywords.setText(keyword);
        ((SearchGoodsBinding) binding).etSearchKeywords.setSelection(((SearchGoodsBinding) binding).etSearchKeywords.getText().length());
        showLoading();
        //搜索
        ((FoodListPresenterImpl) presenter).loadFoodPage(keyword, typeId, foodAdapter.getPageSize(), 1, 0);
    }

    @Override
    public void onItemLongClick(View view, int position, SearchFoodBean bean) {

    }

    /**
     * Besides showing the base empty view, this screen opens ClassifyDetailActivity without
     * extras.
     */
    @Override
    public void showEmptyView() {
        super.showEmptyView();
        //跳转到分类详情
        openActivity(ClassifyDetailActivity.class);
    }

    /**
     * Recounts the selected results whenever any FoodBean is posted. The select-all box is checked
     * only when every loaded result is selected, and the button label and look follow the count.
     * Nothing happens once the activity is finishing.
     */
    public void onEventMainThread(FoodBean bean) {
        if (isFinishing()) {
            return;
        }
        List<Boolean> allState = new ArrayList<>();
        List<FoodBean> items = foodAdapter.getItems();
        for (FoodBean item : items) {
            if (item.isSelect()) {
                allState.add(true);
            }
        }
        ((SearchGoodsBinding) binding).checkAll.setChecked(allState.size() == items.size());

        int size = allState.size();
        if (size > 0) {
            ((SearchGoodsBinding) binding).btnOk.setText("确认上架(" + size + ")");
        } else {
            ((SearchGoodsBinding) binding).btnOk.setText("确认上架");
        }
        UiUtils.setDiancanButtonState(SearchSelectGoodsActivity.this, size > 0, ((SearchGoodsBinding) binding).btnOk);
    }

    /**
     * Pairs with the registration in onCreate, so the bus stops delivering events to this
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(SearchSelectGoodsActivity.this);
    }

    /**
     * Leaves through finishAfterTransition so the exit can run the reverse of the scene transition
     * used to open this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityCompat.finishAfterTransition(this);
    }
}
