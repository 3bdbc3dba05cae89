/*
 * Binds food category rows that have a swipe menu with edit and delete actions. A row tap goes to
 * the inherited itemClickListener. Edit and delete both go through a KeyValueStore listener with
 * putString, keyed by the category id. The value is empty for delete and holds the category name
 * for edit.
 */
package com.fennotix.smartorder.adapter;

import android.content.Context;
import android.view.View;

import com.fennotix.smartorder.R;
import com.fennotix.smartorder.bean.FoodTypeBean;
import com.fennotix.smartorder.databinding.ClassifyItemBinding;
import com.fennotix.uiwidgetutillib.base.BindingListAdapter;
import com.fennotix.uiwidgetutillib.e.KeyValueStore;

public class FoodTypeAdapter extends BindingListAdapter<FoodTypeBean, ClassifyItemBinding> {

    /**
     * Receives edit and delete actions as putString calls. It may stay null, and each handler
     * checks for that.
     */
    private KeyValueStore listener;

    public FoodTypeAdapter(Context context) {
        super(context);

    }

    public void setListener(KeyValueStore listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_classify_item;
    }

    @Override
    protected void bindItem(ClassifyItemBinding binding, final FoodTypeBean typeBean, final int position) {
        // Categories with at least one food read as viewable. Zero or fewer read as having no
        // listed goods.
        if (typeBean.getFoodNum() > 0) {
            binding.classifyDes.setText("查看商品");
        } else {
            binding.classifyDes.setText("未上架商品");
        }

        // Closes the swipe menu without animation, so a recycled row never appears already open.
        binding.memberMenu.quickClose();
        // An isRemove of 0 hides delete. Any other value shows it.
        binding.tvDelete.setVisibility(typeBean.getIsRemove() == 0 ? View.GONE : View.VISIBLE);
        binding.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position, typeBean);
                }
            }
        });
        binding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // An empty value is how a listener tells delete apart from edit, which passes
                    // the name.
                    listener.putString(typeBean.getTypeId(), "");
                }
            }
        });
        binding.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.putString(typeBean.getTypeId(), typeBean.getTypeName());
                }
            }
        });
    }


}
