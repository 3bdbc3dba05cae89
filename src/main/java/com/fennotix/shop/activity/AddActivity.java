/*
 * Form to create or edit a shop's promotional activity. SHOP_MDF gives the shop key; a BUNDLE
 * extra with SHOP_ACTIVITY_STATE 1 selects edit mode, loading the activity named by SHOP_ID into
 * fields and photo grid. Submit validates fields in order, then handles photos one at a time: a
 * worker thread Base64-encodes a local image or forwards an existing URL, and a main-thread
 * Handler uploads or records it, building a comma-separated URL list. After the last photo the
 * activity is created or updated and the screen finishes with result 10.
 */
package com.fennotix.shop.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.adapter.PhotoGridAdapter;
import com.fennotix.shop.base.BaseActivity;
import com.fennotix.shop.bean.ActivityDetail;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.net.ResponseCallback;
import com.fennotix.shop.photoselector.model.PhotoModel;
import com.fennotix.shop.utils.AccountApi;
import com.fennotix.shop.utils.BitmapUtils;
import com.fennotix.shop.utils.ProgressDialogHelper;
import com.fennotix.shop.utils.StringUtils;
import com.fennotix.uiwidgetutillib.widget.MyGridView2;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.Header;

/**
 * 该类是新增或修改优惠活动
 */
public class AddActivity extends BaseActivity {
	/**
	 * Values of SHOP_ACTIVITY_STATE in the incoming bundle; when the key is absent, add mode is
	 * used.
	 */
	private static final int STATE_ADD = 0;
	private static final int STATE_EDIT = 1;

	/** 选中照片数量 */
	public static int selectedPhotoCount = 0;

	/**
	 * Shop key from the SHOP_MDF extra, used only when creating a new activity.
	 */
	private String shopKey;
	private EditText nameEdit;
	private EditText shopPriceEdit;
	private EditText favourPriceEdit;
	private EditText describeEdit;
	private EditText noticeEdit;
	private TextView startTimeView;
	private TextView endTimeView;
	private TextView describeCountView;
	private TextView noticeCountView;
	private MyGridView2 imageGrid;
	private Button submitButton;

	/** 当前活动状态【添加，编辑】 */
	private int activityState;
	/** 当前活动id */
	private String activityId;
	/**
	 * Holds the photos shown in the grid; its items are what submit counts and the upload chain
	 * walks by index.
	 */
	private PhotoGridAdapter imageAdapter;

	private DatePickerDialog datePicker;
	private int pickYear;
	private int pickMonth;
	private int pickDay;
	/**
	 * Tells the single shared date dialog which text view to update when a date is chosen.
	 */
	private boolean pickingStartDate;

	private String name;
	private String shopPriceText;
	private String favourPriceText;
	private String description;
	private String notice;
	private String startTime;
	private String endTime;
	/**
	 * uploadedImageCount is both the number of photos finished and the index of the next photo to
	 * process; the chain stops when it reaches totalImageCount.
	 */
	private int totalImageCount;
	private int uploadedImageCount;
	/**
	 * Comma-separated URLs with no trailing comma: three photos give url1,url2,url3.
	 */
	private String uploadedImageUrls;

