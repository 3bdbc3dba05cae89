/*
 * Lets the user pick foods and move them into the category whose id arrives in the "typeId" extra.
 * The presenter loads pages of foods for that type into a PutawayGoodsAdapter: the first page is
 * requested from onCreate and later pages from the list's load-more callback. Results come back
 * through showFoods. The select-all checkbox, the confirm button and the EventBus handler keep the
 * button label, its enabled look and the checkbox in step with each item's select flag. Confirming
 * sends the selected ids to moveFoods, and the search icon opens SearchSelectGoodsActivity for the
 * same type.
 */
package com.fennotix.smartorder.activity.classifymanager;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.transition.TransitionInflater;
import android.view.View;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.smartorder.R;
import com.fennotix.smartorder.adapter.PutawayGoodsAdapter;
import com.fennotix.smartorder.bean.FoodBean;
import com.fennotix.smartorder.databinding.PutAwayBinding;
import com.fennotix.smartorder.food.FoodListContract;
import com.fennotix.smartorder.food.FoodListPresenterImpl;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.xlistview.XListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PutAwayGoodsActivity extends BaseActivity implements
        FoodListContract.FoodListView {

    private PutawayGoodsAdapter foodAdapter;
    /**
     * Category id from the launching intent, set in initGoodsList; every page load and the move
     * request use it, and it is forwarded to the search screen.
     */
    private String typeId;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected FoodListPresenterImpl newPresenter() {
        return new FoodListPresenterImpl(this);
    }

    @Override
    protected void initViews() {
        setTitleText("选择上架商品");
        titleLeftImage.setBackgroundResource(R.drawable.ic_title_close);
        titleRightImage.setBackgroundResource(R.drawable.user_search_black);
        titleRightImage.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window enter transitions exist only from API 21, so older devices open this screen
        // without the slide.
        if (Build.VERSION.SDK_INT >= 21) {
            // set an enter transition
            getWindow().setEnterTransition(TransitionInflater.from(PutAwayGoodsActivity.this).inflateTransition(R.transition.slide));
        }
        setContentLayout(R.layout.activity_put_away);
        // Registering makes onEventMainThread receive every FoodBean posted on the default bus,
        // including posts made by SearchSelectGoodsActivity while it sits on top of this screen.
        EventBus.getDefault().register(PutAwayGoodsActivity.this);
        initGoodsList();

        // The confirm button starts in its disabled look until at least one food is selected.
        UiUtils.setDiancanButtonState(PutAwayGoodsActivity.this, false, ((PutAwayBinding) binding).btnOk);
        // The first page is requested with page 1 and a final argument of 0, which showFoods
        // treats as a fresh list; initGoodsList must already have set typeId and foodAdapter.
        showLoading();
        //商品加载
        ((FoodListPresenterImpl) presenter).loadFoodPage("", typeId, foodAdapter.getPageSize(), 1, 0);
    }

    private void initGoodsList() {
        typeId = getIntent().getStringExtra("typeId");

        ((PutAwayBinding) binding).btnOk.setOnClickListener(this);
        ((PutAwayBinding) binding).checkAll.setOnClickListener(this);

        foodAdapter = new PutawayGoodsAdapter(this);

        ((PutAwayBinding) binding).listView.setAdapter(foodAdapter);

        ((PutAwayBinding) binding).listView.setPullLoadEnable(true);
        ((PutAwayBinding) binding).listView.setPullRefreshEnable(false);

        ((PutAwayBinding) binding).listView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {

            }

            // Load-more passes the adapter's current page and a final argument of 1, so showFoods
            // appends the results instead of replacing the list.
            @Override
            public void onLoadMore() {
                //获取商品
                ((FoodListPresenterImpl) presenter).loadFoodPage("", typeId, foodAdapter.getPageSize(),
                        foodAdapter.getPage(), 1);
            }
        });
    }


    @Override
    public void showFoods(List<FoodBean> beans, int lastId) {
        ((PutAwayBinding) binding).listView.stopRefresh();
        ((PutAwayBinding) binding).listView.stopLoadMore();
        // A lastId of 0 replaces the list and anything else appends. A page shorter than the page
        // size, or an empty result, turns load-more off. For example, with a page size of 20, a
        // page of 20 items keeps load-more on, while a page of 13 items ends it.
        if (beans != null && beans.size() > 0) {
            if (lastId == 0) {
                foodAdapter.refreshItems(beans);
            } else {
                // After appending, posting an empty FoodBean makes onEventMainThread recount, so
                // the select-all box and the button reflect the rows that were just added.
                foodAdapter.appendItems(beans);
                //防止出现下盖全选按钮状态未更新
                EventBus.getDefault().post(new FoodBean());
            }
            if (beans.size() < foodAdapter.getPageSize()) {
                ((PutAwayBinding) binding).listView.setNoMoreData();
            } else
                ((PutAwayBinding) binding).listView.setHasMoreData();
        } else {
            ((PutAwayBinding) binding).listView.setNoMoreData();
        }

        // The bottom action bar and the list are shown only while the adapter holds at least one
        // food; otherwise the empty layout replaces both.
        if (foodAdapter.getCount() == 0) {
            ((PutAwayBinding) binding).layoutSend.setVisibility(View.GONE);
            ((PutAwayBinding) binding).layoutEmpty.setVisibility(View.VISIBLE);
            ((PutAwayBinding) binding).listView.setVisibility(View.GONE);
        } else {
            ((PutAwayBinding) binding).layoutSend.setVisibility(View.VISIBLE);
            ((PutAwayBinding) binding).layoutEmpty.setVisibility(View.GONE);
            ((PutAwayBinding) binding).listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A failed page keeps load-more enabled so the user can pull again.
     */
    @Override
    public void onLoadFailed() {
        ((PutAwayBinding) binding).listView.stopLoadMore();
        ((PutAwayBinding) binding).listView.setHasMoreData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.base_title_right_layout) {
            //搜索
            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeSceneTransitionAnimation(this);
            Intent intent = new Intent(this, SearchSelectGoodsActivity.class);
            intent.putExtra("typeId", typeId);
            ActivityCompat.startActivity(context, intent, options.toBundle());
        } else if (v.getId() == R.id.check_all) {
            //全选
            List<Boolean> allState = new ArrayList<>();
            // Select-all copies the checkbox state onto every loaded item and counts the selected
            // ones to label and enable the button. For example, checking it with 8 foods loaded
            // gives "确认上架(8)", and unchecking it gives the plain label with the disabled look.
            boolean select = ((PutAwayBinding) binding).checkAll.isChecked();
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
                ((PutAwayBinding) binding).btnOk.setText("确认上架(" + size + ")");
            } else {
                ((PutAwayBinding) binding).btnOk.setText("确认上架");
            }
            UiUtils.setDiancanButtonState(PutAwayGoodsActivity.this, size > 0, ((PutAwayBinding) binding).btnOk);
            foodAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.bt_ok) {
            //上架
            StringBuilder ids = new StringBuilder();
            // Selected ids are joined with a trailing comma, so foods 12 and 15 give "12,15,"; an
            // empty string means nothing is selected, and no request is sent.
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
     * Recounts the selected items whenever any FoodBean is posted; the posted bean itself is
     * ignored. The select-all box is checked only when every loaded item is selected, and the
     * button label and look follow the count as in onClick. Nothing happens once the activity is
     * finishing.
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
        ((PutAwayBinding) binding).checkAll.setChecked(allState.size() == items.size());

        int size = allState.size();
        if (size > 0) {
            ((PutAwayBinding) binding).btnOk.setText("确认上架(" + (size > 0 ? size : "") + ")");
        } else {
            ((PutAwayBinding) binding).btnOk.setText("确认上架");
        }
        UiUtils.setDiancanButtonState(PutAwayGoodsActivity.this, size > 0, ((PutAwayBinding) binding).btnOk);
    }

    /**
     * Pairs with the registration in onCreate, so the bus stops delivering events to this
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(PutAwayGoodsActivity.this);
    }

    /**
     * The close icon and the back key both leave through finishAfterTransition, so the exit can
     * run the reverse of the enter transition.
     */
    @Override
    protected void onTitleLeftClick() {
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityCompat.finishAfterTransition(this);
    }
}
