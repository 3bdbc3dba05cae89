/*
 * Binds managed food rows whose swipe menu can delete a food, take it off sale or put it on sale.
 * Each action calls FoodListPresenter with the food id. The sale actions also pass the row
 * position. Appended foods cannot be swiped at all. A food state of 1 greys the row and offers
 * put-on-sale, while other states offer take-off-sale. Row taps go to the inherited
 * itemClickListener.
 */
package com.fennotix.smartorder.adapter;

import android.content.Context;
import android.view.View;

import com.fennotix.common.application.RootApplication;
import com.fennotix.smartorder.R;
import com.fennotix.smartorder.bean.FoodBean;
import com.fennotix.smartorder.databinding.GoodsManagerListBinding;
import com.fennotix.smartorder.food2.FoodListPresenter;
import com.fennotix.uiwidgetutillib.base.BindingListAdapter;

public class GoodsStatusAdapter extends BindingListAdapter<FoodBean, GoodsManagerListBinding> {

    /**
     * Receives delete, take-off and put-on actions. It may be null, and each handler checks.
     */
    private FoodListPresenter callback;

    public GoodsStatusAdapter(Context context, FoodListPresenter callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_goods_manager_list;
    }

    @Override
    protected void bindItem(GoodsManagerListBinding binding, final FoodBean model, final int position) {
        binding.goodsImage.setImageURL(model.getHeadPic(), R.drawable.default_image);
        binding.foodPrice.setText(model.getStrPrice(RootApplication.getAppContext()));
        // The tap reports a null view, with only the position and model.
        binding.memberRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, position, model);
                }
            }
        });
        // Closes the menu instantly so recycled rows never show up open.
        binding.memberMenu.quickClose();
        final String foodId = model.getFoodId();
        // An isAppendFood of 1 hides all three actions and disables swiping, so the food cannot be
        // changed from this row.
        if (model.getIsAppendFood() == 1) {
            binding.tvDelete.setVisibility(View.GONE);
            binding.tvSoldout.setVisibility(View.GONE);
            binding.tvPut.setVisibility(View.GONE);
            binding.memberMenu.setSwipeEnable(false);
        } else {
            binding.memberMenu.setSwipeEnable(true);
            binding.tvDelete.setVisibility(View.VISIBLE);

            // Only one sale action is shown. State 1 offers put-on-sale, and any other state
            // offers take-off-sale.
            if (model.getFoodState() == 1) {
                binding.tvSoldout.setVisibility(View.GONE);
                binding.tvPut.setVisibility(View.VISIBLE);
            } else {
                binding.tvSoldout.setVisibility(View.VISIBLE);
                binding.tvPut.setVisibility(View.GONE);
            }
        }

        // Greying depends only on the food state, so appended foods are greyed too when their
        // state is 1.
        if (model.getFoodState() == 1) { //商品失效
            binding.foodName.setTextColor(0xffbbbbbb);
            binding.remark.setTextColor(0xffbbbbbb);
            binding.foodPrice.setTextColor(0xffbbbbbb);
            binding.itemMyshopGray.setVisibility(View.VISIBLE);
        } else {
            binding.foodName.setTextColor(0xff333333);
            binding.remark.setTextColor(0xff999999);
            binding.foodPrice.setTextColor(0xffeb5d26);
            binding.itemMyshopGray.setVisibility(View.GONE);
        }

        // Delete passes only the food id, while both sale actions also pass the bound position.
        binding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.deleteFood(foodId);
                }
            }
        });
        binding.tvSoldout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.takeOffSale(foodId, position);
                }
            }
        });
        binding.tvPut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.putOnSale(foodId, position);
                }
            }
        });


    }
}
