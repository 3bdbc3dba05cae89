/*
 * Shows one switch for the member-info option of scan-to-pay, starting from the "ExtraType" extra,
 * where 1 means on. Tapping the row does not flip the switch. Instead it opens a confirmation
 * dialog for the opposite state, and only when the server accepts updateMemInfoStatus does the
 * switch change to match.
 */
package com.fennotix.shop.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.CustomDialog;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.suke.widget.SwitchButton;

public class ReceivablesSettingActivity extends BaseActivity {
    private SwitchButton voiceSwitch;
    /**
     * Taken from the "ExtraType" extra with a default of 0, so a missing extra starts the switch
     * off.
     */
    private int receiptType;

    @Override
    protected void initViews() {
        setTitleText("扫码付设置");
        titleRightText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receivables_setting);
        receiptType = getIntent().getIntExtra("ExtraType", 0);
        initVoiceSwitch();
    }

    private void initVoiceSwitch() {
        voiceSwitch = (SwitchButton) findViewById(R.id.voice_switch);
        // The click listener sits on the surrounding layout. onClick routes it to the confirmation
        // dialog and does not toggle the switch.
        findViewById(R.id.voice_switch_layout).setOnClickListener(this);
        voiceSwitch.setChecked(receiptType == 1);
    }

    private void inflateContent(final int type) {
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this);
        String message;
        // type is the target state, chosen in onClick from the current switch state: 0 turns the
        // option off and 1 turns it on. It selects both the dialog message and the button labels.
        if (type == 0) {//type为0说明是为关闭状态
            message = "建议您谨慎选择\n关闭后您将无法获取到会员信息";
        } else {
            message = "开启后新用户扫码付款时需输入手机验证码，同时可获取会员相关信息";
        }
        builder.setMessage(message);
        builder.setNegativeButton(type == 0 ? "不关闭" : "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton(type == 0 ? "确认关闭" : "开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                DialogUtils2.showLoading(activity);
                // The target state is sent as is. The callback parameter is named resultType so it
                // does not hide the captured type, which sets the switch, for example to checked
                // when type is 1. On failure the switch keeps its old state.
                ShopApi.getInstance(context).updateMemInfoStatus(type,
                        new ResultCallback<ExecResult<String>>(activity) {
                            @Override
                            public void onSuccess(int resultType, int status, String message,
                                    ExecResult<String> result) {
                                voiceSwitch.setChecked(type == 1);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                DialogUtils2.dismissLoading();
                            }
                        });
            }
        });
        CustomDialog dialog = builder.create();
        // Touching outside the dialog does not close it, so the user has to answer through one of
        // the two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setBlockBack(true);
        dialog.show();
    }


    @Override
    public void onClick(View view) {
        // The base class handling runs first, then this method checks for the switch row.
        super.onClick(view);
        if (view.getId() == R.id.voice_switch_layout) {
            // A checked switch opens the dialog for turning off (0), and an unchecked switch opens
            // the one for turning on (1).
            if (voiceSwitch.isChecked()) {
                inflateContent(0);
            } else {
                inflateContent(1);
            }
        }
    }
}
