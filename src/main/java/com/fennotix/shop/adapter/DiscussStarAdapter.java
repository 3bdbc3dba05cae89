/*
 * Binds one row per star level of a shop's review breakdown. Each row has a text label, a progress
 * bar filled to the item's score and a percent text, and the bar's drawable is picked from the row
 * position. Rows are recycled through DiscussStarViewHolder. Every field, including the drawable,
 * is set again on each bind so a reused row never keeps another level's look.
 */
package com.fennotix.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.DiscussStarBean;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;

/**
 * 商家评论评分进度条列表适配
 * 
 */

public class DiscussStarAdapter extends BaseListAdapter<DiscussStarBean> {

    private Context mContext;

    public DiscussStarAdapter(Context context) {
        super(context);
        mContext = context;
    }
    /**
     * Resources.getDrawable(int) without a theme is deprecated, and this annotation silences that
     * warning.
     */
    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DiscussStarViewHolder holder = null;
        if(convertView==null)
        {
            holder = new DiscussStarViewHolder();
            convertView = View.inflate(mContext, R.layout.adapter_shop_discuss_seekbar, null);
            holder.levelView = (TextView) convertView.findViewById(R.id.star_level);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressAmount);
            holder.percentView = (TextView) convertView.findViewById(R.id.percent);
            convertView.setTag(holder);
        }
        else
        {
            holder = (DiscussStarViewHolder) convertView.getTag();
        }
        DiscussStarBean discussStar = dataList.get(position);

        holder.levelView.setText(discussStar.getStarLevel());
        // ProgressBar clamps the value to its range, so a score above the bar's max shows as a
        // full bar.
        holder.progressBar.setProgress(discussStar.getScore());

        // The first row gets barcolor5 and each following row one number lower, down to barcolor1
        // at position 4. A sixth or later row falls back to barcolor5, so the colours depend on
        // the order of dataList.
        switch (position) {
            case 0:
                holder.progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.barcolor5));
                break;
            case 1:
                holder.progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.barcolor4));
                break;
            case 2:
                holder.progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.barcolor3));
                break;
            case 3:
                holder.progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.barcolor2));
                break;
            case 4:
                holder.progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.barcolor1));
                break;
            default:
                holder.progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.barcolor5));
        }
        holder.percentView.setText(discussStar.getPercent());

        return convertView;
    }


    // 商家商品评分的优化内部类
    public static class DiscussStarViewHolder {

        TextView levelView;
        ProgressBar progressBar;
        TextView percentView;
    }
}
