/*
 * Binds food rows with a checkbox for picking goods to put on sale. Any change of selection is
 * written into the FoodBean and posted on the default EventBus, so subscribers get the changed
 * food itself.
 */
package com.fennotix.smartorder.adapter;

import android.content.Context;
import android.view.View;

import com.fennotix.common.application.RootApplication;
import com.fennotix.smartorder.R;
import com.fennotix.smartorder.bean.FoodBean;
import com.fennotix.smartorder.databinding.GoodsListItemBinding;
import com.fennotix.uiwidgetutillib.base.BindingListAdapter;

import de.greenrobot.event.EventBus;

public class PutawayGoodsAdapter extends BindingListAdapter<FoodBean, GoodsListItemBinding> {

    public PutawayGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_putaway_goods_list;
    }

    @Override
    protected void bindItem(GoodsListItemBinding binding, final FoodBean model, int position) {
        binding.goodsImage.setImageURL(model.getHeadPic(), R.drawable.default_image);
        binding.goodsFoodPrice.setText(model.getStrPrice(RootApplication.getAppContext()));
        // Clicking the box has already toggled it, so its new state is copied into the model
        // before posting.
        binding.checkAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.setSelect(binding.checkAll.isChecked());
                EventBus.getDefault().post(model);
            }
        });
        // A tap elsewhere on the row flips the box through the model, so the model and the box
        // stay equal. The model is then posted.
        binding.memberRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.setSelect(!binding.checkAll.isChecked());
                binding.checkAll.setChecked(model.isSelect());
                EventBus.getDefault().post(model);
            }
        });
        // Sets the box after the listeners are attached. Setting it this way does not trigger the
        // click listeners, and a recycled row shows this food's state.
        binding.checkAll.setChecked(model.isSelect());
    }
}
