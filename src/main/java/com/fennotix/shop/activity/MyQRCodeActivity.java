/*
 * Shows the shop's payment QR code and lets the merchant either save it to the gallery or open the
 * scan screen. onCreate builds the views and fetches the bank card tail once. onResume fetches the
 * shop's status flags each time, and those flags decide which layout and button label appear and
 * whether loadPayCode fetches the code image. A decoded image sets codeLoaded, which onClick needs
 * before savePayCodeImage renders the code into payCodeBitmap and writes it to storage on an IO
 * thread. The main button's own text is the mode flag shared by loadSanmaStatus and onClick.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.common.utils.CryptoUtils2;
import com.fennotix.shop.R;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.PhoneAndCardBean;
import com.fennotix.shop.bean.SanmaBean;
import com.fennotix.shop.net.BinaryResponseHandler;
import com.fennotix.shop.net.NetClient;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.shop.zxing.ScanCodeActivity;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.ActivityUtils;
import com.fennotix.uiwidgetutillib.utils.BitmapUtils;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.RxUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;

import java.io.File;

import org.apache.http.Header;

import rx.Observable;
import rx.Subscriber;

/**
 * 我的二维码
 */
public class MyQRCodeActivity extends BaseActivity {

    private TextView rightTitle;
    private View qrLayout;

    private TextView matchCardText;
    private TextView cardHintText;
    private ImageView qrCodeImage;

