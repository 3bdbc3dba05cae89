/*
 * Binds the message list for one message type, showing the title, content and date of each
 * MessageDetailBean. The type passed at construction picks the row layout for every row of the
 * adapter, so both layouts must provide the same three text view ids.
 */
package com.fennotix.shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.MessageDetailBean;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;

public class MessageDetailAdapter extends BaseListAdapter<MessageDetailBean> {

    private Context context24;
    private String messageType;
    public MessageDetailAdapter(Context context,String messageType) {
        super(context);
        this.context24 = context;
        this.messageType = messageType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageDetailViewHolder holder;
        View rootView;
        if (convertView == null) {
            holder = new MessageDetailViewHolder();

            // The layout is chosen only on inflation. Reusing convertView works because one
            // adapter never mixes the two layouts.
            if("SYS_MESSAGE".equals(messageType)){
                rootView = View.inflate(context24, R.layout.adapter_type_message2, null);
            }else{
                rootView = View.inflate(context24, R.layout.adapter_type_message, null);
            }

            holder.titleView = (TextView) rootView.findViewById(R.id.message_item_title);
            holder.contentView = (TextView) rootView.findViewById(R.id.message_item_content);
            holder.timeView = (TextView) rootView.findViewById(R.id.message_item_time);
            rootView.setTag(holder);
        } else {
            holder = (MessageDetailViewHolder) convertView.getTag();
            rootView = convertView;
        }
        MessageDetailBean bean = dataList.get(position);
        holder.titleView.setText(bean.getTitle());
        holder.contentView.setText(bean.getContent());
        String time = bean.getSendTime();
        // A 19-character timestamp is cut to its first 10 characters; anything else is shown as
        // is.
        if (!TextUtils.isEmpty(time) && time.length() == 19) {
            time = (String) time.subSequence(0, 10);
        }
        holder.timeView.setText(time);

        return rootView;
    }

    public static class MessageDetailViewHolder {
        TextView titleView;
        TextView contentView;
        TextView timeView;
        RelativeLayout rootLayout;
    }
}
