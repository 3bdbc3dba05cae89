package com.fennotix.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.ProfitListBean;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;
import com.fennotix.uiwidgetutillib.utils.StringUtils;

/**
 * 用户账户的收益列表适配器
 */
public class RebateAdapter2 extends BaseListAdapter<ProfitListBean> {
    private Context mContext;

    private int rebateType;

    public RebateAdapter2(Context context, int rebateType) {
        super(context);
        mContext = context;
        this.rebateType = rebateType;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RebateViewHolder holder=null;
        if (convertView==null){
            holder = new RebateViewHolder();
            convertView=View.inflate(mContext, R.layout.adapter_myrebate,null);
            holder.timeView = (TextView) convertView.findViewById(R.id.rebate_time);
            holder.amountView = (TextView) convertView.findViewById(R.id.tv_rebate);
            holder.customerView=(TextView) convertView.findViewById(R.id.tv_customer);
            holder.nameView=(TextView) convertView.findViewById(R.id.rebate_name);
            convertView.setTag(holder);
        }else{
            holder = (RebateViewHolder) convertView.getTag();
        }
        // Each row rebinds every field because a recycled row still holds the previous item's
        // text.
        ProfitListBean profitListBean = dataList.get(position);
        holder.nameView.setText(profitListBean.getShopName());
        holder.customerView.setText(profitListBean.getIncomeAmount() + "豆");
        // A create time shorter than 16 characters is shown as it is.
        // When the time is empty the old text from a recycled row stays.
        if(!StringUtils.isEmpty(profitListBean.getCreateTime())){
            holder.timeView.setText(profitListBean.getCreateTime().length() >= 16 ? profitListBean.getCreateTime().subSequence(0, 16) : profitListBean.getCreateTime());
        }
        // The check is on the income amount but the text shown is the total amount, so the total
        // is only shown when an income amount exists; otherwise the recycled row's amount is cleared.
        if (!StringUtils.isEmpty(profitListBean.getIncomeAmount())) {
            holder.amountView.setText(profitListBean.getTotalAmount() + "元");
        } else {
            holder.amountView.setText("");
        }
        return convertView;
    }
    public static class RebateViewHolder {
        TextView timeView, customerView, amountView,nameView;
    }
}
