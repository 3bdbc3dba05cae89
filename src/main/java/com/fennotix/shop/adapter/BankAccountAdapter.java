/*
 * Fills each row of a bank account list from an AccountBean, showing the card's type description
 * as the name and the last four digits of the card number. getView reuses a recycled row through
 * the BankAccountViewHolder kept in the view's tag. It inflates adapter_account_out and caches its
 * child views only when no row is passed in, and reads each bean from dataList by position.
 */
package com.fennotix.shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.AccountBean;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;

/**
 * 银行卡名称与尾号
 *
 */
public class BankAccountAdapter extends BaseListAdapter<AccountBean> {

    public BankAccountAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankAccountViewHolder holder;
        // A new row is inflated only when there is none to recycle; the holder set as its tag
        // saves later findViewById calls.
        if (convertView == null) {
            holder = new BankAccountViewHolder();
            convertView = View.inflate(context, R.layout.adapter_account_out, null);
            holder.accountName = (TextView) convertView.findViewById(R.id.account_name);
            holder.accountNumber = (TextView) convertView.findViewById(R.id.account_bumber);
            holder.accountIcon = (ImageView) convertView.findViewById(R.id.image_account);
            holder.tagIcon = (ImageView) convertView.findViewById(R.id.image_tag);
            convertView.setTag(holder);
        } else {
            holder = (BankAccountViewHolder) convertView.getTag();
        }

        final AccountBean item = dataList.get(position);
        // An empty or null card type description falls back to the generic 银行账户 label.
        if (TextUtils.isEmpty(item.getCardTypeDetail())) {
            holder.accountName.setText("银行账户");
        } else {
            holder.accountName.setText(item.getCardTypeDetail());
        }
        // Every row gets the same tag icon, whatever the account.
        holder.tagIcon.setImageResource(R.drawable.ic_yulibao_card);
        String cardNo = item.getCardNo();
        // Only numbers longer than six characters get a tail; for 1234567890 the text becomes
        // 尾号7890, the last four characters.
        if (!TextUtils.isEmpty(cardNo) && cardNo.length() > 6)
            holder.accountNumber.setText("尾号" + cardNo.substring(cardNo.length() - 4, cardNo.length()));

        return convertView;
    }


    /**
     * 银行账号列表
     */
    public static class BankAccountViewHolder {
        TextView accountName;
        TextView accountNumber;
        ImageView accountIcon;
        ImageView tagIcon;
    }

}
