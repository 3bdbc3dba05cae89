/*
 * Hosts the ordering screen for one table: a menu page and a search page share one container, and
 * a bottom-sheet cart sits beneath them. Every quantity change from the menu, search results or
 * cart rows goes through addFoodListener into addFood. addFood recomputes the cart totals, then
 * UpdateCountTask copies the new count into the matching menu food and recounts each type's
 * selections. Search runs through SearchActivity, which answers with result code 61 and an
 * EventBus "search" message that switches to the search page. Checkout sends either a new order or
 * an addition to an existing one through MenuPresenterImpl, whose callbacks close this screen.
 */
package com.fennotix.smartorder.activity.diancan;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.smartorder.ResourceIds;
import com.fennotix.smartorder.activity.order.OrderSmartDetail;
import com.fennotix.smartorder.adapter.CartFoodAdapter;
import com.fennotix.smartorder.bean.CommitBean;
import com.fennotix.smartorder.bean.CommitContinueBean;
import com.fennotix.smartorder.bean.FoodBean;
import com.fennotix.smartorder.bean.FoodCommitBean;
import com.fennotix.smartorder.bean.MenuBean;
import com.fennotix.smartorder.bean.SearchFoodBean;
import com.fennotix.smartorder.bean.TypeBean;
import com.fennotix.smartorder.databinding.ChooseFoodBinding;
import com.fennotix.smartorder.database.SearchFoodDao;
import com.fennotix.smartorder.fragment.DiancanFragment;
import com.fennotix.smartorder.fragment.DiancanSearchFragment;
import com.fennotix.smartorder.menu.MenuContract;
import com.fennotix.smartorder.menu.MenuPresenterImpl;
import com.fennotix.smartorder.view.AddWidget;
import com.fennotix.smartorder.view.ShopCarView;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.ClearEditText;
import com.jude.swipbackhelper.SwipeBackHelper;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>选购商品界面</p>
 */
@SuppressLint("ValidFragment")
public class ChooseFoodActivity extends BaseActivity implements MenuContract.MenuView2, ShopCarView.OnGoAccountListener {

    /**
     * Taken from the "DATA" extra; in continue mode onGoAccount reads that same extra again as the
     * order id.
     */
    private String tableNo;

    /**
     * Set from the "ExtraType" extra; when true, checkout adds to an existing order instead of
     * creating one.
     */
    private boolean isContinueOrder;
    /**
     * True from opening SearchActivity until handleBack or an empty search result restores the
     * normal title bar.
     */
    private boolean searching;

    /**
     * 0 when the menu page is shown, 1 when the search page is shown; only switchTab changes it.
     */
    private int currentTab;

