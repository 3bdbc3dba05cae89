/*
 * Lets a shop view or fill in an application made of two names and five photos, then uploads the
 * photos and submits it. onCreate injects applyStatus and asks the presenter for either initial
 * info or the saved application. showApplyInfo writes a received bean into the fields and views,
 * then draws the status layout. Tapping a photo either previews the stored photo or opens a
 * camera/album chooser; the chosen photo reaches setPickedImage through onActivityResult and
 * pickIndex. Commit starts a chain: uploadNextImage uploads one local photo, onPicUploaded stores
 * the returned URL and calls it again, and submitApply runs once every path starts with "http".
 */
package com.fennotix.shop.activity.chengguang;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.fennotix.common.base.BasePresenter;
import com.fennotix.shop.R;
import com.fennotix.shop.databinding.OrangeLightDetailBinding;
import com.fennotix.shop.bean.ApplyNewCodeBean;
import com.fennotix.shop.presenter.diancan.ApplyNewCodeContract;
import com.fennotix.shop.presenter.diancan.ApplyNewCodePresenter;
import com.fennotix.shop.widget.MessageDialog;
import com.fennotix.uiwidgetutillib.activity.AlbumActivity;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.common.bean.AlbumData;
import com.fennotix.uiwidgetutillib.common.bean.AlbumPic;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.photopick.ImageInfo;
import com.fennotix.uiwidgetutillib.photopick.PhotoPickUtils;
import com.fennotix.uiwidgetutillib.utils.CustomDialog;
import com.fennotix.uiwidgetutillib.utils.ImageUtils2;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.BottomListDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * <p>Description: 申请详情</p>
 */

@Route(path = "/shop/OrangeLightDetailActivity")
public class OrangeLightDetailActivity extends BaseActivity implements ApplyNewCodeContract.View2 {


    /**
     * Status string read from the "result" extra during ARouter injection. Empty means no
     * application exists yet, and "8" turns photo taps into previews. "8", "15" and "16" each
     * choose a layout in refreshStatusView. Dialog buttons change it locally later.
     */
    @Autowired
    public String applyStatus;

    /**
     * These five strings are the message texts for the underlined links (shop, other platform,
     * cashier, license, door), filled by showApplyInfo and null until data arrives.
     */
    private String shopDemoPic;
    private String otherPlatDemoPic;
    private String cashierDeskDemoPic;
    private String charterDemoPic;
    private String doorDemoPic;
    /**
     * Message text of the "15" dialog.
     */
    private String failReason;

    /**
     * Each of the five photo fields holds either a local path from the picker or a URL;
     * uploadNextImage treats a value starting with "http" as already uploaded.
     */
    private String licensePhoto;
    private String checkstandPic;
    private String shopPhoto;
    private String indoorPic;
    private String settledPic;

    /**
     * Slot 1–5 chosen in inflateContent and read by setPickedImage when the picker returns: 1
     * settledPic, 2 indoorPic, 3 shopPhoto, 4 checkstandPic, 5 licensePhoto.
     */
    private int pickIndex;


    @Override
    protected BasePresenter createPresenter() {
        // Goes through the overridable newPresenter; onCreate and the upload chain cast the
        // presenter to ApplyNewCodePresenter, so any replacement must still be one.
        return newPresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The right title icon opens the activity description, and its clicks arrive in onClick as
        // base_title_right_layout.
        titleRightImage.setBackgroundResource(R.drawable.ic_light_about);
        titleRightImage.setVisibility(View.VISIBLE);
    }

    protected ApplyNewCodePresenter newPresenter() {
        return new ApplyNewCodePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before listener setup, because initClickListeners and
        // updateCommitButton read views through binding.
        setContentLayout(R.layout.activity_orange_light_detail);
        ARouter.getInstance().inject(this);
        initClickListeners();
        // Runs while all five photo fields are still null, so the commit button starts with a
        // false flag.
        updateCommitButton();
        // An empty status means there is no application, so only initial info is requested;
        // otherwise the saved application detail is loaded.
        if (TextUtils.isEmpty(applyStatus)) {
            ((ApplyNewCodePresenter) presenter).loadInitialInfo();
        } else {
            ((ApplyNewCodePresenter) presenter).loadApplyDetail();
        }

    }

