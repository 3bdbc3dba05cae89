/*
 * Lists coupon codes from the inherited dataList, each row showing the code, its money amount and
 * a conversion status. getView reuses rows through a CouponCodeViewHolder tag and first sets the
 * default circle and text colors. It then lets the isConvert string override the status text and
 * colors, and finally fills or clears the money text.
 */
package com.fennotix.shop.adapter;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.CodeBean;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.widget.CircleView;

/**
 *  优惠券的优惠码adapter
 */
public class CouponCodeAdapter extends BaseListAdapter<CodeBean> {

    private Context mContext;
    private ClipboardManager clipboardManager;
    private String defaultKeyword = "";
    private String unconvertedState = "1";
    private String convertedState = "0";
    private String expiredState = "2";
    private String keyword = defaultKeyword;

    public CouponCodeAdapter(Context context) {
        super(context);
        this.mContext = context;
        // The clipboard service is fetched once here and typed as the android.text
        // ClipboardManager.
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CouponCodeViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new CouponCodeViewHolder();
            view = View.inflate(mContext, R.layout.adapter_coupon_code, null);
            holder.codeView = (TextView) view.findViewById(R.id.tv_code);
            holder.moneyView = (TextView) view.findViewById(R.id.tv_money);
            holder.statusView = (TextView) view.findViewById(R.id.tv_status);
            holder.circleView = (CircleView) view.findViewById(R.id.code_item_cricle);
            view.setTag(holder);
        } else {
            holder = (CouponCodeViewHolder) view.getTag();
        }
        final CodeBean codeBean = dataList.get(position);
        holder.codeView.setText(codeBean.getAgiocode());
        // Default colors are applied before the status check so that a row recycled from a
        // converted or expired code does not keep its gray circle or lighter text.
        holder.circleView.setColor(0xFFFEB60A);
        holder.moneyView.setTextColor(0xFF363636);
        holder.codeView.setTextColor(0xFF363636);
        // Writing the comparison as literal.equals(value) means a null isConvert matches no branch
        // instead of throwing. Converted and expired codes both gray the circle; only expired ones
        // also lighten the money and code text.
        if ("未兑换".equals(codeBean.getIsConvert())) {
            holder.statusView.setText("未兑换");
        } else if ("已兑换".equals(codeBean.getIsConvert())) {
            holder.statusView.setText("已兑换");
            holder.circleView.setColor(0xFFB5B5B5);
        } else if ("已过期".equals(codeBean.getIsConvert())) {
            holder.statusView.setText("已过期");
            holder.circleView.setColor(0xFFB5B5B5);
            holder.moneyView.setTextColor(0xFF666666);
            holder.codeView.setTextColor(0xFF666666);
        }
        // The money text is set only when money is non-empty. Otherwise the money text is
        // cleared.
        if (!StringUtils.isEmpty(codeBean.getMoney())) {
            // For example, money "25" is shown as ￥25.
            holder.moneyView.setText("￥" + codeBean.getMoney());
        } else {
            holder.moneyView.setText("");
        }
        return view;
    }


    public static class CouponCodeViewHolder {
        TextView codeView;
        TextView moneyView;
        TextView statusView;
        CircleView circleView;
    }
}