    private DiancanFragment diancanFragment;
    private DiancanSearchFragment searchFragment;

    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Static, so each initBottomSheet call replaces the cart shared by every instance of this
     * activity; the tasks and showFoods read its data list directly.
     */
    public static CartFoodAdapter cartAdapter;



    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The layout's own title views are used instead of the base title bar.
        titleLayout.setVisibility(View.GONE);
        ((ChooseFoodBinding) contentBinding).contentLayout.setOnClickListener(this);
        ((ChooseFoodBinding) contentBinding).bottomLayout.setOnClickListener(this);
        ((ChooseFoodBinding) contentBinding).titleText.setText(AppConfig.currentShopName);
        ((ChooseFoodBinding) contentBinding).searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String keywords = v != null ? v.getText().toString().trim() : "";
                    if (keywords.length() <= 0) {
                        showToast("请输入要搜索的关键字");
                    } else {
                        UiUtils.hideSoftInput(ChooseFoodActivity.this, getCurrentFocus());
                    }
                }
                // Returning true consumes every editor action, including ones that match neither
                // the search action nor Enter.
                return true;
            }
        });
    }

    protected MenuPresenterImpl newPresenter() {
        return new MenuPresenterImpl(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // No fragment is restored: the pages are built anew below (they take the activity).
        super.onCreate(null);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentLayout(ResourceIds.Layout.activity_choose_food);
        EventBus.getDefault().register(this);
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        // For a new order this is the table number; for a continued order onGoAccount reads this
        // extra as the order id.
        tableNo = getIntent().getStringExtra("DATA");
        isContinueOrder = getIntent().getBooleanExtra("ExtraType", false);
        if (isContinueOrder) {
            ((ChooseFoodBinding) contentBinding).shopCarBinding.limitText.setText("确认添加");
        }
        ((MenuPresenterImpl) presenter).loadMenus(AppConfig.currentShopId);
        initBottomSheet();
        setupSearchInput(((ChooseFoodBinding) contentBinding).searchEdit);
        addFragments();
    }

    private void addFragments() {
        // Both pages take the shared listener so that changes made on either page reach addFood;
        // only the menu page is added at first, and switchTab adds the search page on first use.
        diancanFragment = new DiancanFragment(ChooseFoodActivity.this, addFoodListener);
        searchFragment = new DiancanSearchFragment(ChooseFoodActivity.this, addFoodListener);
        getSupportFragmentManager().beginTransaction().add(ResourceIds.Id.container, diancanFragment).show(diancanFragment).commit();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.Id.title_left_layout) {
            handleBack();
        } else if (id == ResourceIds.Id.title_right_layout) {
            searching = true;
            // 61 is sent as the request code, but onActivityResult checks the result code, which
            // SearchActivity also sets to 61.
            openActivityForResult(SearchActivity.class, 61);
            overridePendingTransition(ResourceIds.Anim.slide_in_right, ResourceIds.Anim.act_alph_out);

            ((ChooseFoodBinding) contentBinding).bottomLayout.setVisibility(View.GONE);
            ((ChooseFoodBinding) contentBinding).titleText.setVisibility(View.GONE);
            ((ChooseFoodBinding) contentBinding).searchEdit.setVisibility(View.VISIBLE);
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
                        UiUtils.hideSoftInput(ChooseFoodActivity.this, getCurrentFocus());
                        // Each submitted keyword is saved to search history under the current shop
                        // before the search is made, and the results come back through showFoods.
                        SearchFoodBean searchFoodBean = new SearchFoodBean(keywords, AppConfig.currentShopId);
                        SearchFoodDao.getInstance(getApplicationContext()).addSearch(searchFoodBean);
                        ((MenuPresenterImpl) presenter).loadFoods(AppConfig.currentShopId, keywords);
                    }
                }
                return true;
            }
        });
        // Places the cursor after any existing text.
        searchEdit.setSelection(searchEdit.getText().length());
    }

    /**
     * In search mode, Back returns to the menu page and empties the search list instead of leaving
     * the screen.
     */
    private void handleBack() {
        if (searching) {
            switchTab(currentTab, 0);

            ((ChooseFoodBinding) contentBinding).bottomLayout.setVisibility(View.VISIBLE);
            ((ChooseFoodBinding) contentBinding).titleText.setVisibility(View.VISIBLE);
            ((ChooseFoodBinding) contentBinding).searchEdit.setText("");
            ((ChooseFoodBinding) contentBinding).searchEdit.setVisibility(View.GONE);
            searching = false;
            // The search list is cleared in place and then redrawn, so stale results do not appear
            // on the next search.
            searchFragment.getSearchAdapter().getData().clear();
            searchFragment.getSearchAdapter().notifyDataSetChanged();
        } else {
            finish();
        }
        UiUtils.hideSoftInput(this, getCurrentFocus());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
        }
        // Returns true for every key, so no key event reaches the default handling; Back is
        // handled only through handleBack.
        return true;
    }

    private void initBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(((ChooseFoodBinding) contentBinding).shopCarPopBinding.rootLayout);
        ((ChooseFoodBinding) contentBinding).shopCarBinding.shopCarView.setBehavior(bottomSheetBehavior, ((ChooseFoodBinding) contentBinding).topBinding.rootView);
        ((ChooseFoodBinding) contentBinding).shopCarBinding.shopCarView.setOnGoAccount(this);

        ((ChooseFoodBinding) contentBinding).shopCarPopBinding.carRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        ((SimpleItemAnimator) ((ChooseFoodBinding) contentBinding).shopCarPopBinding.carRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        cartAdapter = new CartFoodAdapter(new ArrayList<FoodBean>(), addFoodListener);
        cartAdapter.bindToRecyclerView(((ChooseFoodBinding) contentBinding).shopCarPopBinding.carRecyclerView);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * One listener object serves the menu page, the search page and the cart rows, so every
     * quantity change goes through addFood.
     */
    AddWidget.AddClickListener addFoodListener = new AddWidget.AddClickListener() {
        @Override
        public void onAdd(View view, FoodBean foodBean) {
            addFood(foodBean);
        }

        @Override
        public void onAdd(FoodBean foodBean) {
            addFood(foodBean);
        }
    };

    /**
     * Recomputes the cart's total count and total price from scratch on each change and updates or
     * removes the changed row in place. For example, with A at 2 × 5.00 and B at 1 × 3.00 in the
     * cart, changing B to 3 updates B first, so the totals come to 5 items and 19.00. Changing B
     * to 0 marks it for removal; its 0 still adds nothing to the totals. A food not yet in the
     * cart is appended only if its select count is positive.
     */
    private void addFood(FoodBean addFoodBean) {
        int totalCount = 0;
        boolean hasExist = false;
        int removeIndex = -1;
        BigDecimal totalPrice = new BigDecimal(0);
        List<FoodBean> cars = cartAdapter.getData();
        for (int i = 0; i < cars.size(); i++) {
            FoodBean foodBean = cars.get(i);
            String id = foodBean.getFoodId();
            String addId = addFoodBean.getFoodId();
            if (id.equals(addId)) {
                // The count is copied before it is summed below, so the totals use the new value.
                foodBean.setTotalCount(addFoodBean.getTotalCount());
                if (addFoodBean.getTotalCount() == 0) {
                    removeIndex = i;
                } else {
                    cartAdapter.setData(i, foodBean);
                }
                hasExist = true;
            }
            totalCount += foodBean.getTotalCount();
            totalPrice = totalPrice.add(foodBean.getFoodPrice().multiply(BigDecimal.valueOf(foodBean.getTotalCount())));
        }

        if (removeIndex >= 0) {
            // Removal happens after the loop so the indices stay valid while the list is walked.
            cartAdapter.remove(removeIndex);
        } else if (!hasExist && addFoodBean.getSelectCount() > 0) {
            cartAdapter.addData(addFoodBean);
            totalCount += addFoodBean.getTotalCount();
            totalPrice = totalPrice.add(addFoodBean.getFoodPrice().multiply(BigDecimal.valueOf(addFoodBean.getTotalCount())));
        }

        ((ChooseFoodBinding) contentBinding).shopCarBinding.shopCarView.setCount(totalCount);
        ((ChooseFoodBinding) contentBinding).shopCarPopBinding.selectNumText.setText("已选择(" + totalCount + ")");
        ((ChooseFoodBinding) contentBinding).shopCarBinding.shopCarView.setCount(totalCount, totalPrice);

        // Copies the new count into the menu's copy of this food and recounts the selections per
        // type, off the main thread.
        new UpdateCountTask().execute(addFoodBean);
    }

    /**
     * Resets every count, both in the cart and in all menu foods, then empties the cart and
     * redraws the lists.
     */
    private class ClearCartTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            return clearCart(params);
        }

        protected Void clearCart(Void... params) {
            List<FoodBean> foods = cartAdapter.getData();
            for (FoodBean foodBean : foods) {
                foodBean.setSelectCount(0);
                foodBean.setTotalCount(0);
            }

            List<MenuBean> menus = diancanFragment.getFoodAdapter().getItems();
            for (MenuBean menuBean : menus) {
                menuBean.setTypeSelect(0);
                List<FoodBean> menuFoods = menuBean.getFoodList();
                for (FoodBean menuFood : menuFoods) {
                    // Only foods that hold a nonzero count are reset.
                    if (menuFood.getSelectCount() != 0 || menuFood.getTotalCount() != 0) {
                        menuFood.setTotalCount(0);
                        menuFood.setSelectCount(0);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
            super.onPostExecute(param);
            cartAdapter.setNewData(new ArrayList<FoodBean>());
            ((ChooseFoodBinding) contentBinding).shopCarBinding.shopCarView.setCount(0);
            ((ChooseFoodBinding) contentBinding).shopCarBinding.shopCarView.setCount(0, new BigDecimal(0));
            // The search list is redrawn only while it is visible; the menu page and the side list
            // are always redrawn.
            if (currentTab == 1) {
                searchFragment.getSearchAdapter().notifyDataSetChanged();
            }
            diancanFragment.getFoodAdapter().notifyDataSetChanged();
            diancanFragment.getSideAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Asks for confirmation first; the cart is cleared only from the positive button.
     */
    public void clearCar(View view) {
        setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new ClearCartTask().execute();
                // An open cart sheet is collapsed, because its list is about to become empty.
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                dialog.dismiss();
            }
        });
        showColoredDialog(this, "", "清空购物车？", "清空", "取消");
    }

    @Override
    public void showTypes(List<TypeBean> typeBeans) {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // SearchActivity sets 61 in every case: with a "DATA" keyword after a search, or without
        // data on Back or return, which leaves search mode.
        if (resultCode == 61) {
            if (data != null) {
                // A keyword means loadFoods is run again and the keyword is shown in the search
                // box, with the cursor at its end.
                String keywords = data.getStringExtra("DATA");
                ((MenuPresenterImpl) presenter).loadFoods(AppConfig.currentShopId, keywords);
                ((ChooseFoodBinding) contentBinding).searchEdit.setText(keywords);
                ((ChooseFoodBinding) contentBinding).searchEdit.setSelection(((ChooseFoodBinding) contentBinding).searchEdit.getText().length());
            } else {
                if (searching) {
                    switchTab(currentTab, 0);

                    ((ChooseFoodBinding) contentBinding).bottomLayout.setVisibility(View.VISIBLE);
                    ((ChooseFoodBinding) contentBinding).titleText.setVisibility(View.VISIBLE);
                    ((ChooseFoodBinding) contentBinding).searchEdit.setText("");
                    ((ChooseFoodBinding) contentBinding).searchEdit.setVisibility(View.GONE);
                    searching = false;
                }
            }
        }
    }

    /**
     * Hides the old page and shows the new one, adding it to the container the first time.
     * commitAllowingStateLoss lets the switch go ahead even after the activity's state has been
     * saved. currentTab is updated even when nothing changes.
     */
    private void switchTab(int oldTab, int newTab) {
        if (oldTab != newTab) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (newTab == 0) {
                fragmentTransaction.hide(searchFragment);
                if (!diancanFragment.isAdded()) {
                    fragmentTransaction.add(ResourceIds.Id.container, diancanFragment);
                }
                fragmentTransaction.show(diancanFragment).commitAllowingStateLoss();
            } else {
                fragmentTransaction.hide(diancanFragment);
                if (!searchFragment.isAdded()) {
                    fragmentTransaction.add(ResourceIds.Id.container, searchFragment);
                }
                fragmentTransaction.show(searchFragment).commitAllowingStateLoss();
            }
        }
        currentTab = newTab;
    }

    /**
     * Sends each cart row as its food id, total count and append flag.
     */
    @Override
    public void onGoAccount() {
        List<FoodBean> foodBeans = cartAdapter.getData();
        CommitBean commitBean = new CommitBean();
        commitBean.setShopId(AppConfig.currentShopId);
        commitBean.setTableNo(tableNo);
        List<FoodCommitBean> foods = new ArrayList<>();
        for (FoodBean foodBean : foodBeans) {
            FoodCommitBean commitFoodBean = new FoodCommitBean(foodBean.getFoodId(), foodBean.getTotalCount(), foodBean.getIsAppendFood());
            foods.add(commitFoodBean);
        }
        commitBean.setAddFoodNums(foods);
        // A continued order sends only the order id and the foods; a new order sends the shop, the
        // table and the foods.
        if (isContinueOrder) {
            String orderId = getIntent().getStringExtra("DATA");
            CommitContinueBean continueBean = new CommitContinueBean(orderId, foods);
            ((MenuPresenterImpl) presenter).commitContinue(continueBean);
        } else {
            ((MenuPresenterImpl) presenter).commitOrder(commitBean);
        }
        // "tableUpdate" is posted as soon as the request is sent, before its result is known.
        EventBus.getDefault().post("tableUpdate");
    }

    /**
     * Shows at most the first ten types at once. With 25 types, types 0–9 appear at once and all
     * 25 replace them 4000 ms later; with fewer than ten, the whole list is shown and the delayed
     * task does nothing.
     */
    @Override
    public void showMenus(List<MenuBean> menuBeans) {
        final List<MenuBean> menus = menuBeans;
        if (10 > menuBeans.size()) {
            diancanFragment.getFoodAdapter().refreshItems(menuBeans);
            diancanFragment.getSideAdapter().replaceData(menuBeans);
        } else {
            diancanFragment.getFoodAdapter().refreshItems(menuBeans.subList(0, 10));
            diancanFragment.getSideAdapter().replaceData(menuBeans.subList(0, 10));
        }
        // the first ten types are shown at once, the full list a few seconds later
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (menus.size() > 10) {
                    diancanFragment.getFoodAdapter().refreshItems(menus);
                    diancanFragment.getSideAdapter().replaceData(menus);
                }
            }
        }, 4000);
        // The first type's name is used as the sticky header.
        diancanFragment.getListContainer().setStickyHeaderView(menuBeans.get(0).getTypeName());
    }

    /**
     * <p>保存结果之后需要手动刷新一下结果</p>
     *
     * @param orderId 提交成功的订单Id
     */
    @Override
    public void showCommitResult(String orderId) {
        EventBus.getDefault().post("tableUpdate");
        UiUtils.startActivityWithExtra(this, OrderSmartDetail.class, "ExtraID", orderId);
        finish();
    }

    @Override
    public void refreshOrder() {
        EventBus.getDefault().post("tableUpdate");
        // Result code 62 tells the caller that items were added to an existing order.
        setResult(62);
        finish();
    }

    /**
     * Maps each search hit to the object already held in the cart or, failing that, to the
     * matching food in the menu list of the same type. This way search rows share their counts
     * with the cart and the menu. Hits found in neither place are dropped, and an empty result
     * shows the no-data view.
     */
    @Override
    public void showFoods(List<FoodBean> foodBeans) {

        List<FoodBean> searchResult = new ArrayList<>();
        if (foodBeans != null && foodBeans.size() > 0) {
            List<MenuBean> menuBeans = diancanFragment.getFoodAdapter().getItems();
            List<FoodBean> cartFoods = cartAdapter.getData();
            for (FoodBean foodBean : foodBeans) {
                boolean hasChecked = false;
                for (FoodBean cartFood : cartFoods) {
                    if (cartFood.getFoodId().equals(foodBean.getFoodId())) {
                        hasChecked = true;
                        // The cart's object is preferred because it holds the current total count.
                        searchResult.add(cartFood);
                        break;
                    }
                }
                if (!hasChecked) {
                    for (MenuBean menuBean : menuBeans) {
                        if (menuBean.getTypeId().equals(foodBean.getTypeId())) {
                            List<FoodBean> foods = menuBean.getFoodList();
                            for (FoodBean food : foods) {
                                if (foodBean.getFoodId().equals(food.getFoodId())) {
                                    hasChecked = true;
                                    searchResult.add(food);
                                    break;
                                }
                            }
                        }
                        if (hasChecked) {
                            break;
                        }
                    }
                }
            }
        }

        if (searchResult.size() > 0) {
            searchFragment.getSearchContainer().setVisibility(View.VISIBLE);
            searchFragment.getNoDataLayout().setVisibility(View.GONE);
            searchFragment.getSearchAdapter().replaceData(searchResult);
        } else {
            searchFragment.getSearchContainer().setVisibility(View.GONE);
            searchFragment.getNoDataLayout().setVisibility(View.VISIBLE);
        }
    }

    /**
     * SearchActivity posts "search"; "subAction" messages remove one selection from a menu food.
     * Matching uses contains, so the "search" test comes first.
     */
    public void onEventMainThread(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            if (msg.contains("search")) {
                switchTab(currentTab, 1);
            } else if (msg.contains("subAction")) {
                // The food id is the text after the first ten characters of the message.
                String foodId = msg.substring(10);
                new DecrementSelectTask().execute(foodId);
            }
        }
    }

    /**
     * Lowers the select count by one on the first menu food that has this id and a positive count;
     * the labelled break stops both loops. No redraw follows.
     */
    private class DecrementSelectTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String[] params) {
            String foodId = params[0];
            List<MenuBean> menus = diancanFragment.getFoodAdapter().getItems();
            A:
            for (MenuBean menuBean : menus) {
                List<FoodBean> foods = menuBean.getFoodList();
                for (FoodBean foodBean : foods) {
                    if (foodBean.getFoodId().equals(foodId) && foodBean.getSelectCount() > 0) {
                        foodBean.setSelectCount(foodBean.getSelectCount() - 1);
                        break A;
                    }
                }
            }
            return null;
        }
    }

    private class UpdateCountTask extends AsyncTask<FoodBean, Void, Void> {

        /**
         * For each type, sets its typeSelect to the sum of the positive select counts of its
         * foods. On the way it copies the new total count into any menu food with the same id
         * whose count differs, which covers changes made from the cart or search rows.
         */
        protected Void updateTotalCount(FoodBean... params) {
            FoodBean addFoodBean = params[0];
            String addId = addFoodBean.getFoodId();
            int totalCount = addFoodBean.getTotalCount();
            List<MenuBean> menus = diancanFragment.getFoodAdapter().getItems();
            for (MenuBean menuBean : menus) {
                int selectCount = 0;
                List<FoodBean> menuFoods = menuBean.getFoodList();
                for (FoodBean food : menuFoods) {
                    if (food.getFoodId().equals(addId) && food.getTotalCount() != addFoodBean.getTotalCount()) {
                        food.setTotalCount(totalCount);
                    }
                    selectCount += food.getSelectCount() > 0 ? food.getSelectCount() : 0;
                }
                menuBean.setTypeSelect(selectCount);
            }
            return null;
        }

        /**
         * The side list is always redrawn, because the per-type counts may have changed.
         */
        @Override
        protected void onPostExecute(Void param) {
            super.onPostExecute(param);
            diancanFragment.getSideAdapter().notifyDataSetChanged();
            // The menu list is redrawn only when the change may have come from the search page or
            // from the open cart sheet.
            if (currentTab == 1) {
                diancanFragment.getFoodAdapter().notifyDataSetChanged();
            }
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                if (currentTab == 1) {
                    searchFragment.getSearchAdapter().notifyDataSetChanged();
                }
                diancanFragment.getFoodAdapter().notifyDataSetChanged();
            }
        }

        @Override
        protected Void doInBackground(FoodBean... params) {
            return updateTotalCount(params);
        }
    }

}