    /**
     * Rendered copy of the pay-code layout. It is built on the first save, reused by later saves
     * and recycled in onDestroy.
     */
    private Bitmap payCodeBitmap;
    private File saveFile;
    private boolean commerceStatus;
    /**
     * Set only when a fetched image decodes; until then, taps on the save button do nothing.
     */
    private boolean codeLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_myqrcode);
        ActivityUtils.setStatusBarColor(this, R.color.yellow2);
        hideTitle();
        findViews();
        loadPhoneAndCard();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including after the scan screen opened from
        // onClick closes, so the layout and code follow the latest status.
        loadSanmaStatus();
    }

    private void findViews() {
        qrLayout = findViewById(R.id.myqrcode_layout_rl);
        cardHintText = (TextView) findViewById(R.id.match_card_code);
        findViewById(R.id.code_title_tv_left).setOnClickListener(this);

        qrCodeImage = (ImageView) findViewById(R.id.qrcode);
        ViewGroup.LayoutParams params = qrCodeImage.getLayoutParams();
        // Makes the code image a square at 70% of screen width. For example, 1080 px gives
        // (int)(0.7*1080) = 756 px per side; a width of 100 or less keeps the layout's own size.
        if (AppConfig.screenWidth > 100 && params != null) {
            params.width = (int) (0.7 * AppConfig.screenWidth);
            params.height = (int) (0.7 * AppConfig.screenWidth);
            qrCodeImage.setLayoutParams(params);
        }

        rightTitle = (TextView) findViewById(R.id.code_title_tv_right);
        rightTitle.setOnClickListener(this);
        findViewById(R.id.match_card2).setOnClickListener(this);
        matchCardText = (TextView) findViewById(R.id.match_card);
        matchCardText.setOnClickListener(this);
    }

    /**
     * Fetches the code as raw image bytes for the current shop, passing both flags as query
     * parameters, and shows the decoded bitmap in qrCodeImage.
     */
    public void loadPayCode(boolean piPeiStatus, boolean pingAnStatus) {
        String path = "https://busi.shop.example/trade/intergration/app/codepay/shop/getCode.app?";

        path += "shopId=" + AppConfig.currentShopId + "&piPeiStatus="+piPeiStatus + "&pingAnStatus="+pingAnStatus;
        NetClient client = new NetClient();
        try {
            client.get(path, new BinaryResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                    // Bytes that don't decode to a bitmap give a toast instead, and codeLoaded
                    // keeps its earlier value.
                    Bitmap bm = BitmapUtils.decodeBitmap(binaryData);
                    if (bm != null) {
                        qrCodeImage.setImageBitmap(bm);
                        codeLoaded = true;
                    } else {
                        showToast("未返回支付码");
                    }
                }

                // A failed request leaves the image and codeLoaded as they were.
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                }

                @Override
                public void onStart() {
                    super.onStart();
                    // The loading dialog opened by loadSanmaStatus is closed here, when this
                    // request starts, not when the image arrives.
                    DialogUtils2.dismissLoading();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the shop's three status flags and maps them to views. With commerce and pingAn both
     * off, the layout stays as it is; otherwise the code area is shown and the button gets either
     * the match label or the save label. Example: commerce on, piPei off and pingAn on keeps the
     * code area visible with the match label, and the code still loads because pingAn is on.
     */
    private void loadSanmaStatus() {
        DialogUtils2.showLoading(context);
        ShopApi.getInstance(context).getSanmaStatus(AppConfig.currentShopId,
                new ResultCallback<ExecResult<SanmaBean>>(activity) {
                    @Override
                    public void onSuccess(int statusCode, int errorCode, String msg, ExecResult<SanmaBean> response) {
                        if (response != null && response.data != null) {
                            SanmaBean sanmaBean = response.data;
                            commerceStatus = sanmaBean.isCommerceStatus();
                            // Neither status is set, so only the dialog is closed here; the check
                            // below also finds nothing to load.
                            if (!sanmaBean.isCommerceStatus()&&!sanmaBean.isPingAnStatus()) {
                                DialogUtils2.dismissLoading();
                            }else{
                                // Resets to the code layout before the branches below adjust it,
                                // since onResume can run this again after a different state was
                                // shown.
                                matchCardText.setVisibility(View.GONE);
                                findViewById(R.id.match_card_ll).setVisibility(View.GONE);
                                findViewById(R.id.myqrcode_layout_null).setVisibility(View.GONE);
                                findViewById(R.id.myqrcode_layout_ll).setVisibility(View.INVISIBLE);
                                findViewById(R.id.myqrcode_layout_rl).setVisibility(View.VISIBLE);
                                if (sanmaBean.isCommerceStatus()) {
                                    // Commerce without piPei: the button leads to scanning. If
                                    // pingAn is also off there is no code to show, so the ll
                                    // layout replaces the code layout.
                                    if (!sanmaBean.isPiPeiStatus()) {
                                        matchCardText.setVisibility(View.VISIBLE);
                                        matchCardText.setText("匹配台牌");
                                        if(!sanmaBean.isPingAnStatus()){
                                            findViewById(R.id.myqrcode_layout_ll).setVisibility(View.VISIBLE);
                                            findViewById(R.id.myqrcode_layout_rl).setVisibility(View.GONE);
                                        }else{
                                            findViewById(R.id.myqrcode_layout_ll).setVisibility(View.INVISIBLE);
                                            findViewById(R.id.myqrcode_layout_rl).setVisibility(View.VISIBLE);
                                        }
                                        // On screens whose screenPadding is 60 or 70 the match
                                        // button is hidden.
                                        if (AppConfig.screenPadding == 70 || AppConfig.screenPadding == 60){
                                            matchCardText.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // Commerce with piPei: a code will be loaded, so the
                                        // button saves it.
                                        matchCardText.setVisibility(View.VISIBLE);
                                        matchCardText.setText("保存收款码");
                                        findViewById(R.id.myqrcode_layout_ll).setVisibility(View.INVISIBLE);
                                        findViewById(R.id.myqrcode_layout_rl).setVisibility(View.VISIBLE);
                                    }
                                } else{
                                    // Only pingAn can be set here, because the case with both
                                    // flags off took the first branch.
                                    matchCardText.setVisibility(View.VISIBLE);
                                    matchCardText.setText("保存收款码");
                                }
                            }
                            // && binds tighter than ||, so this reads pingAn || (commerce &&
                            // piPei). The code is fetched when pingAn is on, or when commerce and
                            // piPei are both on; otherwise the dialog is closed here.
                            if (sanmaBean.isPingAnStatus() || sanmaBean.isCommerceStatus() && sanmaBean.isPiPeiStatus()) {
                                loadPayCode(sanmaBean.isPiPeiStatus(),sanmaBean.isPingAnStatus());
                            }else{
                                DialogUtils2.dismissLoading();
                            }
                        } else {
                            // Missing data only closes the dialog, and the views keep their
                            // current state.
                            DialogUtils2.dismissLoading();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable error) {
                        DialogUtils2.dismissLoading();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.code_title_tv_left:// 左上角点击
                this.finish();
                break;
            case R.id.code_title_tv_right:
                UiUtils.startActivity(activity, ApplyProfitActivity.class);
                break;
            case R.id.match_card:
                // The button's text shows which mode it is in, so these strings must match the
                // ones set in loadSanmaStatus.
                if ("保存收款码".equals(matchCardText.getText().toString())) {
                    // Saving needs a decoded code image; otherwise the tap is ignored.
                    if (codeLoaded) {
                        savePayCodeImage();
                    }
                } else {
                    UiUtils.startActivity(activity, ScanCodeActivity.class);
                }
                break;
            // The second match control always opens the scanner, whatever label the main button
            // shows.
            case R.id.match_card2:
                UiUtils.startActivity(activity, ScanCodeActivity.class);
                break;
            default:
                break;
        }
    }

    private void savePayCodeImage() {
        // The image now in qrCodeImage is copied into the hidden layout's pay_qrcode view before
        // rendering, so the saved picture holds the fetched code.
        if (payCodeBitmap == null) {
            LinearLayout tmpLayout =
                    (LinearLayout) findViewById(R.id.myqrcode_layout_paycode);
            ((ImageView) tmpLayout.findViewById(R.id.pay_qrcode))
                    .setImageDrawable(qrCodeImage.getDrawable());
            payCodeBitmap = initContentView(tmpLayout);
        }

        RxUtils.subscribeIoWithCallback(new Observable.OnSubscribe<String>() {

            @Override
            public void call(Subscriber<? super String> subscriber) {
                // The file name comes from CryptoUtils2.encrypt of the shop id. A null file skips
                // the media steps and completion.
                saveFile = BitmapUtils.saveBitmap(payCodeBitmap, context,
                        CryptoUtils2.encrypt(AppConfig.currentShopId, ""));
                if (saveFile != null) {
                    try {
                        MediaStore.Images.Media.insertImage(getContentResolver()
                                , saveFile.getAbsolutePath(), saveFile.getName(), null);
                        Uri uri = Uri.fromFile(saveFile);
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                        // onCompleted is reached only after the media insert and the scan
                        // broadcast succeed, so the toast below appears only for a full save. A
                        // thrown error is printed and no completion is signalled.
                        subscriber.onCompleted();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        }, new RxUtils.CompletedCallback() {
            @Override
            public void onFinished() {
                showToast("二维码已保存至相册");
            }
        });
    }

    private void measureView(View view, int width, int height) {
        view.layout(0, 0, width, height);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST);
        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Fetched once from onCreate. On success it shows the last four digits of the bank card; for
     * example, 1234567890 gives 7890.
     */
    private void loadPhoneAndCard() {
        ShopApi.getInstance(context).getPhoneAndCard(new ResultCallback<ExecResult<PhoneAndCardBean>>(activity) {
            @Override
            public void onSuccess(int statusCode, int errorCode, String msg, ExecResult<PhoneAndCardBean> response) {
                if (response != null && response.data != null) {
                    PhoneAndCardBean phoneAndCardBean = response.data;
                    String cardnum = phoneAndCardBean.getCardNumber();
                    // Null or empty numbers, and numbers of five characters or fewer, leave the
                    // hint text unchanged.
                    if (!TextUtils.isEmpty(cardnum) && cardnum.length() > 5) {
                        cardnum = cardnum.substring(cardnum.length() - 4, cardnum.length());
                        cardHintText.setText("将进入银行卡(尾号" + cardnum + ")账户中");
                    }
                }
            }
        });
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size on a white background. A view
     * not yet laid out has width or height 0, which makes createBitmap throw; the catch then
     * returns null.
     */
    private Bitmap initContentView(View view) {
        try {
            view.setDrawingCacheEnabled(true);
            view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            view.setDrawingCacheBackgroundColor(Color.WHITE);
            Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            c.drawColor(Color.WHITE);
            view.draw(c);
            return b;
        } catch (Throwable t) {
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the cached save bitmap's pixels, and nulling the field keeps later code from
        // touching a recycled bitmap.
        if (payCodeBitmap != null) {
            payCodeBitmap.recycle();
            payCodeBitmap = null;
        }
    }
}
