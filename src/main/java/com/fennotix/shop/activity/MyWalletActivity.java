/*
 * Shows the shop's wallet: the balance, the withdrawable amount, and a menu with withdrawal,
 * withdrawal-account and, when enabled, Yulibao entries. Each resume starts a chain of requests
 * that run one after another: loadWallet, then loadAccountCount from its onFinish, then
 * loadWalletMenu from that onFinish, and loadFundTotal only after a true Yulibao status comes
 * back. The loading dialog opened in onResume stays up through the first three requests and closes
 * in loadWalletMenu's onFinish. The screen runs only when AppConfig.screenPadding equals 50.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.common.utils.AppPreferences;
import com.fennotix.shop.R;
import com.fennotix.shop.adapter.LocalListAdapter;
import com.fennotix.shop.bean.AccountBean;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.FundBean;
import com.fennotix.shop.bean.SanmaBean;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.common.bean.MyMoney;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.NumberUtils;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Feature：财务管理
 */

public class MyWalletActivity extends BaseActivity {

    private ImageView chargeButton;
    private ListView walletList;
    private TextView balanceText;
    private TextView withdrawText;
    private LinearLayout incomeLayout;
    private LocalListAdapter walletAdapter;
    /**
     * Size of the last non-empty account list; an empty or null response drops the adapter count
     * to 0 but leaves this value unchanged.
     */
    private int accountCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any other screenPadding value closes the screen before a layout is set, so none of the
        // view fields are ever assigned.
        if (AppConfig.screenPadding != 50) {
            finish();
            return;
        } else {
            // ADJUST_PAN pans the window to keep a focused field visible instead of resizing the
            // layout.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            setContentView(R.layout.activity_mywallet);
            // findViews must run before initWalletMenu, which uses walletList found
            // here.
            findViews();
            initWalletMenu();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same guard as onCreate, so the views are known to exist; running on every
        // resume refreshes balance, account count and menu when a child screen returns.
        if (AppConfig.screenPadding == 50) {
            // Only loadWalletMenu's onFinish closes this dialog, at the end of the chain.
            DialogUtils2.showLoading(context);
            loadWallet();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void loadWallet() {
        ShopApi.getInstance(context).getMyMoney(new ResultCallback<ExecResult<MyMoney>>(activity) {
            @Override
            public void onSuccess(int statusCode, int code, String message, ExecResult<MyMoney> result) {
                if (result != null) {
                    // Overwrites the shared wallet even when data is null, and stores the balance
                    // in preferences under MYMONEY only when there is a wallet.
                    AppConfig.wallet = result.data;
                    if (AppConfig.wallet != null)
                        AppPreferences.getInstance().putString("MYMONEY", AppConfig.wallet.getBalance());
                    if (AppConfig.wallet != null) {
                        // An empty balance is shown as 0.00, and the withdrawable amount is then
                        // shown as 0.00 too, whatever getWithDarwAmount holds.
                        if (StringUtils.isEmpty(AppConfig.wallet.getBalance())) {
                            balanceText.setText("0.00");
                            withdrawText.setText("可提现金额 0.00 元");
                        } else {
                            balanceText.setText(AppConfig.wallet.getBalance());
                            withdrawText.setText("可提现金额 " + AppConfig.wallet.getWithDarwAmount() + " 元");
                        }
                    } else {
                        balanceText.setText("0.00");
                        withdrawText.setText("可提现金额 0.00 元");
                    }
                }
            }

            // Repeats the display from AppConfig.wallet, so the last cached wallet, or 0.00 with
            // none, is still shown when onSuccess left the fields untouched because of a null
            // result.
            @Override
            public void onFinish() {
                super.onFinish();
                if (AppConfig.wallet != null) {
                    if (StringUtils.isEmpty(AppConfig.wallet.getBalance())) {
                        balanceText.setText("0.00");
                        withdrawText.setText("可提现金额 0.00 元");
                    } else {
                        balanceText.setText(AppConfig.wallet.getBalance());
                        withdrawText.setText("可提现金额 " + AppConfig.wallet.getWithDarwAmount() + " 元");
                    }
                } else {
                    balanceText.setText("0.00");
                    withdrawText.setText("可提现金额 0.00 元");
                }

                // The chain continues only while the activity is not finishing, so later requests
                // don't start after the screen closes.
                if (!isFinishing())
                    loadAccountCount();
            }
        });
    }

    @Override
    protected void initViews() {
        setTitleText("财务管理");
    }

    private void findViews() {
        incomeLayout = findViewById(R.id.re_income);
        incomeLayout.setOnClickListener(this);
        balanceText = findViewById(R.id.tv_mycash);
        chargeButton = findViewById(R.id.btn_charge);
        withdrawText = findViewById(R.id.tv_tixian);
        chargeButton.setOnClickListener(this);
        walletList = findViewById(R.id.mywallet_lv);
    }

    private void initWalletMenu() {
        // Icons and titles are matched by index; loadWalletMenu may later replace this two-item
        // set with a three-item one.
        int[] resIds = new int[]{R.drawable.ic_wallet_withdrawals, R.drawable.ic_wallet_account};
        String[] titles = new String[]{"提现", "提现账户"};
        walletAdapter = new LocalListAdapter(resIds, titles);
        walletList.setAdapter(walletAdapter);
        walletList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the title order; position 2 exists only after loadWalletMenu
                // has added the Yulibao entry.
                switch (position) {
                    case 0:
                        Intent intent = new Intent(MyWalletActivity.this, GetCashActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        UiUtils.startActivity(activity, MyAccountActivity.class);
                        break;
                    case 2:
                        UiUtils.startActivity(activity, YulibaoActivity.class);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only btn_charge is acted on here; re_income clicks, also sent to this listener, get
        // nothing beyond super.onClick.
        if (v.getId() == R.id.btn_charge) {
            UiUtils.startActivity(activity, MyBillMoneyActivity.class);
        }
    }

    /**
     * Returns the two-digit month, e.g. a date in March gives "03", using the default locale and
     * time zone.
     */
    public String formatMonth(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        return sdf.format(date);
    }

    public void loadAccountCount() {
        ShopApi.getInstance(context).getAccountList(new ResultCallback<ExecResult<List<AccountBean>>>(activity) {
            @Override
            public void onSuccess(int statusCode, int code, String message, ExecResult<List<AccountBean>> result) {
                // A null result, null data or an empty list all set the adapter count to 0.
                if (result == null || result.data == null || result.data.size() <= 0) {
                    walletAdapter.setCount(0);
                    return;
                }
                accountCount = result.data.size();
                walletAdapter.setCount(accountCount);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Chained from onFinish rather than onSuccess, so the menu request does not depend
                // on the account list having data.
                if (!isFinishing())
                    loadWalletMenu();
            }
        });
    }

    private void loadWalletMenu() {
        ShopApi.getInstance(context).getSanmaInfo(AppConfig.currentShopId, new ResultCallback<ExecResult<SanmaBean>>(activity) {
            @Override
            public void onSuccess(int statusCode, int code, String message, ExecResult<SanmaBean> result) {
                // Without a true Yulibao status the two-item menu stays and the fund total is not
                // requested.
                if (result == null || result.data == null || !result.data.isYulibaoStatus()) {
                    return;
                }
                int[] resIds = new int[]{R.drawable.ic_wallet_withdrawals, R.drawable.ic_wallet_account, R.drawable.ic_wallet_yulibao};
                String[] titles = new String[]{"提现", "提现账户", "余利宝"};
                // Replaces the adapter's items, which makes position 2 in the click listener
                // reachable.
                walletAdapter.setData(resIds, titles);

                if (!isFinishing())
                    loadFundTotal();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the dialog opened in onResume; loadFundTotal runs without a dialog.
                DialogUtils2.dismissLoading();
            }
        });
    }

    private void loadFundTotal() {
        ShopApi.getInstance(context).getFundInfo(new ResultCallback<ExecResult<FundBean>>(activity) {
            @Override
            public void onSuccess(int statusCode, int code, String message, ExecResult<FundBean> result) {
                if (result == null || result.data == null)
                    return;
                String amount = result.data.getTotalAmount();
                // Formats the total with NumberUtils.formatAmount before it reaches the adapter; a
                // null result or null data leaves the shown amount unchanged.
                walletAdapter.setAmount(NumberUtils.formatAmount(amount));
            }
        });
    }
}
