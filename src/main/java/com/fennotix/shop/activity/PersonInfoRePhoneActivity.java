/*
 * Changes the account cellphone number in two steps, shown as the two children of a ViewSwitcher.
 * First the user asks for a code for the current number, read from AppConfig.currentUser, and the
 * code returned by the server is stored in sentCode. "Next" advances only when the typed code
 * equals that value. The second step requests a code for the new number and sends the number and
 * code to AccountApi.changePhone. On success the cached user's cellphone is replaced and the
 * activity finishes.
 */
package com.fennotix.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.fennotix.shop.R;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.shop.base.BaseActivity;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.net.ResponseCallback;
import com.fennotix.shop.utils.AccountApi;
import com.fennotix.shop.utils.CountDownUtils;
import com.fennotix.shop.utils.StringUtils;

/**
 * 修改手机
 */
public class PersonInfoRePhoneActivity extends BaseActivity {
	private TextView oldPhoneText;
	private EditText oldCodeInput;
	private Button getOldCodeButton;
	private EditText newPhoneInput;
	private EditText newCodeInput;
	private Button getNewCodeButton;
	private ViewSwitcher switcher;
	/**
	 * Overwritten by each successful code response for either number, so the old-number check
	 * compares against the most recent one.
	 */
	private String sentCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_person_info_re_phone);

		initViews();
	}

	/**
	 * 初始化界面控件。
	 */

	private void initViews() {

		switcher = (ViewSwitcher) findViewById(R.id.person_info_re_phone_vs);
		Animation switcher_in = AnimationUtils.loadAnimation(this,
				R.anim.switcher_in);
		Animation switcher_out = AnimationUtils.loadAnimation(this,
				R.anim.switcher_out);
		switcher.setInAnimation(switcher_in);
		switcher.setOutAnimation(switcher_out);

		oldPhoneText = (TextView) findViewById(R.id.person_info_rephone_tv_old);
		oldCodeInput = (EditText) findViewById(R.id.person_info_rephone_old_et_vercode);
		getOldCodeButton = (Button) findViewById(R.id.person_info_rephone_old_btn_get_vercode);
		Button nextButton = (Button) findViewById(R.id.person_info_rephone_old_btn_next);

		newPhoneInput = (EditText) findViewById(R.id.person_info_rephone_new_et_email);
		newCodeInput = (EditText) findViewById(R.id.person_info_rephone_new_et_vercode);
		getNewCodeButton = (Button) findViewById(R.id.person_info_rephone_new_btn_get_vercode);
		Button submitButton = (Button) findViewById(R.id.person_info_rephone_new_btn_submit);

		// The old number comes from the in-memory current user, and the first code request
		// validates it as a PHONE string.
		oldPhoneText.setText(AppConfig.currentUser.getCellphone());

		// The activity handles all four buttons in onClick, dispatching on the view id.
		getOldCodeButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		getNewCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void setupTitle() {
		setTitle(R.string.person_info_rephone_title);

	}

	/**
	 * 单击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 获取旧手机号验证码
		case R.id.person_info_rephone_old_btn_get_vercode:
			requestPhoneCode(oldPhoneText.getText().toString(),
					getOldCodeButton);
			break;
		// 下一步
		case R.id.person_info_rephone_old_btn_next:
			verifyOldCode();
			break;
		// 获取新手机号验证码
		case R.id.person_info_rephone_new_btn_get_vercode:
			requestPhoneCode(newPhoneInput.getText().toString(),
					getNewCodeButton);
			break;
		// 提交新手机号验证码
		case R.id.person_info_rephone_new_btn_submit:
			submitNewPhone();
			break;
		default:

		}
	}

	/**
	 * 提交新手机号验证码
	 */
	private void submitNewPhone() {

		// Validation order: empty number, then a non-PHONE string, then an empty code. The first
		// failing check shows its toast and returns, and changePhone is called only after all
		// three pass.
		final String etEmailValue = newPhoneInput.getText().toString();

		if (StringUtils.isEmpty(etEmailValue)) {
			showToastResId(R.string.person_info_rephone_error_phone);
		} else {
			if (StringUtils.getStringType(etEmailValue) != StringUtils.StringType.PHONE) {
				showToastResId(R.string.person_info_rephone_error_phone_null);
			} else {
				final String editEmailCode = newCodeInput.getText().toString();
				if (StringUtils.isEmpty(editEmailCode)) {
					showToastResId(R.string.person_info_rephone_error_verfcode_null);
				} else {
					// The same code text that passed the check is read from the input again and
					// sent with the number.
					AccountApi.changePhone(etEmailValue, newCodeInput
							.getText().toString(), new ResponseCallback<ExecResult<String>>(
							context) {
						@Override
						public void onSuccess(int httpCode,
								int serverCode, String rawJsonData,
								ExecResult<String> response) {
							if (!StringUtils
									.isEmpty(response.showMessage)) {
								PersonInfoRePhoneActivity.this.showToast(response.showMessage);
							}
							// Updated only inside the success callback, with the number captured
							// before the request, so a failed change leaves the cached user
							// untouched.
							AppConfig.currentUser.setCellphone(etEmailValue);
							finish();
						}
					});
				}
			}
		}

	}

	/**
	 * 验证旧验证码
	 */
	private void verifyOldCode() {
		String oldVerCode = oldCodeInput.getText().toString();
		// An empty sentCode means no code has come back yet, either because none was requested or
		// because the response is still outstanding.
		if (StringUtils.isEmpty(sentCode)) {
			showToastResId(R.string.person_info_rephone_error_verfcode_null);
		} else {
			// The typed text must equal the stored code exactly; toString on the input text never
			// returns null.
			if (oldVerCode.equals(sentCode)) {
				// Shows the second child, the new-number step, with the animations loaded in
				// initViews.
				switcher.showNext();
			} else {
				showToastResId(R.string.person_info_rephone_error_vercode);
			}
		}
	}

	/**
	 * 请求手机验证码
	 * 
	 * @param phone
	 *            手机号
	 * @param View
	 *            开始倒计时的按钮
	 */
	private void requestPhoneCode(String phone, final TextView View) {
		if (StringUtils.isEmpty(phone)) {
			showToastResId(R.string.person_info_rephone_error_phone);
		} else {
			if (StringUtils.getStringType(phone) != StringUtils.StringType.PHONE) {
				showToastResId(R.string.person_info_rephone_error_phone_null);
			} else {
				// The countdown on the pressed button starts before the request goes out and runs
				// regardless of the response.
				CountDownUtils.startCountDown(View);
				// 发送请求验证码
				AccountApi.sendVerifyCode(phone , new ResponseCallback<ExecResult<String>>(
						activity) {
					@Override
					public void onSuccess(int httpCode,
							int serverCode, String rawJsonData,
							ExecResult<String> response) {
						if (!StringUtils.isEmpty(response.showMessage)) {
							PersonInfoRePhoneActivity.this.showToast(response.showMessage);
						}
						// This stored value is what verifyOldCode checks the typed code against.
						sentCode = response.data;
					}
				});
			}
		}
	}
}
