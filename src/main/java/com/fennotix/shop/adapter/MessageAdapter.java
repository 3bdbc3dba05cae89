/*
 * Binds the message overview list: one row per MessageBean, showing its type label, preview text,
 * date and a type-specific icon. The message type drives both the preview text and the icon chosen
 * in the switch. Rows are reused through a view holder stored as the view's tag.
 */
package com.fennotix.shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.MessageBean;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;

public class MessageAdapter extends BaseListAdapter<MessageBean> {

    private Context context23;

    public MessageAdapter(Context context) {
        super(context);
        this.context23 = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        View rootView;
        if (convertView == null) {
            holder = new MessageViewHolder();
            rootView = View.inflate(context23, R.layout.adapter_message, null);
            holder.titleView = (TextView) rootView.findViewById(R.id.message_item_title);
            holder.contentView = (TextView) rootView.findViewById(R.id.message_item_content);
            holder.timeView = (TextView) rootView.findViewById(R.id.message_item_time);
            holder.iconView = (ImageView) rootView.findViewById(R.id.message_item_icon);
            holder.countView = (TextView) rootView.findViewById(R.id.item_count);
            rootView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
            rootView = convertView;
        }
        MessageBean bean = dataList.get(position);
        // The row title is the type description, not the message's own title.
        holder.titleView.setText(bean.getMessageTypeDetail());
        // System messages preview their title. Every other type, null included, previews the
        // content.
        if ("SYS_MESSAGE".equals(bean.getMessageType())) {
            holder.contentView.setText(bean.getTitle());
        } else {
            holder.contentView.setText(bean.getContent());
        }
        //时间格式为 yyyy-MM-dd HH:mm:ss 时只显示日期部分
        String time = bean.getSendTime();
        // Only a value of exactly 19 characters is cut to its first 10. Null, empty or other
        // lengths are shown unchanged.
        if (!TextUtils.isEmpty(time) && time.length() == 19) {
            time = (String) time.subSequence(0, 10);
        }
        holder.timeView.setText(time);
        // A null message type is switched as an empty string; it and unknown types get the
        // launcher icon.
        switch (bean.getMessageType() == null ? "" : bean.getMessageType()) {
            //平台公告
            case "CAOMEI_NOTICE":
                holder.iconView.setBackgroundResource(R.drawable.ic_caomeimessage);
                break;
            case "YULIBAO_NOTICE":
                holder.iconView.setBackgroundResource(R.drawable.ic_yulibaomessage);
                break;
            //订单到账公告
            case "TRADE_ARRIVAL":
                holder.iconView.setBackgroundResource(R.drawable.ic_arrivalmessage);
                break;
            //产品订阅订单通知
            case "SUBSCRIBE_TRADE":
                holder.iconView.setBackgroundResource(R.drawable.icon_ordermessage);
                break;
            //系统消息
            case "SYS_MESSAGE":
                holder.iconView.setBackgroundResource(R.drawable.ic_systemmessage);
                break;
            //返利到账公告
            case "REBATE_ARRIVAL":
                holder.iconView.setBackgroundResource(R.drawable.ic_rebatemessage);
                break;
            default:
                holder.iconView.setBackgroundResource(R.drawable.ic_launcher);
                break;
        }
        return rootView;
    }

    public static class MessageViewHolder {
        TextView titleView;
        TextView contentView;
        TextView timeView;
        ImageView iconView;
        TextView countView;
    }
}
