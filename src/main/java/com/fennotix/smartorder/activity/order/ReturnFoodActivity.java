/*
 * Lists the foods of a table's order for return and groups them under labels for each trade
 * number. Return requests are sent when "returnFood" or "deleteFood" String events carrying a row
 * index arrive on EventBus. The presenter fills the list through showOrderFoods and reports each
 * finished return through onFoodReturned. That callback sets result 60, so the order detail screen
 * reloads. isDeleteFood and selectedPosition carry the request's kind and row from the event
 * handler to that callback.
 */
package com.fennotix.smartorder.activity.order;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.smartorder.ResourceIds;
import com.fennotix.smartorder.adapter.ReturnFoodAdapter;
import com.fennotix.smartorder.bean.OrderFoodBean;
import com.fennotix.smartorder.databinding.AreaManagerBinding;
import com.fennotix.smartorder.mvp.order.OrderDetailContract;
import com.fennotix.smartorder.mvp.order.OrderFoodPresenterImpl;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.NumberUtils;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.widget.ListDividerDecoration;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 退商品
 */
public class ReturnFoodActivity extends BaseActivity implements OrderDetailContract.OrderFoodView {

    private ReturnFoodAdapter returnFoodAdapter;
    /**
     * Tells onFoodReturned whether the finished request should also remove the row from the
     * list.
     */
    private boolean isDeleteFood;
    /**
     * Row index parsed from the latest event; onFoodReturned removes this row when isDeleteFood is
     * set.
     */
    private int selectedPosition;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText("退商品");
    }

    protected OrderFoodPresenterImpl newPresenter() {
        return new OrderFoodPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(ResourceIds.Layout.activity_area_manager);
        EventBus.getDefault().register(this);

        // DATA carries the table number passed in by the order detail screen.
        String tableNo = getIntent().getStringExtra("DATA");
        ((OrderFoodPresenterImpl) presenter).loadOrderFoods(AppConfig.currentShopId, tableNo);
        LinearLayoutManager llManager = new LinearLayoutManager(activity);
        ListDividerDecoration itemDecoration = new ListDividerDecoration(activity, llManager.getOrientation(), 0);
        ((AreaManagerBinding) binding).recyclerView.addItemDecoration(itemDecoration);
        ((AreaManagerBinding) binding).recyclerView.setLayoutManager(llManager);
        returnFoodAdapter = new ReturnFoodAdapter(activity);
        ((AreaManagerBinding) binding).recyclerView.setAdapter(returnFoodAdapter);
    }


    public void onEventMainThread(String event) {
        if (!StringUtils.isEmpty(event)) {
            if (event.contains("returnFood")) {
                // A plain return sends the request but keeps the row in the list.
                isDeleteFood = false;
                // "returnFood" and "deleteFood" are both 10 characters long, so substring(10) is
                // the row index, for example "returnFood3" gives 3. A suffix that is not a number
                // throws NumberFormatException.
                selectedPosition = Integer.parseInt(event.substring(10));
                OrderFoodBean foodBean = returnFoodAdapter.getItem(selectedPosition);
                ((OrderFoodPresenterImpl) presenter).returnFoods(foodBean.getFoodId(), foodBean.getTradeNo());
            } else if (event.contains("deleteFood")) {
                // Deleting the only remaining row is refused with a one-button dialog, because an
                // order may not be left with no food.
                if (returnFoodAdapter.getItemCount() == 1) {
                    isDeleteFood = false;
                    setPositiveListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    showColoredDialog(activity, "", "订单内不可无商品", "好的", "");
                } else {
                    isDeleteFood = true;
                    selectedPosition = Integer.parseInt(event.substring(10));
                    OrderFoodBean foodBean = returnFoodAdapter.getItem(selectedPosition);
                    ((OrderFoodPresenterImpl) presenter).returnFoods(foodBean.getFoodId(), foodBean.getTradeNo());
                }

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showOrderFoods(List<OrderFoodBean> items) {
        // Example: trade numbers A, A, B are labelled toChineseNumber(1), the same label again,
        // then toChineseNumber(2). count only grows at a new trade number, so items share a label
        // only when equal trade numbers are adjacent.
        if (items != null && items.size() > 0) {
            int count = 1;
            for (int i = 0; i < items.size(); i++) {
                if (i > 0 && items.get(i).getTradeNo().equals(items.get(i - 1).getTradeNo())) {
                    items.get(i).setSuborder(items.get(i - 1).getSuborder());
                } else {
                    items.get(i).setSuborder(NumberUtils.toChineseNumber(count));
                    count++;
                }
            }
            // Items are appended to whatever the adapter already holds; nothing is cleared first.
            returnFoodAdapter.getItems().addAll(items);
            returnFoodAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFoodReturned() {
        // Result 60 makes the order detail screen reload after each successful return.
        setResult(60);
        if (isDeleteFood) {
            // Removes the row by the index stored from the event that started this request.
            returnFoodAdapter.getItems().remove(selectedPosition);
        }
        returnFoodAdapter.notifyDataSetChanged();
    }
}
