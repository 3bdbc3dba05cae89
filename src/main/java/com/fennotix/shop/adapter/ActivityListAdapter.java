/*
 * Lists promotions as rows showing a name, a price pair and a date range, and reuses row views
 * through a ViewHolder kept in each view's tag. setData appends rather than replaces, so each
 * loaded page makes the list longer. getView builds the row text from the bean's strings.
 */
package com.fennotix.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.ActivityBean;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;

import java.util.List;

/**
 * The shop's promotions, page by page: each page given with setData is added below the rows
 * before it and moves the page on; reset starts again from the first page.
 */
public class ActivityListAdapter extends BaseListAdapter<ActivityBean> {

    public ActivityListAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(List<ActivityBean> list) {
        // This appends through addData, so calling setData twice with the same page shows its rows
        // twice.
        addData(list);
    }

    public Object getDataItem(int position) {
        return getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its labels are looked up once; a reused row gets them back
        // from its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_activity_list, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.activity_item_tv_name);
            holder.price = (TextView) convertView.findViewById(R.id.activity_item_tv_price);
            holder.time = (TextView) convertView.findViewById(R.id.activity_item_tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ActivityBean bean = dataList.get(position);
        holder.name.setText(bean.getName());
        // The promotion price comes first, then the store price, e.g. "9.9元 / 19.9元".
        holder.price.setText(bean.getPromotionPrice() + "元 / " + bean.getShopPrice() + "元");
        holder.time.setText(day(bean.getStartTime()) + " 至 " + day(bean.getEndTime()));
        return convertView;
    }

    private static String day(String time) {
        // A value in the form yyyy-MM-dd HH:mm:ss keeps its first 10 characters, giving
        // yyyy-MM-dd. Null input, or text of 10 characters or fewer, is returned as it is.
        return time != null && time.length() > 10 ? time.substring(0, 10) : time;
    }

    /**
     * Holds a row's labels so that getView need not look them up again when the row is reused.
     */
    static class ViewHolder {
        TextView name;
        TextView price;
        TextView time;
    }
}
