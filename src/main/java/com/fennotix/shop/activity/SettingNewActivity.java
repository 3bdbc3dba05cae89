/*
 * Shows a settings screen whose rows open person info, voice, Bluetooth and receivables screens,
 * each row with a status label. onResume refreshes the voice label from a stored preference and
 * the Bluetooth label from the saved default device's bond state. It then fetches the shop detail,
 * whose memInfoStatus sets the receivables label and is kept for the click that opens the
 * receivables settings. The loading dialog is shown once in onCreate and dismissed when a
 * shop-detail request finishes, so later resumes reload without a visible dialog.
 */
package com.fennotix.shop.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennotix.common.utils.AppPreferences;
import com.fennotix.shop.R;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.ShopBeanNew;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.bluetooth.config.DeviceInfo;
import com.fennotix.uiwidgetutillib.bluetooth.connection.DefaultDevicePrefs;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.UiUtils;

public class SettingNewActivity extends BaseActivity {

    private TextView voiceStatus;
    private TextView receivablesStatus;
    private TextView bluetoothStatus;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Last memInfoStatus from the shop detail response. It stays 0 until a response with data
     * arrives, and it is passed to ReceivablesSettingActivity as ExtraType.
     */
    private int memInfoStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_setting);

        DialogUtils2.showLoading(this);
        // May be null on a device without Bluetooth, and onClick checks for that before using it.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        findViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText("设置");
    }

    private void findViews() {
        findViewById(R.id.setting_person_layout).setOnClickListener(this);
        findViewById(R.id.setting_voice_layout).setOnClickListener(this);
        findViewById(R.id.setting_bluetooth_layout).setOnClickListener(this);

        bluetoothStatus = (TextView) findViewById(R.id.setting_bluetooth);
        voiceStatus = (TextView) findViewById(R.id.setting_voice);
        receivablesStatus = (TextView) findViewById(R.id.setting_receivables);

        View receivables = findViewById(R.id.setting_receivables_layout);
        receivables.setOnClickListener(this);
        // The receivables row is made visible only when AppConfig.screenPadding is 50; otherwise
        // it keeps the visibility the layout gives it.
        if (AppConfig.screenPadding == 50) {
            receivables.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The voice switch defaults to true, so with no stored value the label reads as on.
        if (AppPreferences.getInstance().getBoolean("VOICESWITCH", true)) {
            voiceStatus.setText("已开启");
        } else {
            voiceStatus.setText("未开启");
        }

        // The saved default address is copied into the shared DeviceInfo.defaultDeviceAddress. The
        // label shows the connected text only if the adapter still reports that device as
        // BOND_BONDED, and in every other case it asks the user to choose.
        if (DefaultDevicePrefs.isDefaultDeviceBonded(this, bluetoothAdapter)) {
            DeviceInfo.defaultDeviceAddress = DefaultDevicePrefs.getDefaultAddress(this);
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(DeviceInfo.defaultDeviceAddress);
            if (device != null && device.getBondState() == BluetoothDevice.BOND_BONDED) {
                bluetoothStatus.setText("已连接");
            } else {
                bluetoothStatus.setText("请选择");
            }
        }else {
            bluetoothStatus.setText("请选择");
        }
        // Runs on every resume, so returning from the receivables screen refreshes both the label
        // and memInfoStatus.
        loadShopDetail();
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.setting_person_layout:
                UiUtils.startActivityWithExtra(activity, PersonInfoActivity.class, "Extra", 2);
                break;
            case R.id.setting_bluetooth_layout:
                // A null adapter gives a toast. A disabled adapter that is fully off is asked to
                // turn on and nothing else happens, so the user must tap again once it is on. An
                // enabled adapter opens the Bluetooth search screen through its ARouter path.
                // While the adapter is turning on, the tap does nothing.
                if (bluetoothAdapter == null) {
                    showToast("该设备没有蓝牙模块");
                } else if (!bluetoothAdapter.isEnabled()){
                    if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF)
                        bluetoothAdapter.enable();
                }else{
                    ARouter.getInstance().build("/home/SearchBluetoothActivity").navigation();
                }
                break;
            case R.id.setting_receivables_layout:
                Intent it = new Intent(SettingNewActivity.this, ReceivablesSettingActivity.class);
                it.putExtra("ExtraType", memInfoStatus);
                startActivity(it);
                break;
            case R.id.setting_voice_layout:
                UiUtils.startActivity(this, VoiceNotifiActivity.class);
                break;
        }
    }

    /**
     * 获取信息
     */
    private void loadShopDetail() {
        ShopApi.getInstance(context).getShopDetail(AppConfig.currentShopId, new ResultCallback<ExecResult<ShopBeanNew>>(activity) {

            @Override
            public void onSuccess(int stateCode, int messageCode, String msg, ExecResult<ShopBeanNew> execResult) {
                if (execResult != null && execResult.data != null) {
                    ShopBeanNew shopDetail = execResult.data;
                    memInfoStatus = shopDetail.getMemInfoStatus();
                    // Only the value 1 counts as on; any other value shows the off label.
                    if (shopDetail.getMemInfoStatus() == 1) {
                        receivablesStatus.setText("已开启");
                    } else {
                        receivablesStatus.setText("未开启");
                    }
                }
            }

            @Override
            public void onFinish() {
                // Dismissed even when no data came back, so the dialog from onCreate does not stay
                // up after the request ends.
                DialogUtils2.dismissLoading();
                super.onFinish();
            }
        });
    }
}
