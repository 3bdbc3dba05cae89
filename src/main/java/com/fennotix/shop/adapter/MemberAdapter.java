/*
 * Binds member rows in a list where each row is a SlidingButtonView with a delete button that
 * slides out. getView fills the name, level, spend, masked phone and last purchase date from
 * MemberBean. It can also show a checkbox whose state is read from MyMemberActivity and whose
 * clicks are reported back to it. Taps on the row and on the delete button go to an
 * ItemClickListener. The adapter registers itself as each row's sliding listener and tracks one
 * opened row in openedMenu, so opening another row or tapping content closes the open one first.
 */
package com.fennotix.shop.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.CheckTag;
import com.fennotix.shop.bean.MemberBean;
import com.fennotix.shop.memberManager.MyMemberActivity;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.e.ItemClickListener;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.SlidingButtonView;

public class MemberAdapter extends BaseListAdapter<MemberBean> implements SlidingButtonView.SlidingButtonListener {
    MyMemberActivity activity;
    private boolean selectable;//是否可见选择框
    private boolean deletable;
    /**
     * One listener is shared by every row's checkbox. The clicked view reaches the activity, and
     * the row's identity travels in the CheckTag set on that view in getView.
     */
    View.OnClickListener checkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            activity.clickMemberCheck(v);
        }
    };
    private Context context22;
    private ItemClickListener memberCheckListener;

    /**
     * isShowCheck decides whether rows show the selection drawable and get a CheckTag and the
     * click listener.
     */
    public MemberAdapter(Context context, MyMemberActivity activity, boolean isShowCheck, boolean deletable) {
        super(context);
        context22 = context;
        this.activity = activity;
        selectable = isShowCheck;
        this.deletable = deletable;
    }

    public void setListener(ItemClickListener listener) {
        memberCheckListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MemberViewHolder holder;
        View rootView;
        if (convertView == null) {
            holder = new MemberViewHolder();
            rootView = View.inflate(context22, R.layout.adapter_member, null);
            holder.nameView = (TextView) rootView.findViewById(R.id.member_name);
            holder.lastTimeView = (TextView) rootView.findViewById(R.id.member_last_time);
            holder.phoneView = (TextView) rootView.findViewById(R.id.member_phone);
            holder.checkBox = (CheckBox) rootView.findViewById(R.id.check);
            holder.deleteView = (TextView) rootView.findViewById(R.id.tv_delete);
            holder.contentLayout = (LinearLayout) rootView.findViewById(R.id.layout_content);

            holder.levelView = (TextView) rootView.findViewById(R.id.member_level);
            holder.consumeCountView = (TextView) rootView.findViewById(R.id.consume_num);
            holder.consumeMoneyView = (TextView) rootView.findViewById(R.id.consume_money);

            rootView.setTag(holder);
        } else {
            holder = (MemberViewHolder) convertView.getTag();
            rootView = convertView;
        }

        // Content width is set on every bind, not only on inflate, so recycled rows always get the
        // value in AppConfig.realScreenWidth.
        ViewGroup.LayoutParams layoutParams = holder.contentLayout.getLayoutParams();
        layoutParams.width = AppConfig.realScreenWidth;
        holder.contentLayout.setLayoutParams(layoutParams);

        final MemberBean bean = dataList.get(position);

        if (selectable) {
            Drawable check = context.getResources().getDrawable(R.drawable.checkbox_select);
            check.setBounds(0, 0, check.getMinimumWidth(), check.getMinimumHeight());
            holder.checkBox.setCompoundDrawables(check, null, null, null);
            CheckTag tag = new CheckTag(position, bean.getUserId(), bean.getBindPhone());
            holder.checkBox.setTag(tag);
            holder.checkBox.setOnClickListener(checkClickListener);

            // The checked state is reloaded from the activity on every bind, so a recycled row
            // does not keep the previous member's tick.
            boolean select = activity.isMemberSelected(bean.getUserId());
            holder.checkBox.setChecked(select);
        } else {
            holder.checkBox.setCompoundDrawables(null, null, null, null);
        }

        // The checkbox doubles as the name label, so the nickname is set whether or not selection
        // is enabled.
        holder.checkBox.setText(bean.getNickName());

        holder.levelView.setText(bean.getLevelName());
        Drawable drawable = context.getResources().getDrawable(bean.getLevelIcon());
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.levelView.setCompoundDrawables(drawable, null, null, null);
        holder.consumeMoneyView.setText("消费金额：￥" + bean.getCostMoney());
        holder.consumeCountView.setText("消费次数:" + bean.getTotalOrder() + "次");
        holder.phoneView.setText(UiUtils.maskIdCard(bean.getBindPhone()));

        String lastTime = "";
        String lastConsumeTime = bean.getLastConsumeTime();
        // Keeps the first 10 characters, so a "yyyy-MM-dd HH:mm:ss" value becomes its date part. A
        // null or shorter string makes substring throw, and the raw value is shown instead.
        try {
            lastTime = lastConsumeTime.substring(0, 10);
        } catch (Exception e) {
            lastTime = bean.getLastConsumeTime();
        }
        holder.lastTimeView.setText("最后消费：" + lastTime);

        // A tap on the content first closes any open swipe menu and is not passed on. Only when no
        // menu is open does it reach onItemClick with this position.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasOpenMenu()) {
                    closeMenu();
                } else if (memberCheckListener != null) {
                    memberCheckListener.onItemClick(v, position);
                }
            }
        });
        // The delete button reports through onItemLongClick, so the listener's long-click handler
        // receives delete requests.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (memberCheckListener != null) {
                    memberCheckListener.onItemLongClick(v, position);
                }
            }
        });
        ((SlidingButtonView) rootView).setSlidingButtonListener(this);
        return rootView;
    }

    @Override
    public void onSlidingStart(View view) {
        // Records the row being swiped as the open one. onOtherMenuOpened and the content click
        // use this reference to close it later.
        openedMenu = (SlidingButtonView) view;
    }

    @Override
    public void onOtherMenuOpened(SlidingButtonView slideButton) {
        // Closes the previously open row only when it is a different view, so the row that is
        // opening is left alone.
        if (hasOpenMenu() && openedMenu != slideButton) {
            closeMenu();
        }
    }

    /**
     * Null when no row is open; a single row is tracked at a time.
     */
    private SlidingButtonView openedMenu = null;

    /**
     * Dereferences openedMenu without a check, so callers test hasOpenMenu first, as the content
     * click and onOtherMenuOpened do.
     */
    public void closeMenu() {
        //滑动后的每个条目都要置空
        openedMenu.closeMenu();
        openedMenu = null;

    }

    public Boolean hasOpenMenu() {
        if (openedMenu != null) {
            return true;
        }
        return false;
    }

    public static class MemberViewHolder {
        TextView nameView;//会员名称
        TextView lastTimeView;//最后消费时间
        TextView phoneView;//会员电话
        TextView consumeMoneyView;//消费金额
        TextView consumeCountView;//消费次数
        TextView levelView;//会员等级
        CheckBox checkBox;
        TextView deleteView;
        LinearLayout contentLayout;
    }
}
