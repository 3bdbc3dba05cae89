/*
 * Binds past discount offers as read-only rows. Each row shows the daily time window, the date
 * range with its day type, a plain-text usage and sales summary, and the offer as a discount rate
 * or spend-and-reduce pair. Unlike the editable list, these rows have no swipe menu or click
 * handling, and the view holder only caches the inflated views.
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
import com.fennotix.uiwidgetutillib.utils.DateUtils;
import com.fennotix.uiwidgetutillib.utils.NumberUtils;

import java.math.BigDecimal;

/**
 * 商家设置 历史优惠列表适配器
 * 
 */

public class ShopBenefitHistoryAdapter extends BaseListAdapter<ShopDiscountBean> {

    private Context mContext;

    public ShopBenefitHistoryAdapter(Context context) {
        super(context);
        mContext = context;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopBenefitHistoryViewHolder holder = null;
        if(convertView==null)
        {
            holder = new ShopBenefitHistoryViewHolder();
            convertView = View.inflate(mContext, R.layout.adapter_shop_benefit_history, null);
            holder.timeView = (TextView) convertView.findViewById(R.id.active_time);
            holder.dateView = (TextView) convertView.findViewById(R.id.active_date);
            holder.saleNumView = (TextView) convertView.findViewById(R.id.sale_num);
            holder.benefitView = (TextView) convertView.findViewById(R.id.benefit);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.layout_content);
           convertView.setTag(holder);
        }
        else
        {
            holder = (ShopBenefitHistoryViewHolder) convertView.getTag();
        }

        ShopDiscountBean shopDiscountBean = dataList.get(position);

        String startTime = shopDiscountBean.getStartTime();
        String endTime = shopDiscountBean.getEndTime();
        // Same trimming as the editable list: a value longer than six characters keeps its first
        // five, so "21:00:00" shows as "21:00".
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
        // The time window stands alone in this row; the day type goes into the date line instead.
        holder.timeView.setText(timeHour);

        String startTimeDay = shopDiscountBean.getStartDay();
        String endTimeDay = shopDiscountBean.getEndDay();
        // Both day strings are parsed with the yyyy-MM-dd HH:mm:ss pattern and written back as
        // yyyy/MM/dd, dropping the clock part.
        startTimeDay = DateUtils.convertDateFormat(startTimeDay, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
        endTimeDay = DateUtils.convertDateFormat(endTimeDay, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");

        String type = shopDiscountBean.getDayType();

        // Workday and weekend get their own labels after the date range; anything else, null
        // included, gets the custom period label.
        if("workday".equals(type))
        {
            holder.dateView.setText(startTimeDay +"—"+endTimeDay+"(工作日)");
        }

        else if("weekend".equals(type))
        {
            holder.dateView.setText(startTimeDay +"—"+endTimeDay+"(周末)");
        }
        else
        {
            holder.dateView.setText(startTimeDay +"—"+endTimeDay+"(自定义周期)");
        }

        // This summary is plain text, so the figures are not coloured as in the editable list, and
        // the count of users comes first.
        String salesString = shopDiscountBean.getUserUseCount() + "人使用"
                + "   已售" + shopDiscountBean.getOrderCount()
                + "笔   创收"
                + NumberUtils.formatOptionalDecimals(shopDiscountBean.getTotalOrderMoney())
                + "元";

        holder.saleNumView.setText(salesString);

        int discountType = shopDiscountBean.getDiscountType();
        // Type 1 shows a rate; for example, 0.85 times ten gives 8.5 before formatting. Every
        // other type shows the spend threshold and the reduction on two lines.
        if(discountType==1)
        {// 折扣类型：1即时打折,2满减
        	String discountString = "" + shopDiscountBean.getShopDiscount().multiply(BigDecimal.TEN).doubleValue();
        	discountString = NumberUtils.formatOneDecimal(discountString);

        	salesString = "<big>" + discountString + "</big><small>折</small>";
            holder.benefitView.setText(Html.fromHtml(salesString));
        }
        else
        {
            salesString = "满"+ NumberUtils.trimTrailingZero(shopDiscountBean.getFullMoney().doubleValue()) +
                    "\n减"+ NumberUtils.trimTrailingZero(shopDiscountBean.getMinusMoney().doubleValue());
            holder.benefitView.setText(salesString);
        }

        return convertView;
    }


    // 历史优惠设置适配器的优化内部类
    public static class ShopBenefitHistoryViewHolder {

        TextView timeView, dateView, saleNumView, benefitView;

        LinearLayout contentLayout;

    }
}
