/*
 * Shows the user's withdrawal accounts in a swipeable list and lets the user add or delete one.
 * onCreate binds the views, attaches the adapter and fetches the card list. The fetch callback
 * fills the adapter and switches the empty-state views. A row action reported through
 * accountListener stores the account in selectedAccount and opens a confirmation dialog.
 * Confirming sends a hide request, and on success that account is removed locally and the list is
 * redrawn. Coming back from the add screen with result code 6 clears the adapter and fetches the
 * list again.
 */
package com.fennotix.shop.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.adapter.MyAccountAdapter;
import com.fennotix.shop.bean.AccountBean;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.listener.ResultListener;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.CustomDialog;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.widget.SwipeListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现账户（添加/删除账户）
 */

public class MyAccountActivity extends BaseActivity {

    private SwipeListView accountListView;
    private MyAccountAdapter accountAdapter;

    private LinearLayout noDataLayout;//没有内容显示布局
    private TextView noAccountText;//没有账户显示
    private TextView bondButton;

    private RadioButton radioFirst;
    private RadioButton radioSecond;

    private boolean hasAccounts;
    private List<AccountBean> accounts;
    /**
     * Rebuilt on each showAlipayAccounts call and used only to decide whether the empty layout
     * shows; the adapter always receives the full accounts list.
     */
    private List<AccountBean> filteredAccounts;

    /**
     * Written by accountListener and read by both the confirm button and the deleteAccount
     * callback, so both act on the account most recently chosen.
     */
    private AccountBean selectedAccount;

    private Drawable drawableSelected;
    private Drawable drawableUnselected;

    /**
     * The adapter calls onSuccess with the AccountBean of the row acted on; onStart and onFailure
     * do nothing here.
     */
    private ResultListener accountListener = new ResultListener() {
        @Override
        public void onSuccess(Object result) {
            selectedAccount = (AccountBean) result;
            confirmDelete(selectedAccount, "");
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onFailure(String code, String message) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaccount);
        // Views must be bound first: initAccountList attaches the adapter to accountListView
        // and loadWithdrawCards later toggles noDataLayout and noAccountText.
        findViews();
        initAccountList();
    }

    private void findViews() {
        accountListView = (SwipeListView) findViewById(R.id.myaccount_slv);

        noDataLayout = (LinearLayout) findViewById(R.id.myaccount_ll_nodata);
        noAccountText = (TextView) findViewById(R.id.tv_noaccount);

        bondButton = (TextView) findViewById(R.id.myaccount_btn_bond);

        bondButton.setOnClickListener(this);
    }

    private void initAccountList() {
        filteredAccounts = new ArrayList<>();
        // The adapter is created and attached before the first request, so the callback in
        // loadWithdrawCards always has an adapter to fill.
        accountAdapter = new MyAccountAdapter(this, accountListView);
        accountAdapter.setListener(accountListener);
        accountListView.setAdapter(accountAdapter);

        accountListView.setFooterAndHeaderCanSwipe(true, true);
        loadWithdrawCards();
    }

    @Override
    protected void initViews() {
        setTitleText("提现账户");
    }

    /**
     * Does nothing while accounts is null. Only accounts whose card type detail equals "支付宝" count
     * toward the empty check. For example, with three accounts of which one matches, noDataLayout
     * is hidden; with none matching, it is shown while the list itself stays visible.
     */
    private void showAlipayAccounts() {
        if (accounts != null) {
            hasAccounts = true;
            accountListView.setVisibility(View.VISIBLE);

            filteredAccounts = new ArrayList<>();
            for (AccountBean account : accounts) {
                //添加支付宝
                if ("支付宝".equals(account.getCardTypeDetail())) {
                    filteredAccounts.add(account);
                }
            }

            if (null != filteredAccounts && 0 != filteredAccounts.size()) {
                noDataLayout.setVisibility(View.GONE);
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void confirmDelete(AccountBean account, String accountAddress) {
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this);
        builder.setMessage("是否删除提现账户？");
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(
                    DialogInterface dialog,
                    int which
            ) {
                dialog.dismiss();
                // The loading dialog and the request start only when this check on selectedAccount
                // passes; the dialog is dismissed in deleteAccount's onFinish.
                if (!StringUtils.isAllEmpty(selectedAccount)) {
                    //开启加载中
                    DialogUtils2.showLoading(context);
                    //删除提现方式
                    deleteAccount(selectedAccount.getCardId());
                }
            }
        });

        CustomDialog mdyBondDialog = builder.create();
        // Touching outside does not close the dialog, so it ends only through one of its two
        // buttons.
        mdyBondDialog.setCanceledOnTouchOutside(false);
        mdyBondDialog.show();
    }

    /**
     * 跳转提现账户添加页面
     */
    private void openAddAccount(boolean isAdd) {
        Intent intent = new Intent(MyAccountActivity.this, AddAccountActivity.class);
        intent.putExtra("Extra", isAdd);
        startActivityForResult(intent, 5);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request returning result code 6 triggers a reload; the adapter is cleared first so
        // the old rows do not stay on screen while the fetch runs.
        if (resultCode == 6) {
            accountAdapter.clearData();
            loadWithdrawCards();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myaccount_btn_bond:
                openAddAccount(true);
                break;

        }
    }

    public void showAccountOption(final View v) {

    }

    /**
     * 获取提现账户列表
     */
    public void loadWithdrawCards() {
        // The loading dialog shown here is dismissed in onFinish, after either outcome has been
        // handled.
        DialogUtils2.showLoading(context);
        ShopApi.getInstance(context).getWithdrawCards(new ResultCallback<ExecResult<List<AccountBean>>>(activity) {
            @Override
            public void onSuccess(int statusCode, int code, String message, ExecResult<List<AccountBean>> result) {
                // A null result, null data or an empty list all lead to the else branch, which
                // hides the list and shows both empty-state views.
                if (result != null && result.data != null && result.data.size() > 0) {
                    accounts = result.data;
                    accountAdapter.replaceData(accounts);
                    showAlipayAccounts();
                } else {
                    hasAccounts = false;
                    accountListView.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    noAccountText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                DialogUtils2.dismissLoading();
            }
        });
    }

    public void deleteAccount(String cardId) {
        ShopApi.getInstance(context).hideWithdrawCard(cardId, new ResultCallback<ExecResult<String>>(activity) {
            @Override
            public void onSuccess(
                    int statusCode,
                    int code,
                    String message,
                    ExecResult<String> result
            ) {
                // List.remove matches by equals, so the AccountBean handed over by the adapter
                // must match an element of accounts. The opened swipe row is closed before the
                // data is replaced. showAlipayAccounts runs even when this guard fails, so the
                // empty state is always recomputed.
                if (null != accounts && 0 < accounts.size() && selectedAccount != null) {
                    accounts.remove(selectedAccount);
                    accountListView.closeOpenedItems();
                    accountAdapter.replaceData(accounts);
                }
                showAlipayAccounts();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                DialogUtils2.dismissLoading();
            }
        });
    }
}