	private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			AddActivity.this.pickYear = year;
			AddActivity.this.pickMonth = monthOfYear;
			AddActivity.this.pickDay = dayOfMonth;
			updateDateText();
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add);
		bindViews();
		initScreenSize();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets the static photo count so the next form starts from zero.
		selectedPhotoCount = 0;
	}

	private void initScreenSize() {
		// When no BUNDLE extra is present, the bundle is null, the exception is swallowed here,
		// and activityState stays 0, which is add mode.
		try{
			Intent intent = getIntent();
			shopKey = intent.getStringExtra("SHOP_MDF");
			Bundle bundle = intent.getBundleExtra("BUNDLE");

			activityState = bundle.getInt("SHOP_ACTIVITY_STATE", STATE_ADD);
			if (activityState == STATE_EDIT) {
				// Replaces the add-mode title set in setupTitle.
				setTitleText("修改优惠活动");

				activityId = bundle.getString("SHOP_ID");
				ProgressDialogHelper.show(context);
				AccountApi.getActivityDetail(activityId, new ResponseCallback<ExecResult<ActivityDetail>>(context) {
					@Override
					public void onSuccess(int httpCode, int serverCode, String rawJsonData, ExecResult<ActivityDetail> response) {
						ActivityDetail activityDetail = response.data;
						nameEdit.setText(activityDetail.getName());
						shopPriceEdit.setText(activityDetail.getShopPrice());
						favourPriceEdit.setText(activityDetail.getPromotionPrice());
						startTimeView.setText(activityDetail.getStartTime().subSequence(0, 10));
						endTimeView.setText(activityDetail.getEndTime().subSequence(0, 10));
						// The stored description is HTML, so it is converted to styled text for
						// editing.
						describeEdit.setText(Html.fromHtml(activityDetail.getDescription()));
						noticeEdit.setText(activityDetail.getNotice());

						// A fresh adapter replaces the empty one made in bindViews, so the grid
						// shows only the loaded logos.
						imageAdapter = new PhotoGridAdapter(context);
						imageGrid.setAdapter(imageAdapter);
						ArrayList<PhotoModel> files = new ArrayList<PhotoModel>();
						ArrayList<PhotoModel> selected = (ArrayList<PhotoModel>) activityDetail.getLogos();
						// The static count is reset and then set to the number of existing logos,
						// so it reflects only this activity's photos.
						selectedPhotoCount = 0;
						selectedPhotoCount += selected.size();
						imageAdapter.addItems(selected);
					}

					@Override
					public void onComplete() {
						super.onComplete();
						ProgressDialogHelper.dismiss();
					}
				});
			}
		} catch(Exception e) {}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		ArrayList<PhotoModel> files = new ArrayList<PhotoModel>();
		switch (resultCode) {
			// Result code 8 carries the picked photos under the photos key; they are added to both
			// the count and the grid. The switch tests the result code, not the request code.
			case 8:
				ArrayList<PhotoModel> selected = (ArrayList<PhotoModel>) data.getExtras().getSerializable("photos");
				selectedPhotoCount += selected.size();
				imageAdapter.addItems(selected);
				break;
			default:
				break;
		}
	}

	private void bindViews() {
		nameEdit = (EditText) findViewById(R.id.activity_add_et_name);
		shopPriceEdit = (EditText) findViewById(R.id.activity_add_et_original_price);
		favourPriceEdit = (EditText) findViewById(R.id.activity_add_et_favourable_price);
		describeEdit = (EditText) findViewById(R.id.activity_add_et_describe);
		noticeEdit = (EditText) findViewById(R.id.activity_add_et_notice);
		startTimeView = (TextView) findViewById(R.id.activity_add_tv_start_time);
		endTimeView = (TextView) findViewById(R.id.activity_add_tv_end_time);
		describeCountView = (TextView) findViewById(R.id.des_words);
		noticeCountView = (TextView) findViewById(R.id.note_words);
		submitButton = (Button) findViewById(R.id.btn_ok);
		imageGrid = (MyGridView2) findViewById(R.id.gv_get_img);
		imageAdapter = new PhotoGridAdapter(context);
		imageGrid.setAdapter(imageAdapter);

		// The dialog opens on today's date; the Calendar month is zero-based, and updateDateText
		// adds one when displaying it.
		Calendar calendar = Calendar.getInstance();
		pickYear = calendar.get(Calendar.YEAR);
		pickMonth = calendar.get(Calendar.MONTH);
		pickDay = calendar.get(Calendar.DAY_OF_MONTH);
		datePicker = new DatePickerDialog(context, dateSetListener,
				pickYear, pickMonth, pickDay);

		startTimeView.setOnClickListener(this);
		endTimeView.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		/** 活动描述输入监听 */
		describeEdit.addTextChangedListener(new TextWatcher() {
			private String text;
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				text = s.toString();
				// Only shows the current length against 500; 120 characters display as (120/500).
				describeCountView.setText("活动描述不得超过500字(" + text.length() + "/500)");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});

		/** 活动须知输入监听 */
		noticeEdit.addTextChangedListener(new TextWatcher() {
			private String text;
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				text = s.toString();
				noticeCountView.setText("活动须知不得超过500字(" + text.length() + "/500)");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});
	}

	@Override
	protected void setupTitle() {
		setTitleText("添加优惠活动");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.activity_add_tv_start_time:
				datePicker.show();
				// The flag is read only when the dialog's listener fires after the user confirms,
				// so setting it just after show() still routes the date to the right view.
				pickingStartDate = true;
				break;
			case R.id.activity_add_tv_end_time:
				datePicker.show();
				pickingStartDate = false;
				break;
			case R.id.btn_ok:
				submit();
				break;
		}
	}

	private void submit() {
		// The button is enabled again at the end of submit on every path. Because image upload and
		// save run asynchronously, that happens before they finish.
		submitButton.setEnabled(false);

		name = nameEdit.getText().toString().trim();
		shopPriceText = shopPriceEdit.getText().toString().trim();
		favourPriceText = favourPriceEdit.getText().toString().trim();
		description = describeEdit.getText().toString().trim();
		notice = noticeEdit.getText().toString().trim();
		startTime = startTimeView.getText().toString().trim();
		endTime = endTimeView.getText().toString().trim();
		uploadedImageUrls = "";
		// An empty price stays 0 here; the emptiness checks below report it instead.
		double shopPrice = 0;
		double favourPrice = 0;
		try {
			if (!StringUtils.isEmpty(shopPriceText)) {
				shopPrice = Double.parseDouble(shopPriceText);
			}
			if (!StringUtils.isEmpty(favourPriceText)) {
				favourPrice = Double.parseDouble(favourPriceText);
			}
		} catch (NumberFormatException e) {
			showToast("价格格式不正确");
			submitButton.setEnabled(true);
			return;
		}
		// Checks run in this order, and only the first failing one shows a toast.
		if (StringUtils.isEmpty(name)) {
			showToast("活动名称不能为空");
		}
		else if (name.length() > 30) {
			showToast("活动名称最多只能30个字符");
		}
		else if (StringUtils.isEmpty(shopPriceText)) {
			showToast("门店价格不能为空");
		}
		else if (StringUtils.isEmpty(favourPriceText)) {
			showToast("优惠价格不能为空");
		}
		else if (favourPrice > shopPrice) {
			showToast("优惠价格不能大于门店价格");
		}
		else if (StringUtils.isEmpty(startTime)) {
			showToast("活动开始时间不能为空");
		}
		else if (StringUtils.isEmpty(endTime)) {
			showToast("活动结束时间不能为空");
		}
		else if (isEndBeforeStart(startTime, endTime)) {
			showToast("活动结束时间必须要晚于活动开始时间");
		}
		else if (StringUtils.isEmpty(description)) {
			showToast("活动描述不能为空");
		}
		else {
			ProgressDialogHelper.show(context);
			// With no photos in the grid, the upload chain is skipped and the activity is saved
			// directly.
			totalImageCount = imageAdapter.getItems().size();
			uploadedImageCount = 0;
			if (totalImageCount != 0) {
				uploadNextImage();
			} else {
				saveActivity();
			}
		}
		submitButton.setEnabled(true);
	}

	private boolean isEndBeforeStart(String startTime, String endTime) {
		// Without strict parsing, an unpadded month and day like those written by updateDateText
		// still parse.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			long start = df.parse(startTime).getTime();
			long end = df.parse(endTime).getTime();
			// Only a start strictly after the end counts as invalid, so a one-day activity passes.
			// A parse failure also returns false, letting validation continue.
			if (start > end) {
				return true;
			}
		}
		catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Created on the main thread, so it runs uploads and counter updates there. what 0 carries
	 * Base64 image data to upload; what 1 carries an existing URL that is appended without
	 * uploading.
	 */
	private Handler uploadHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					uploadImage(msg);
					break;
				case 1:
					String imgUrl = (String) msg.obj;
					uploadedImageCount ++;
					// The final photo's URL is appended without a comma.
					if (uploadedImageCount == totalImageCount) {
						uploadedImageUrls += (imgUrl);
					} else {
						uploadedImageUrls += (imgUrl + ",");
					}
					// Continues the chain with the next index, or saves once every photo has a
					// URL.
					if (uploadedImageCount < totalImageCount) {
						uploadNextImage();
					} else {
						saveActivity();
					}
					break;
			}
		}
	};

	/**
	 * Uploads one encoded image. On success it does the same bookkeeping as message 1, using the
	 * returned URL. On failure or error it only closes the dialog, which ends the chain with
	 * nothing saved.
	 */
	private void uploadImage(Message msg) {
		String picData = (String) msg.obj;
		AccountApi.uploadPicture(picData, new ResponseCallback<ExecResult<String>>(activity) {
			@Override
			public void onSuccess(int httpCode, int serverCode, String rawJsonData, ExecResult<String> response) {
				uploadedImageCount ++;
				if (uploadedImageCount == totalImageCount) {
					uploadedImageUrls += (response.data);
				} else {
					uploadedImageUrls += (response.data + ",");
				}
				if (uploadedImageCount < totalImageCount) {
					uploadNextImage();
				} else {
					saveActivity();
				}
			}

			@Override
			public void onFailure(int httpCode, int serverCode, String rawJsonData, ExecResult response) {
				super.onFailure(httpCode, serverCode, rawJsonData, response);
				ProgressDialogHelper.dismiss();
			}

			@Override
			public void onError(int httpCode, Header[] headers, Throwable throwable, String rawJsonData, ExecResult<String> errorResponse) {
				super.onError(httpCode, headers, throwable, rawJsonData, errorResponse);
				ProgressDialogHelper.dismiss();
			}
		});
	}

	/**
	 * Runs on a worker thread and reads the photo at index uploadedImageCount, so only one photo
	 * is in progress at a time.
	 */
	private void uploadNextImage() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String imgUrl =((PhotoModel)imageAdapter.getItems().get(uploadedImageCount)).getImgUrl();
				// An empty imgUrl marks a photo picked locally that still needs encoding and
				// uploading.
				if (StringUtils.isEmpty(imgUrl)) {
					String imgPath = ((PhotoModel) imageAdapter.getItems().get(uploadedImageCount)).getOriginalPath();
					// When both the URL and the local path are empty, no message is sent, so the
					// chain stops at this photo.
					if (!StringUtils.isEmpty(imgPath)) {
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						// Decodes a downsampled bitmap with a requested size of 400 by 300 and
						// compresses it as PNG; PNG ignores the quality argument of 100.
						Bitmap bitmap = BitmapUtils.decodeSampledBitmap(((PhotoModel) imageAdapter.getItems().get(uploadedImageCount)).getOriginalPath(), 400, 300);
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
						String picData = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);

						Message msg = new Message();
						msg.what = 0;
						msg.obj = picData;
						uploadHandler.sendMessage(msg);
						// Recycled after the PNG bytes have been encoded into the string, which no
						// longer depends on the bitmap.
						bitmap.recycle();
					}
				} else {
					Message msg = new Message();
					msg.what = 1;
					msg.obj = imgUrl;
					uploadHandler.sendMessage(msg);
				}
			}
		}).start();
	}

	/**
	 * Create uses the shop key; update uses the activity id loaded in edit mode. Both send the
	 * same fields and the joined URL list.
	 */
	private void saveActivity() {
		if (activityState == STATE_ADD) {
			AccountApi.createActivity(shopKey, name, shopPriceText, favourPriceText, startTime, endTime, description, notice, uploadedImageUrls, new ResponseCallback<ExecResult<String>>(context) {
				@Override
				public void onSuccess(int httpCode, int serverCode, String rawJsonData, ExecResult<String> response) {
					// Result code 10 is what ActivityListActivity's onActivityResult recognizes.
					setResult(10);
					finish();
				}

				@Override
				public void onComplete() {
					super.onComplete();
					ProgressDialogHelper.dismiss();
				}
			});
		} else if (activityState == STATE_EDIT) {
			AccountApi.updateActivity(activityId, name, shopPriceText, favourPriceText, startTime, endTime, description, notice, uploadedImageUrls, new ResponseCallback<ExecResult<String>>(context) {
				@Override
				public void onSuccess(int httpCode, int serverCode, String rawJsonData, ExecResult<String> response) {
					setResult(10);
					finish();
				}

				@Override
				public void onComplete() {
					super.onComplete();
					ProgressDialogHelper.dismiss();
				}
			});
		}
	}

	private void updateDateText() {
		if (pickingStartDate) {
			// The month gets one added because Calendar months are zero-based. Values are not
			// zero-padded, so month index 4, day 7 gives year-5-7.
			startTimeView.setText(pickYear + "-" + (pickMonth + 1) + "-" + pickDay);
		} else {
			endTimeView.setText(pickYear + "-" + (pickMonth + 1) + "-" + pickDay);
		}
	}
}
