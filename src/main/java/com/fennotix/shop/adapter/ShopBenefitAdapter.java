/*
 * Binds a shop's discount offers as swipeable rows. Each row shows the daily time window with its
 * day type, a sales summary with coloured figures, and the offer as either a discount rate or a
 * spend-and-reduce pair. Tapping the content area and tapping the swipe menu's delete button both
 * go to the same ItemClickListener with the row position, told apart by onItemClick versus
 * onItemLongClick. hideDelete is fixed when the adapter is built and hides the delete button on
 * every row.
 */
package com.fennotix.shop.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.ShopDiscountBean;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;
import com.fennotix.uiwidgetutillib.e.ItemClickListener;
import com.fennotix.uiwidgetutillib.utils.NumberUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.math.BigDecimal;

/**
 * 商家设置 优惠设置列表适配器
 */

public class ShopBenefitAdapter extends BaseListAdapter<ShopDiscountBean> {

    /**
     * May stay null; taps are then ignored.
     */
    private ItemClickListener listener;


    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    private Context mContext;
    private boolean hideDelete;

    public ShopBenefitAdapter(Context context, boolean hideDelete) {
        super(context);
        mContext = context;
        this.hideDelete = hideDelete;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ShopBenefitViewHolder holder = null;
        if(convertView==null)
        {
            holder = new ShopBenefitViewHolder();
            convertView = View.inflate(mContext, R.layout.adapter_shop_benefit, null);
            holder.timeView = (TextView) convertView.findViewById(R.id.active_time);
            holder.saleNumView = (TextView) convertView.findViewById(R.id.sale_num);
            holder.benefitView = (TextView) convertView.findViewById(R.id.benefit);
            holder.deleteView = (TextView) convertView.findViewById(R.id.tv_delete);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.layout_content);
            holder.swipeMenu = (SwipeMenuLayout) convertView.findViewById(R.id.member_memu);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ShopBenefitViewHolder) convertView.getTag();
        }

        // Closes a swipe menu that was left open, since a recycled row would otherwise show
        // another item's menu opened.
        holder.swipeMenu.quickClose();

        ShopDiscountBean shopDiscountBean = dataList.get(position);

        String startTime = shopDiscountBean.getStartTime();
        String endTime = shopDiscountBean.getEndTime();
        // Times longer than six characters keep only their first five, so "09:30:00" becomes
        // "09:30"; six characters or fewer are shown whole.
        if(!TextUtils.isEmpty(startTime))
        {
            if(startTime.length()>6)
            {
                startTime = startTime.substring(0, 5);
            }
        }

        if(!TextUtils.isEmpty(endTime))
        {
            if(endTime.length()>6)
            {
                endTime = endTime.substring(0, 5);
            }
        }
        String timeHour = startTime+
                "—" + endTime;

        String type = shopDiscountBean.getDayType();

        // Any day type other than workday or weekend, null included, gets the custom period label.
        if("workday".equals(type))
        {
            holder.timeView.setText("工作日("+timeHour+")");
        }

        else if("weekend".equals(type))
        {
            holder.timeView.setText("周末("+timeHour+")");
        }
        else
        {
            holder.timeView.setText("自定义周期("+timeHour+")");
        }

        // Html.fromHtml turns the font tags into coloured spans around the order count and the
        // income figure.
        String salesString = "已售<font color='#eb5d26'>"
                + shopDiscountBean.getOrderCount()
                + "</font>笔   创收<font color='#eb5d26'>"
                + NumberUtils.formatOptionalDecimals(shopDiscountBean.getTotalOrderMoney())
                + "</font>元";

        holder.saleNumView.setText(Html.fromHtml(salesString));

        int discountType = shopDiscountBean.getDiscountType();
        // Only type 1 is shown as a discount rate; every other value goes to the spend-and-reduce
        // branch.
        if(discountType==1)
        {   //折扣类型：1即时打折,2满减
        	// The value is multiplied by ten before display, so 0.85 becomes 8.5 before
        	// formatOneDecimal is applied.
        	String discountString = "" + shopDiscountBean.getShopDiscount().multiply(BigDecimal.TEN).doubleValue();
        	discountString = NumberUtils.formatOneDecimal(discountString);

        	salesString = "<big>" + discountString + "</big><small>折</small>";
            holder.benefitView.setText(Html.fromHtml(salesString));
        }
        else
        {
            // The newline puts the threshold and the reduction on two lines of the same view.
            salesString = "满"+ NumberUtils.trimTrailingZero(shopDiscountBean.getFullMoney().doubleValue()) +
                    "\n减"+ NumberUtils.trimTrailingZero(shopDiscountBean.getMinusMoney().doubleValue()) ;
            holder.benefitView.setText(salesString);
        }

        // Listeners are set again on each bind with the final position, so a recycled row reports
        // its current item. Delete is reported through onItemLongClick.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null)
                {
                    listener.onItemLongClick(v, position);
                }
            }
        });

        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null)
                {
                    listener.onItemClick(v, position);
                }
            }
        });

        // hideDelete is the same for every row, so hiding here without ever restoring visibility
        // keeps recycled rows consistent.
        if(hideDelete)
        {
            holder.deleteView.setVisibility(View.GONE);
        }

        return convertView;
    }


    // 商家优惠设置适配器的优化内部类
    public static class ShopBenefitViewHolder {
        TextView timeView, saleNumView, benefitView;
        TextView deleteView;
        LinearLayout contentLayout;
        SwipeMenuLayout swipeMenu;
    }
}
