/*
 * Shows the stored search history and collects a keyword, either typed or picked from the history.
 * On a search it posts "search" on EventBus, saves the keyword under the current shop and finishes
 * with result code 61 and the keyword in the "DATA" extra. Back and the return button also finish
 * with 61 but no data, which tells the caller to leave search mode.
 */
package com.fennotix.smartorder.activity.diancan;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.smartorder.ResourceIds;
import com.fennotix.smartorder.adapter.SearchFoodAdapter;
import com.fennotix.smartorder.bean.SearchFoodBean;
import com.fennotix.smartorder.database.SearchFoodDao;
import com.fennotix.smartorder.databinding.AreaManagerBinding;
import com.fennotix.smartorder.databinding.HeadSearchBinding;
import com.fennotix.smartorder.menu.OrderRefreshContract;
import com.fennotix.smartorder.menu.OrderRefreshPresenter;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.base.BindingRecyclerAdapter;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.ClearEditText;
import com.fennotix.uiwidgetutillib.widget.ListDividerDecoration;
import com.jude.swipbackhelper.SwipeBackHelper;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SearchActivity extends BaseActivity implements OrderRefreshContract.OrderRefreshView, BindingRecyclerAdapter.ItemClickListener {

    /**
     * Binding of the search header, which is inflated by hand and added to the head area of the
     * layout.
     */
    private HeadSearchBinding headBinding;
    private SearchFoodAdapter historyAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The base title bar is hidden because the inflated search header takes its place.
        titleLayout.setVisibility(View.GONE);
    }

    protected OrderRefreshPresenter newPresenter() {
        return new OrderRefreshPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the activity_area_manager layout, filling its head area with the search input and
        // its list with the history.
        setContentLayout(ResourceIds.Layout.activity_area_manager);
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        ((AreaManagerBinding) contentBinding).layoutHead.setVisibility(View.VISIBLE);
        View head = View.inflate(this, ResourceIds.Layout.head_search, null);
        headBinding = DataBindingUtil.bind(head);
        ((AreaManagerBinding) contentBinding).layoutHead.addView(head);
        setupSearchInput(headBinding.searchKeywordsInput);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        ListDividerDecoration itemDecoration =
                new ListDividerDecoration(activity, layoutManager.getOrientation(), 0);
        ((AreaManagerBinding) contentBinding).recyclerView.addItemDecoration(itemDecoration);
        ((AreaManagerBinding) contentBinding).recyclerView.setLayoutManager(layoutManager);
        historyAdapter = new SearchFoodAdapter(this);
        historyAdapter.setItemClickListener(this);
        ((AreaManagerBinding) contentBinding).recyclerView.setAdapter(historyAdapter);
        // History is loaded once, when the activity is created; an empty or null result leaves the
        // list empty.
        List<SearchFoodBean> searches = SearchFoodDao.getInstance(getApplicationContext()).querySearches();
        if (searches != null && searches.size() > 0) {
            historyAdapter.getItems().addAll(searches);
            historyAdapter.notifyDataSetChanged();
        }
    }

    private void setupSearchInput(final ClearEditText searchEdit) {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String keywords = v != null ? v.getText().toString().trim() : "";
                    if (keywords.length() <= 0) {
                        showToast("请输入商品关键字");
                    } else {
                        // "search" is posted before finishing, so the caller can switch to its
                        // search page while the result is being delivered.
                        EventBus.getDefault().post("search");
                        UiUtils.hideSoftInput(SearchActivity.this, getCurrentFocus());
                        SearchFoodBean searchFoodBean = new SearchFoodBean(keywords, AppConfig.currentShopId);
                        SearchFoodDao.getInstance(getApplicationContext()).addSearch(searchFoodBean);
                        Intent intent = new Intent();
                        intent.putExtra("DATA", keywords);
                        // Result code 61 with "DATA" makes ChooseFoodActivity load foods for this
                        // keyword.
                        setResult(61, intent);
                        finish();
                        // Applied right after finish, this sets the animation used when leaving
                        // this screen.
                        overridePendingTransition(ResourceIds.Anim.slide_in_right, ResourceIds.Anim.act_alph_out);
                    }
                }
                return true;
            }
        });
        searchEdit.setSelection(searchEdit.getText().length());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.Id.tv_return) {
            // Result 61 with no intent means the caller leaves search mode.
            setResult(61);
            finish();
            overridePendingTransition(ResourceIds.Anim.slide_in_right, ResourceIds.Anim.act_alph_out);
        } else if (id == ResourceIds.Id.clear_search_history) {
            // Clears the stored history first, then the list on screen.
            SearchFoodDao.getInstance(getApplicationContext()).deleteAllSearches();
            historyAdapter.clearItems();
        }
    }

    /**
     * Returns true for every key, and Back finishes with the same no-data result as the return
     * button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UiUtils.hideSoftInput(this, getCurrentFocus());
            setResult(61);
            finish();
            overridePendingTransition(ResourceIds.Anim.slide_in_right, ResourceIds.Anim.act_alph_out);
        }
        return true;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        EventBus.getDefault().post("search");
        SearchFoodBean searchFoodBean = (SearchFoodBean) item;
        UiUtils.hideSoftInput(this, getCurrentFocus());
        // The keyword is saved again under the current shop id, not under the one stored with the
        // history entry.
        SearchFoodBean bean = new SearchFoodBean(searchFoodBean.getKeyword(), AppConfig.currentShopId);
        SearchFoodDao.getInstance(getApplicationContext()).addSearch(bean);
        headBinding.searchKeywordsInput.setText(searchFoodBean.getKeyword());
        headBinding.searchKeywordsInput.setSelection(headBinding.searchKeywordsInput.getText().length());
        Intent intent = new Intent();
        intent.putExtra("DATA", searchFoodBean.getKeyword());
        // A history pick returns just like a typed search: result 61 with the keyword.
        setResult(61, intent);
        finish();
        overridePendingTransition(ResourceIds.Anim.slide_in_right, ResourceIds.Anim.act_alph_out);
    }

    @Override
    public void onItemLongClick(View view, int position, Object item) {
    }

    @Override
    public void onApplySubmitted() {
    }

}
