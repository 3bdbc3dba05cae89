/*
 * Menu screen with three fixed entries. onCreate builds one LocateDataBean per TITLES entry and
 * shows them in a vertical RecyclerView. A click starts MyMemberActivity with the matching
 * messageType. The three arrays are parallel and share one index, so row order decides which kind
 * of message each entry sends.
 */
package com.fennotix.shop.memberManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.shop.R;
import com.fennotix.shop.databinding.AdapterBaseTextBinding;
import com.fennotix.shop.databinding.MemberManagerBinding;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.base.BindingRecyclerAdapter;
import com.fennotix.uiwidgetutillib.common.bean.LocateDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员维护: reach the shop's members with a text message, an app push or a coupon. Each opens
 * MyMemberActivity in its select mode with that kind of message (messageType "message", "push"
 * or "ticket"), which then goes on to the templates or the coupon.
 */
public class MemberManagerActivity extends BaseActivity<MemberManagerBinding, BasePresenter> {

    /**
     * TITLES, DESCRIPTIONS and MESSAGE_TYPES must keep the same length and order; e.g. the row at
     * position 2 shows 发放优惠券 and sends "ticket". A shorter DESCRIPTIONS would make the loop below
     * throw ArrayIndexOutOfBoundsException.
     */
    private static final String[] TITLES = {"短信群发", "APP推送", "发放优惠券"};
    private static final String[] DESCRIPTIONS = {"从模板编辑短信，发送给选中的会员", "向选中会员的APP推送消息", "向选中的会员发放满减券或折扣券"};
    private static final String[] MESSAGE_TYPES = {"message", "push", "ticket"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_member_manager);
        ToolAdapter adapter = new ToolAdapter(this);
        // A RecyclerView lays out nothing without a layout manager; this one stacks the rows
        // vertically.
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setAdapter(adapter);
        List<LocateDataBean> tools = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            // The 0 and true are passed through as given; ToolAdapter reads only the title and the
            // description.
            tools.add(new LocateDataBean(0, TITLES[i], DESCRIPTIONS[i], true));
        }
        // Filling the items before setItemClickListener is fine, because each row looks up
        // itemClickListener when it is clicked, not when it is bound.
        adapter.refreshItems(tools);
        adapter.setItemClickListener(new BindingRecyclerAdapter.ItemClickListener<LocateDataBean>() {
            @Override
            public void onItemClick(View view, int position, LocateDataBean item) {
                Intent intent = new Intent(MemberManagerActivity.this, MyMemberActivity.class);
                // Both extras are looked up by key string, so "ExtraType" and "messageType" must
                // match the receiving screen's keys exactly.
                intent.putExtra("ExtraType", true);
                // position indexes MESSAGE_TYPES directly, which relies on the list holding
                // exactly the rows built above in the same order.
                intent.putExtra("messageType", MESSAGE_TYPES[position]);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position, LocateDataBean item) {
            }
        });
    }

    @Override
    protected void initViews() {
        setTitleText("会员维护");
    }

    /** One tool: its name and what it does. */
    private static class ToolAdapter extends BindingRecyclerAdapter<LocateDataBean, AdapterBaseTextBinding> {

        ToolAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId(int viewType) {
            return R.layout.adapter_base_text;
        }

        @Override
        protected void bindItem(AdapterBaseTextBinding binding, final LocateDataBean item, final int position) {
            binding.itemTitle.setText(item.getTitle());
            binding.headItemText.setText(item.getDes());
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null check makes a click do nothing when no listener has been set,
                    // instead of throwing.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position, item);
                    }
                }
            });
        }
    }
}
