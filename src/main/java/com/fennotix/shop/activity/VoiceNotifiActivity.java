/*
 * Settings screen with two switches, each saved as a boolean preference that defaults to on.
 * Turning the voice switch off needs confirmation in a dialog that cannot be dismissed by back or
 * an outside touch. Turning it back on, or toggling the second switch, is saved at once. The
 * title's right-hand text opens an explanatory web page.
 */
package com.fennotix.shop.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fennotix.common.utils.AppPreferences;
import com.fennotix.shop.R;
import com.fennotix.uiwidgetutillib.activity.WebActivity;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.CustomDialog;
import com.suke.widget.SwitchButton;

/**
 * VoiceNotifiActivity 语音设置Activity
 * 
 */
public class VoiceNotifiActivity extends BaseActivity
{

    /**
     * Bound to the VOICESWITCH preference, which other code can read to decide whether voice
     * reminders play.
     */
    private SwitchButton voiceSwitch;
    /**
     * Bound to the DIANCANSWITCH preference; it is saved on every toggle with no confirmation.
     */
    private SwitchButton dianCanSwitch;

    @Override
    protected void initViews() {
        setTitleText("语音设置");
        titleRightText.setVisibility(View.VISIBLE);
        titleRightText.setText("说明");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_notification);
        findViews();
        initSwitches();
    }

    /**
     * 初始化视图
     */
    private void findViews(){
        voiceSwitch = (SwitchButton) findViewById(R.id.voice_switch);
        dianCanSwitch = (SwitchButton) findViewById(R.id.voice_switch2);
    }

    private void initSwitches() {
        voiceSwitch.setChecked(AppPreferences.getInstance().getBoolean("VOICESWITCH", true));
        voiceSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(SwitchButton view, boolean b) {
                // Switching off does not write the preference straight away. It is written only
                // when the user confirms in the dialog.
                if (b == false) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(VoiceNotifiActivity.this);
                    builder.setMessage("关闭后，您将收不到相关语音提醒");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel puts the switch back on. The preference has not been written
                            // on this path, so it keeps its earlier value.
                            voiceSwitch.setChecked(true);
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The switch is off at this point, so isChecked() writes false.
                            AppPreferences.getInstance().putBoolean("VOICESWITCH", voiceSwitch.isChecked());
                            dialog.dismiss();
                        }
                    });
                    CustomDialog confirmDialog = builder.create();
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.setBlockBack(true);
                    confirmDialog.show();
                } else {
                    // Switching on skips the dialog and stores true directly.
                    AppPreferences.getInstance().putBoolean("VOICESWITCH", true);
                }

            }

        });
        dianCanSwitch.setChecked(AppPreferences.getInstance().getBoolean("DIANCANSWITCH", true));
        dianCanSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(SwitchButton view, boolean b) {
                AppPreferences.getInstance().putBoolean("DIANCANSWITCH", dianCanSwitch.isChecked());
            }

        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId())
        {
        // The title bar's right-hand area opens WebActivity with a fixed explanatory URL and title
        // passed as the extras it reads.
        case R.id.base_title_right_layout:
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("ExtraWebUrl", "http://wap.shop.example/voiceNotify");
            intent.putExtra("ExtraTitle", "语音通知说明");
            startActivity(intent);
            break;
        default:
            break;
        }

    }
}
