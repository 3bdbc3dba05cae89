/*
 * Shows one order's details, looked up by the id that arrives as the "Extra" intent extra, and
 * lets the merchant confirm that order. onCreate binds the views. When the id is non-empty,
 * queryOrder fetches the order detail asynchronously, keeps it in orderDetail and fills the text
 * views. The OK button runs confirmOrder, which depends on that shared orderDetail, so it does
 * nothing useful until the fetch has returned data. Only an order with status "5" goes to the
 * confirm request. On success the screen opens OrderListActivity for the order's shop and closes
 * itself.
 */
package com.fennotix.shop.zxing;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.activity.OrderListActivity;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.MyOrderBean;
import com.fennotix.shop.bean.MyOrderDetailBean;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;

public class ScanResult  extends BaseActivity {

    private String orderId;
    private TextView orderNumText;
    private TextView activityText;
    private TextView moneyText;
    private TextView cashText;
    private TextView timeText;
    private TextView nameText;
    private TextView phoneText;
    private TextView shopboyText;
    private TextView okButton;
    private TextView cancelButton;
    /**
     * Set only by a detail query that returns data; while it is null, confirming shows a retry
     * message instead of sending a request.
     */
    private MyOrderDetailBean orderDetail;
    private TextView orderTypeText;
    private TextView couponText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_result);
        findViews();
        loadOrderFromIntent();
    }

    @Override
    protected void initViews() {
        setTitleText("订单确认");
    }

    private void findViews() {
        orderNumText=(TextView)findViewById(R.id.scan_result_tv_orderNum);
        activityText=(TextView)findViewById(R.id.scan_result_tv_activity);
        moneyText=(TextView)findViewById(R.id.scan_result_tv_money);
        cashText=(TextView)findViewById(R.id.scan_result_tv_cash);
        timeText=(TextView)findViewById(R.id.scan_result_tv_time);
        nameText=(TextView)findViewById(R.id.scan_result_tv_name);
        phoneText=(TextView)findViewById(R.id.scan_result_tv_phone);
        shopboyText=(TextView)findViewById(R.id.scan_result_tv_shopboy);
        okButton=(TextView)findViewById(R.id.scan_result_tv_ok);
        cancelButton=(TextView)findViewById(R.id.scan_result_tv_cancel);
        orderTypeText=(TextView)findViewById(R.id.tv_order4);
        couponText=(TextView)findViewById(R.id.scan_result_tv_coupon);
        // The activity itself receives both clicks and tells them apart by view id in onClick.
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

    }

    private void loadOrderFromIntent() {
        // A null or empty id skips the query, leaving the layout's default texts and orderDetail
        // null.
        orderId=getIntent().getStringExtra("Extra");
        if (orderId!=null){
            if (!StringUtils.isEmpty(orderId)){
               queryOrder(orderId);
            }

        }
    }

    private void queryOrder(String orderId) {
        ShopApi.getInstance(context).getOrderDetail(orderId, new ResultCallback<ExecResult<MyOrderDetailBean>>(context) {
            @Override
            public void onResult(int status, int errorCode, String errorMessage, ExecResult<MyOrderDetailBean> response) {
                // A missing response or missing data changes no views and keeps any earlier
                // orderDetail.
                if (response!=null && response.data!=null){
                    orderDetail=response.data;
                    orderNumText.setText(orderDetail.getOrderId());
                    if (!TextUtils.isEmpty(orderDetail.getActivityName())){
                        activityText.setText(orderDetail.getActivityName());
                    }else {
                        // This default label is shown when the order has no activity name.
                        activityText.setText("优惠买单");
                    }
                    // Each amount is shown as the getter's value with the yuan suffix appended, so
                    // 25 is shown as "25元".
                    moneyText.setText(orderDetail.getPrimeMoney()+"元");
                    cashText.setText(orderDetail.getShopTotalIncome()+"元");
                    couponText.setText(orderDetail.getCoupon()+"元");
                    timeText.setText(orderDetail.getRegTime());
                    // The nick name is preferred, and the user name is shown when the nick name is
                    // empty.
                    if (!TextUtils.isEmpty(orderDetail.getNickName())){
                        nameText.setText(orderDetail.getNickName());
                    }else {
                        nameText.setText(orderDetail.getUserName());
                    }

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.scan_result_tv_ok:
                confirmOrder ();
                /**用户点击确定*/
                break;
            case R.id.scan_result_tv_cancel:
                // Cancel closes the screen without sending any request.
                finish();
                break;
        }
    }

    private void confirmOrder (){
        if (orderDetail != null) {
            // The confirm request uses the id from the fetched detail rather than the scanned
            // extra.
            orderId = orderDetail.getOrderId();

            // The loading dialog is shown before the status checks. Each listed non-"5" branch
            // closes it right away, and the "5" branch closes it in onFinish once the request
            // ends.
            DialogUtils2.showLoading(context);
            // Statuses are compared as string codes, and null-safe equals on the literal avoids an
            // exception when the status is null.
            if ("0".equals(orderDetail.getStatus())) {   //0	等待用户付款
                showMessage("该订单还未付款，不能确认");
                DialogUtils2.dismissLoading();
            } else if ("5".equals(orderDetail.getStatus())) {  //5=交易成功，商家待确认

                ShopApi.getInstance(context).getOrderConfirm(orderId, new ResultCallback<ExecResult<MyOrderBean>>(context) {
                    @Override
                    public void onSuccess(int status, int errorCode, String errorMessage, ExecResult<MyOrderBean> response) {
                        if (response != null) {
                            // A non-empty server message is toasted. A null response gets a fixed
                            // success toast instead.
                            if (!StringUtils.isEmpty(response.showMessage)) {
                                UiUtils.showToast(response.showMessage);

                            }
                        } else {
                            UiUtils.showToast("确认成功");
                        }

                        // Leaving for the order list happens only when orderDetail passes this
                        // check, so otherwise the user stays on this screen.
                        if (!StringUtils.isAllEmpty(orderDetail)) {
                            Intent intent = new Intent(activity, OrderListActivity.class);
                            // The list screen receives the ExtraType flag and this order's shop
                            // id. Calling finish removes this screen, so Back does not return to
                            // it.
                            intent.putExtra("ExtraType", true);
                            intent.putExtra("SHOP_ID", orderDetail.getShopId());
                            startActivity(intent);
                            finish();
                        }


                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // This is where the loading dialog from the status "5" branch is
                        // dismissed.
                        DialogUtils2.dismissLoading();
                    }
                });

            } else if ("10".equals(orderDetail.getStatus())) {   //10	商家已确认
                showMessage("该订单已确认");
                DialogUtils2.dismissLoading();
            } else if ("20".equals(orderDetail.getStatus())) {    //20	商家已返现，交易结束
                showMessage("该订单已确认");
                DialogUtils2.dismissLoading();
            } else if ("90".equals(orderDetail.getStatus())) {   //90	订单已取消
                showMessage("该订单已取消");
                DialogUtils2.dismissLoading();
            } else if ("95".equals(orderDetail.getStatus())) {    //95	订单已退款
                showMessage("该订单已退款");
                DialogUtils2.dismissLoading();
            }

        } else {
            // No loading dialog was shown on this path, so nothing needs dismissing.
            showMessage("网络异常未获取到订单数据，请重试");

        }
    }
}
