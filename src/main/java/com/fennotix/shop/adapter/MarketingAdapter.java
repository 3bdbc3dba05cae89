/*
 * Lists marketing articles, each with a cover picture, a title and a view-count line built from
 * the bean.
 */
package com.fennotix.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.BibleBean;
import com.fennotix.shop.widget.XImageView;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;

public class MarketingAdapter extends BaseListAdapter<BibleBean> {

    private Context mContext;

    public MarketingAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MarketingViewHolder holder;

        if (convertView == null) {
            holder = new MarketingViewHolder();
            // Views are looked up once per inflated row and cached in the holder for reuse.
            convertView = View.inflate(mContext, R.layout.adapter_marketing, null);
            holder.pic = (XImageView) convertView.findViewById(R.id.marketing_pic);
            holder.title = (TextView)convertView.findViewById(R.id.item_marketing_title);
            holder.content = (TextView)convertView.findViewById(R.id.item_marketing_content);
            convertView.setTag(holder);
        } else {
            holder = (MarketingViewHolder) convertView.getTag();
        }

        BibleBean bean = dataList.get(position);
        // Passes R.mipmap.bg_white as a second image argument beside the head picture URL.
        holder.pic.setImageURL(bean.getHeadPic(),R.mipmap.bg_white);
        holder.title.setText(bean.getTitle());
        // The count is joined into a fixed Chinese sentence; a page view of 12 gives "共有12位老板看过".
        // A null count would show as the text null, because string concatenation does not throw on
        // null.
        holder.content.setText("共有" + bean.getPageView() + "位老板看过");

        return convertView;
    }

    public static class MarketingViewHolder{
        XImageView pic;
        TextView title;
        TextView content;
    }
}
