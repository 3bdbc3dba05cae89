/*
 * Lists ordered foods so single items can be returned. A sub-order header is shown above the first
 * row of each run of rows that share a trade number. Confirming a return lowers the food count by
 * one and posts a string event, "returnFood" or "deleteFood", followed by the position, on
 * EventBus. The context must be a BaseActivity, because the dialog is shown through it.
 */
package com.fennotix.smartorder.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.fennotix.smartorder.R;
import com.fennotix.smartorder.bean.OrderFoodBean;
import com.fennotix.smartorder.databinding.OrderFoodReturnItemBinding;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.base.BindingRecyclerAdapter;

import de.greenrobot.event.EventBus;

public class ReturnFoodAdapter extends BindingRecyclerAdapter<OrderFoodBean, OrderFoodReturnItemBinding> {

 /**
  * Kept so it can be cast to BaseActivity for the confirmation dialog.
  */
 private Context context;

    public ReturnFoodAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.adapter_order_food_return;
    }

    @Override
    protected void bindItem(OrderFoodReturnItemBinding binding, final OrderFoodBean model, final int position) {
        // The header shows on the first row and wherever the trade number differs from the row
        // above. For example, the trade numbers A, A, B give headers on rows 0 and 2. This relies
        // on rows with one trade number being next to each other.
        if (position == 0) {
            binding.layoutSuborder.setVisibility(View.VISIBLE);
        } else {
            OrderFoodBean bean = (OrderFoodBean) getItems().get(position - 1);
            if (model.getTradeNo().equals(bean.getTradeNo())) {
                binding.layoutSuborder.setVisibility(View.GONE);

            } else {
                binding.layoutSuborder.setVisibility(View.VISIBLE);
            }
        }

        binding.foodReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With more than one item, a confirmation leaves at least one behind and posts,
                // for example, "returnFood3" for row 3. With one item or fewer, the count reaches
                // zero or below and "deleteFood" is posted instead.
                if (model.getFoodNum() > 1) {
                    ((BaseActivity) context).setPositiveListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The model is changed before posting, so subscribers see the lowered
                            // count.
                            model.setFoodNum(model.getFoodNum() - 1);
                            EventBus.getDefault().post("returnFood" + position);
                            dialog.dismiss();
                        }
                    });
                    ((BaseActivity) context).showColoredDialog((BaseActivity) context, "正在退商品", model.getFoodName(), "确认", "取消");
                } else {
                    ((BaseActivity) context).setPositiveListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // This can bring the count to zero. The deleteFood event lets
                            // subscribers drop the row.
                            model.setFoodNum(model.getFoodNum() - 1);
                            EventBus.getDefault().post("deleteFood" + position);
                            dialog.dismiss();
                        }
                    });
                    ((BaseActivity) context).showColoredDialog((BaseActivity) context, "正在退商品", model.getFoodName(), "确认", "取消");
                }
            }
        });
    }


}