    /**
     * Underlines the five hint links, then routes them, the five photo views and the commit button
     * to onClick.
     */
    private void initClickListeners() {
        ((OrangeLightDetailBinding) binding).lightCashierMsg.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((OrangeLightDetailBinding) binding).lightDoorwayMsg.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((OrangeLightDetailBinding) binding).lightLicenseMsg.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((OrangeLightDetailBinding) binding).lightOtherMsg.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((OrangeLightDetailBinding) binding).lightStoreMsg.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        ((OrangeLightDetailBinding) binding).lightCashierMsg.setOnClickListener(this);
        ((OrangeLightDetailBinding) binding).lightDoorwayMsg.setOnClickListener(this);
        ((OrangeLightDetailBinding) binding).lightLicenseMsg.setOnClickListener(this);
        ((OrangeLightDetailBinding) binding).lightOtherMsg.setOnClickListener(this);
        ((OrangeLightDetailBinding) binding).lightStoreMsg.setOnClickListener(this);
        ((OrangeLightDetailBinding) binding).lightCashierImage.setOnClickListener(this);
        ((OrangeLightDetailBinding) binding).lightDoorwayImage.setOnClickListener(this);
        ((OrangeLightDetailBinding) binding).lightLicenseImage.setOnClickListener(this);
        ((OrangeLightDetailBinding) binding).lightOtherImage.setOnClickListener(this);
        ((OrangeLightDetailBinding) binding).lightStoreImage.setOnClickListener(this);
        ((OrangeLightDetailBinding) binding).btnCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.light_other_msg) {
            MessageDialog.getInstance().setMessage(otherPlatDemoPic).show(this);

        } else if (id == R.id.light_store_msg) {
            MessageDialog.getInstance().setMessage(shopDemoPic).show(this);

        } else if (id == R.id.light_doorway_msg) {
            MessageDialog.getInstance().setMessage(doorDemoPic).show(this);
        } else if (id == R.id.light_cashier_msg) {
            MessageDialog.getInstance().setMessage(cashierDeskDemoPic).show(this);
        } else if (id == R.id.light_license_msg) {
            MessageDialog.getInstance().setMessage(charterDemoPic).show(this);
        } else if (id == R.id.light_other_image) {
            // With status "8" each photo view only previews its stored photo; otherwise it opens
            // the chooser for its slot (other 1, store 2, doorway 3, cashier 4, license 5, as in
            // setPickedImage).
            if ("8".equals(applyStatus)) {
                previewImage(settledPic);
            } else {
                inflateContent(1);
            }
        } else if (id == R.id.light_store_image) {
            if ("8".equals(applyStatus)) {
                previewImage(indoorPic);
            } else {
                inflateContent(2);
            }
        } else if (id == R.id.light_doorway_image) {
            if ("8".equals(applyStatus)) {
                previewImage(shopPhoto);
            } else {
                inflateContent(3);
            }
        } else if (id == R.id.light_cashier_image) {
            if ("8".equals(applyStatus)) {
                previewImage(checkstandPic);
            } else {
                inflateContent(4);
            }
        } else if (id == R.id.light_license_image) {
            if ("8".equals(applyStatus)) {
                previewImage(licensePhoto);
            } else {
                inflateContent(5);
            }
        } else if (id == R.id.btn_commit) {
            // Loading is shown before the first upload; the chain then goes on through
            // onPicUploaded until submitApply.
            showLoading();
            uploadNextImage();
        } else if (id == R.id.base_title_right_layout) {
            // The empty action makes the button only dismiss the dialog.
            showMessageDialog("橙光活动说明", "橙光行动为星桥平台与支付宝平台联合重磅推出的平台性经营奖励活动，仅针对餐饮商户减免服务费（包含支付宝商户收款手续费），活动相关详情可联系区域代理商或咨询平台客服热线：400-000-0000", "确定", "");
        }

    }

    private void previewImage(String url) {
        AlbumData albumData = new AlbumData();
        List<AlbumPic> picList = new ArrayList<>();
        if (!TextUtils.isEmpty(url)) {
            picList.add(new AlbumPic(url, ""));
        }
        albumData.setAlbumPics(picList);

        // An empty or null url leaves the list empty and returns before AlbumActivity starts, so
        // tapping an empty slot during review does nothing.
        if (picList.size() == 0) {
            return;
        }

        UiUtils.startActivityWithExtra(activity, AlbumActivity.class, "EXTRA_ALBUM_DATA", albumData);
    }

    private void inflateContent(final int index) {
        String[] items = {"拍照", "相册"};
        BottomListDialog.getInstance().setItems(items).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // pickIndex is set only when an item is chosen, so dismissing the chooser keeps
                // the previous slot.
                pickIndex = index;
                if (position == 0) {
                    takePhoto();
                } else {
                    // Item 0 goes to takePhoto; the album pick allows one photo and uses request
                    // code 665, which onActivityResult decodes.
                    ARouter.getInstance().build("/stickercamera/PhotoPickActivity").withInt("EXTRA_MAX", 1).withInt("EXTRA_MODE", 12).navigation((Activity) context, 665);
                }
            }
        }).show(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 665 && resultCode == RESULT_OK) {
            String photoJson = data.getStringExtra("photoListJson");
            // Only ImageInfo fields marked @Expose are read, and UPPER_CAMEL_CASE naming expects
            // capitalized JSON keys, e.g. a field path is read from key Path.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().enableComplexMapKeySerialization().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss:SSS")
                    .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).setPrettyPrinting().setVersion(1.0).create();
            ArrayList<ImageInfo> list = gson.fromJson(photoJson, new TypeToken<ArrayList<ImageInfo>>() {
            }.getType());
            // Only the first picked image is used; a null or empty list leaves the slot unchanged.
            if (list != null && list.size() > 0) {
                setPickedImage(list.get(0).getPath());
            }
        }

        // Camera branch: photoUri and photoFile are not declared in this class, and a null
        // photoUri skips the branch. The file is added to the media store before its path fills
        // the slot.
        if (requestCode == 3001 && resultCode == Activity.RESULT_OK && photoUri != null) {
            String src = PhotoPickUtils.getImagePath(this, photoUri);
            ImageInfo imageInfo = new ImageInfo(src);
            ImageUtils2.insertImageToMediaStore(activity, photoFile);
            setPickedImage(imageInfo.getPath());
        }

        // Runs after every result, cancelled ones included, so the button follows the five current
        // paths.
        updateCommitButton();
    }

    /**
     * Stores path in the field for the current pickIndex and shows it; an index outside 1–5
     * changes nothing.
     */
    private void setPickedImage(String path) {
        if (pickIndex == 1) {
            settledPic = path;
            ((OrangeLightDetailBinding) binding).lightOtherImage.setImageURL(path, R.mipmap.bg_white);
        } else if (pickIndex == 2) {
            indoorPic = path;
            ((OrangeLightDetailBinding) binding).lightStoreImage.setImageURL(path, R.mipmap.bg_white);
        } else if (pickIndex == 3) {
            shopPhoto = path;
            ((OrangeLightDetailBinding) binding).lightDoorwayImage.setImageURL(path, R.mipmap.bg_white);
        } else if (pickIndex == 4) {
            checkstandPic = path;
            ((OrangeLightDetailBinding) binding).lightCashierImage.setImageURL(path, R.mipmap.bg_white);
        } else if (pickIndex == 5) {
            licensePhoto = path;
            ((OrangeLightDetailBinding) binding).lightLicenseImage.setImageURL(path, R.mipmap.bg_white);
        }
    }

    private void updateCommitButton() {
        // The flag is true only when all five photo fields are non-empty, whether they hold local
        // paths or URLs.
        UiUtils.updateButtonStateByFlag(this, !TextUtils.isEmpty(settledPic)
                && !TextUtils.isEmpty(indoorPic)
                && !TextUtils.isEmpty(shopPhoto)
                && !TextUtils.isEmpty(checkstandPic)
                && !TextUtils.isEmpty(licensePhoto), ((OrangeLightDetailBinding) binding).btnCommit);
    }


    @Override
    public void showApplyInfo(ApplyNewCodeBean applyNewCodeBean) {
        // A null bean is ignored and all fields keep their values.
        if (applyNewCodeBean != null) {
            shopDemoPic = applyNewCodeBean.getShopDemoPic();
            otherPlatDemoPic = applyNewCodeBean.getOtherPlatDemoPic();
            cashierDeskDemoPic = applyNewCodeBean.getCashierDeskDemoPic();
            charterDemoPic = applyNewCodeBean.getCharterDemoPic();
            doorDemoPic = applyNewCodeBean.getDoorDemoPic();
            failReason = applyNewCodeBean.getFailReason();

            ((OrangeLightDetailBinding) binding).activityAddEtAllname.setText(applyNewCodeBean.getShopName());
            ((OrangeLightDetailBinding) binding).activityAddEtName.setText(applyNewCodeBean.getAliasCommerce());

            // Each photo field is overwritten even when the new value is empty; the view is
            // updated only for non-empty values, so an empty value leaves the old image shown.
            licensePhoto = applyNewCodeBean.getLicensePhoto();
            if (!TextUtils.isEmpty(licensePhoto)) {
                ((OrangeLightDetailBinding) binding).lightLicenseImage.setImageURL(licensePhoto, R.mipmap.bg_white);
            }
            checkstandPic = applyNewCodeBean.getCheckstandPic();
            if (!TextUtils.isEmpty(checkstandPic)) {
                ((OrangeLightDetailBinding) binding).lightCashierImage.setImageURL(checkstandPic, R.mipmap.bg_white);
            }
            shopPhoto = applyNewCodeBean.getShopPhoto();
            if (!TextUtils.isEmpty(shopPhoto)) {
                ((OrangeLightDetailBinding) binding).lightDoorwayImage.setImageURL(shopPhoto, R.mipmap.bg_white);
            }
            indoorPic = applyNewCodeBean.getIndoorPic();
            if (!TextUtils.isEmpty(indoorPic)) {
                ((OrangeLightDetailBinding) binding).lightStoreImage.setImageURL(indoorPic, R.mipmap.bg_white);
            }
            settledPic = applyNewCodeBean.getSettledPic();
            if (!TextUtils.isEmpty(settledPic)) {
                ((OrangeLightDetailBinding) binding).lightOtherImage.setImageURL(settledPic, R.mipmap.bg_white);
            }
            updateCommitButton();
            // The status view (and a refusal's reason) is drawn once the data has come back.
            refreshStatusView();
        }
    }

    /**
     * Uploads at most one photo per call, in the order license, cashier, shop, indoor, settled,
     * with codes 1–5 that onPicUploaded maps back; these differ from the picker slots. All five
     * fields must be non-null, as startsWith is called on each. Example: if only licensePhoto and
     * indoorPic are local, the first call uploads code 1, the callback stores the URL and calls
     * back in, the next call skips to code 4, and the third call reaches submitApply.
     */
    private void uploadNextImage() {
        if (!licensePhoto.startsWith("http")) {
            ((ApplyNewCodePresenter) presenter).uploadPic(licensePhoto, 1);
            return;
        }

        if (!checkstandPic.startsWith("http")) {
            ((ApplyNewCodePresenter) presenter).uploadPic(checkstandPic, 2);
            return;
        }

        if (!shopPhoto.startsWith("http")) {
            ((ApplyNewCodePresenter) presenter).uploadPic(shopPhoto, 3);
            return;
        }

        if (!indoorPic.startsWith("http")) {
            ((ApplyNewCodePresenter) presenter).uploadPic(indoorPic, 4);
            return;
        }

        if (!settledPic.startsWith("http")) {
            ((ApplyNewCodePresenter) presenter).uploadPic(settledPic, 5);
            return;
        }

        //表示各张图片都已是链接，这样就去提交
        submitApply();
    }

    @Override
    public void onPicUploaded(String path, int pickIndex) {
        // Numbering follows uploadNextImage: 1 licensePhoto, 2 checkstandPic, 3 shopPhoto, 4
        // indoorPic, 5 settledPic. This parameter shadows the pickIndex field, which stays
        // untouched.
        if (pickIndex == 1) {
            licensePhoto = path;
        } else if (pickIndex == 2) {
            checkstandPic = path;
        } else if (pickIndex == 3) {
            shopPhoto = path;
        } else if (pickIndex == 4) {
            indoorPic = path;
        } else if (pickIndex == 5) {
            settledPic = path;
        }

        // Re-entering the chain picks the next local path, or submits once all five are URLs.
        uploadNextImage();
    }

    private void submitApply() {
        // TreeMap keeps the keys in sorted order. The two names come from the edit texts at submit
        // time, not from the bean.
        Map<String, String> params = new TreeMap<>();
        params.put("aliasCommerce", ((OrangeLightDetailBinding) binding).activityAddEtName.getText().toString());

        params.put("checkstandPic", checkstandPic);
        params.put("indoorPic", indoorPic);

        params.put("licensePhoto", licensePhoto);

        params.put("settledPic", settledPic);
        // shopId is sent as AppConfig.currentShopId.
        params.put("shopId", AppConfig.currentShopId);
        params.put("shopName", ((OrangeLightDetailBinding) binding).activityAddEtAllname.getText().toString());
        params.put("shopPhoto", shopPhoto);

        ((ApplyNewCodePresenter) presenter).commitApply(params);
    }

    @Override
    public void onApplySubmitted() {
        final CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this);
        builder.setMessage("您的信息已提交审核中，审核期为3-5天，请耐心等待审核结果");
        builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Acknowledging switches to status "8" and redraws, which hides the commit button
                // and hint links and turns photo taps into previews.
                applyStatus = "8";
                refreshStatusView();
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * "8" and "16" hide the commit button, and "15" and "16" also open a dialog. Any other value,
     * null included, gives the initial layout with the links and button visible.
     */
    private void refreshStatusView() {
        if ("8".equals(applyStatus)) {
            setTitleText("申请审核中");
            ((OrangeLightDetailBinding) binding).orangeImage.setBackgroundResource(R.drawable.ic_light_progressbar2);
            ((OrangeLightDetailBinding) binding).orangeExamine.setTextColor(0xFFFF5400);
            ((OrangeLightDetailBinding) binding).orangeResult.setTextColor(0xFFCBCBCB);
            ((OrangeLightDetailBinding) binding).btnCommit.setVisibility(View.GONE);

            ((OrangeLightDetailBinding) binding).lightCashierMsg.setVisibility(View.GONE);
            ((OrangeLightDetailBinding) binding).lightDoorwayMsg.setVisibility(View.GONE);
            ((OrangeLightDetailBinding) binding).lightLicenseMsg.setVisibility(View.GONE);
            ((OrangeLightDetailBinding) binding).lightOtherMsg.setVisibility(View.GONE);
            ((OrangeLightDetailBinding) binding).lightStoreMsg.setVisibility(View.GONE);
        } else if ("15".equals(applyStatus)) {
            // Hint links are not shown again here; the "14" dialog action restores them, while
            // applyStatus stays "15".
            setTitleText("申请失败");
            ((OrangeLightDetailBinding) binding).orangeImage.setBackgroundResource(R.drawable.ic_light_progressbar3);
            ((OrangeLightDetailBinding) binding).orangeExamine.setTextColor(0xFFFF5400);
            ((OrangeLightDetailBinding) binding).orangeResult.setTextColor(0xFFFF5400);
            ((OrangeLightDetailBinding) binding).btnCommit.setVisibility(View.VISIBLE);
            showMessageDialog("申请审核失败", failReason, "重新申请", "14");
        } else if ("16".equals(applyStatus)) {
            setTitleText("申请成功");
            ((OrangeLightDetailBinding) binding).orangeImage.setBackgroundResource(R.drawable.ic_light_progressbar3);
            ((OrangeLightDetailBinding) binding).orangeExamine.setTextColor(0xFFFF5400);
            ((OrangeLightDetailBinding) binding).orangeResult.setTextColor(0xFFFF5400);
            ((OrangeLightDetailBinding) binding).btnCommit.setVisibility(View.GONE);
            showMessageDialog("资料审核通过", "恭喜您，资料审核通过，立即加入橙光行动吧！", "确定", "16");
        } else {
            setTitleText("橙光行动");
            ((OrangeLightDetailBinding) binding).orangeImage.setBackgroundResource(R.drawable.ic_light_progressbar1);
            ((OrangeLightDetailBinding) binding).orangeExamine.setTextColor(0xFFCBCBCB);
            ((OrangeLightDetailBinding) binding).orangeResult.setTextColor(0xFFCBCBCB);
            ((OrangeLightDetailBinding) binding).btnCommit.setVisibility(View.VISIBLE);

            ((OrangeLightDetailBinding) binding).lightCashierMsg.setVisibility(View.VISIBLE);
            ((OrangeLightDetailBinding) binding).lightDoorwayMsg.setVisibility(View.VISIBLE);
            ((OrangeLightDetailBinding) binding).lightLicenseMsg.setVisibility(View.VISIBLE);
            ((OrangeLightDetailBinding) binding).lightOtherMsg.setVisibility(View.VISIBLE);
            ((OrangeLightDetailBinding) binding).lightStoreMsg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The failReason parameter is the dialog message and shadows the field. For action "16" the
     * button sets applyStatus to "8" without redrawing, so later photo taps preview. For "14" it
     * resets the progress view, title and hint links to the initial look. Any other action only
     * dismisses the dialog.
     */
    private void showMessageDialog(String title, String failReason, String buttonText, final String action) {
        final CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this);
        builder.setTitle(title);
        // Only the "16" dialog centers its message.
        builder.setGravity("16".equals(action) ? Gravity.CENTER : Gravity.START);
        builder.setMessage(failReason);
        builder.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if ("16".equals(action)) {
                    applyStatus = "8";
                } else if ("14".equals(action)) {
                    ((OrangeLightDetailBinding) binding).orangeImage.setBackgroundResource(R.drawable.ic_light_progressbar1);
                    ((OrangeLightDetailBinding) binding).orangeExamine.setTextColor(0xFFCBCBCB);
                    ((OrangeLightDetailBinding) binding).orangeResult.setTextColor(0xFFCBCBCB);
                    setTitleText("橙光行动");

                    ((OrangeLightDetailBinding) binding).lightCashierMsg.setVisibility(View.VISIBLE);
                    ((OrangeLightDetailBinding) binding).lightDoorwayMsg.setVisibility(View.VISIBLE);
                    ((OrangeLightDetailBinding) binding).lightLicenseMsg.setVisibility(View.VISIBLE);
                    ((OrangeLightDetailBinding) binding).lightOtherMsg.setVisibility(View.VISIBLE);
                    ((OrangeLightDetailBinding) binding).lightStoreMsg.setVisibility(View.VISIBLE);
                }
                dialog.dismiss();

            }
        });
        CustomDialog dialog = builder.create();
        // A touch outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setBlockBack(true);
        dialog.show();
    }
}
