/*
 * Shows the saved quick-collection amounts in a grid. Tapping an amount opens the scan screen with
 * that amount, tapping past the last amount adds a new one, and a long press lets the user edit or
 * delete an amount. Amounts are fetched through ShopApi into the adapter, whose list every click
 * handler reads. Each add, update or delete shows a loading dialog and then reloads the whole list
 * when the server answers, so the grid is refreshed from the server rather than patched locally.
 * The amount dialog checks its input on confirm and caps it at 50000 while it is typed.
 */
package com.fennotix.shop.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import com.fennotix.shop.R;
import com.fennotix.shop.adapter.QuickMoneyAdapter;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.QuickMoneyBean;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.shop.zxing.ScanCodeActivity;
import com.fennotix.uiwidgetutillib.utils.CustomDialog;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.NumberUtils;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.widget.BottomListDialog;
import com.fennotix.uiwidgetutillib.widget.MyGridView;

import java.util.List;

public class QuickReceiptsFragment extends Fragment {
    private MyGridView gridView;
    private QuickMoneyAdapter adapter;
    /**
     * Most recently built amount dialog; the delayed keyboard runnable reaches its input field
     * through this field.
     */
    private CustomDialog amountDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quick_receipts, container, false);
        gridView = (MyGridView) view.findViewById(R.id.grid_quick);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Every handler below reads adapter.getDataList(), so grid positions refer to whatever the
        // last load placed in the adapter.
        adapter = new QuickMoneyAdapter(getContext());
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setAdapter(adapter);
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                List<QuickMoneyBean> dataList = adapter.getDataList();
                // Positions at or beyond the list size get no menu; the click handler treats those
                // cells as the entry for adding an amount.
                if (position < dataList.size()) {
                    String[] items = new String[]{"编辑", "删除", "取消"};
                    final QuickMoneyBean bean = dataList.get(position);
                    if (bean != null) {
                        // Menu index 0 edits and index 1 deletes; index 2 matches neither branch,
                        // so nothing is done here.
                        BottomListDialog.getInstance().setItems(items).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (position == 0) {//编辑
                                    showAmountDialog(bean);
                                } else if (position == 1) {//删除
                                    deleteQuickMoney(bean.getId());
                                }
                            }
                        }).show(getActivity());
                    }
                }
                // Returning true consumes the long press, so the item click listener does not also
                // fire for the same touch.
                return true;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<QuickMoneyBean> dataList = adapter.getDataList();
                // Any position past the stored amounts opens an empty dialog to add an amount. For
                // example, position 3 with a 3-item list is an add. Otherwise the tapped amount
                // string goes to the scan screen as the "money" extra.
                if (position >= dataList.size()) {
                    showAmountDialog(null);
                } else {
                    QuickMoneyBean bean = dataList.get(position);
                    Intent intent = new Intent(getContext(), ScanCodeActivity.class);
                    intent.putExtra("money", bean.getQuickMoney());
                    startActivity(intent);
                }
            }
        });
        // This loading dialog is dismissed in loadQuickMoneys' onFinish.
        DialogUtils2.showLoading(getContext());
        loadQuickMoneys();
    }

    public static QuickReceiptsFragment newInstance() {
        return new QuickReceiptsFragment();
    }

    /**
     * With a bean, the dialog edits that amount and prefills its text; with null, it adds a new
     * amount. On confirm, empty, zero or unparseable text shows the range hint and leaves the
     * dialog open. An amount whose formatted form equals a stored one is refused. Anything else is
     * sent as an update or an add, and the dialog closes.
     */
    public void showAmountDialog(final QuickMoneyBean bean) {
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(getContext());
        builder.setMessage("设置收款金额");
        builder.setHint("输入收款金额");
        builder.setMode(1);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (dialog != null) {
                    String s = ((CustomDialog) dialog).getInputField().getText().toString();
                    if (TextUtils.isEmpty(s)) {
                        Toast.makeText(getContext(), "请输入0.01-50000元", Toast.LENGTH_SHORT).show();
                    } else {
                        // Text that is not a number, such as a lone ".", is rejected like zero.
                        float value;
                        try {
                            value = Float.parseFloat(s);
                        } catch (NumberFormatException e) {
                            value = 0;
                        }
                        // Input such as "0.00" parses to exactly 0 and is refused. Non-zero text
                        // is sent as typed, and the upper bound is left to the amount watcher.
                        if (value == 0) {
                            Toast.makeText(getContext(), "请输入0.01-50000元", Toast.LENGTH_SHORT).show();
                        } else {
                            List<QuickMoneyBean> dataList = adapter.getDataList();
                            // The loop's bean shadows the method parameter, which is used again
                            // after the loop. The list includes the entry being edited, so
                            // confirming its own unchanged amount also lands on the "already
                            // exists" toast.
                            for (QuickMoneyBean bean : dataList) {
                                if (NumberUtils.formatAmount(s).equals(bean.getQuickMoney())) {
                                    Toast.makeText(getContext(), "已存在该金额", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                            if (bean != null) {
                                updateQuickMoney(bean.getId(), s);
                            } else {
                                addQuickMoney(s);
                            }
                            // The request is asynchronous, so this redraws the current list; the
                            // new amount appears after the reload started by the request's
                            // response.
                            adapter.notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    }
                }
            }
        });
        amountDialog = builder.create();
        // Outside taps do not close the dialog, so only the two buttons end it.
        amountDialog.setCanceledOnTouchOutside(false);
        if (bean != null && !TextUtils.isEmpty(bean.getQuickMoney())) {
            String money = bean.getQuickMoney();
            EditText inputField = amountDialog.getInputField();
            inputField.setText(money);
            // The cursor goes to the end of the prefilled amount; for example, after "100" it sits
            // at index 3.
            inputField.setSelection(money.length());
        }
        amountDialog.show();

        // The keyboard is requested 200 ms after show() rather than immediately.
        amountDialog.getInputField().postDelayed(new Runnable() {
            @Override
            public void run() {
                StringUtils.showSoftInput(getContext(), amountDialog.getInputField());
            }
        }, 200);
        addAmountWatcher(amountDialog.getInputField());
    }

    /**
     * Caps typed amounts at 50000. Text that parses above it, for example "60000", is replaced by
     * "50000" with the cursor at the end and a toast. That setText fires this watcher again, but
     * 50000 is not above the cap, so it does not loop. Unparseable text counts as 0 and is left as
     * it is.
     */
    private void addAmountWatcher(final EditText input) {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = input.getText().toString().trim();
                if (!StringUtils.isEmpty(content)) {
                    double dou;
                    try {
                        dou = Double.parseDouble(content);
                    } catch (NumberFormatException ne) {
                        dou = 0;
                    }
                    if (dou > 50000) {
                        input.setText("50000");
                        input.setSelection(input.getText().toString().length());
                        Toast.makeText(getContext(), "最高单笔只能收款50000元", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Fetches the full list and replaces the adapter data; a null response or null data clears the
     * grid instead. onFinish hides the loading dialog opened by the caller, both the initial one
     * and the ones from add, update and delete.
     */
    private void loadQuickMoneys() {
        ShopApi.getInstance(getContext()).getQuickMoneyList(new ResultCallback<ExecResult<List<QuickMoneyBean>>>(getContext()) {

            @Override
            public void onResponse(int failCode, int responseCode, String errorMsg, ExecResult<List<QuickMoneyBean>> response) {
                if (response != null && response.data != null) {
                    List<QuickMoneyBean> data = response.data;
                    adapter.replaceData(data);
                } else {
                    adapter.clearData();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                DialogUtils2.dismissLoading();
            }
        });
    }

    /**
     * Shows the loading dialog, then reloads the whole list in onResponse whatever failCode or
     * errorMsg say. A failed add therefore still refreshes the grid, and the reload's onFinish
     * closes the dialog.
     */
    private void addQuickMoney(String money) {
        DialogUtils2.showLoading(getContext());
        ShopApi.getInstance(getContext()).addQuickMoney(money, new ResultCallback<ExecResult<String>>(getContext()) {

            @Override
            public void onResponse(int failCode, int responseCode, String errorMsg, ExecResult<String> response) {
                loadQuickMoneys();
            }
        });
    }


    /**
     * Follows the same pattern as addQuickMoney, for the entry with this id.
     */
    private void updateQuickMoney(String id, String money) {
        DialogUtils2.showLoading(getContext());
        ShopApi.getInstance(getContext()).updateQuickMoney(id, money, new ResultCallback<ExecResult<String>>(getContext()) {

            @Override
            public void onResponse(int failCode, int responseCode, String errorMsg, ExecResult<String> response) {
                loadQuickMoneys();
            }
        });
    }

    /**
     * Called straight from the long-press menu with no confirmation step; it reloads like the
     * other changes.
     */
    private void deleteQuickMoney(String id) {
        DialogUtils2.showLoading(getContext());
        ShopApi.getInstance(getContext()).deleteQuickMoney(id, new ResultCallback<ExecResult<String>>(getContext()) {

            @Override
            public void onResponse(int failCode, int responseCode, String errorMsg, ExecResult<String> response) {
                loadQuickMoneys();
            }
        });
    }

}
