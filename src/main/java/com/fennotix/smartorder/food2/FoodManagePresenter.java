/*
 * Drives the add/edit food screen: it loads a food's details and the shop's food types, uploads
 * pictures, and submits a food's fields to the add or update endpoint. uploadPics compresses each
 * picked image on an io thread into multipart parts. On the main thread it then hands the whole
 * list to postImages, which posts it in one batch and gives the returned string to onPicsUploaded.
 * addFood and updateFood send the caller's map unchanged and, on success, toast the server message
 * and show the empty view.
 */
package com.fennotix.smartorder.food2;

import android.text.TextUtils;

import top.zibin.luban.Luban;

import com.fennotix.common.application.RootApplication;
import com.fennotix.common.base.BaseView;
import com.fennotix.common.network.subscriber.ToastResultSubscriber;
import com.fennotix.common.utils.LogUtils;
import com.fennotix.smartorder.api.ShopClient;
import com.fennotix.smartorder.api.UploadClient;
import com.fennotix.smartorder.bean.FoodBean;
import com.fennotix.smartorder.bean.FoodTypeBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.photopick.ImageInfo;
import com.fennotix.uiwidgetutillib.utils.ImageUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FoodManagePresenter extends FoodManageContract.Presenter {

    public FoodManagePresenter(FoodManageContract.View2 view) {
        super(view);
    }

    /**
     * The loading indicator shown here is hidden on a compression error, a failed upload or an
     * empty upload result; on a successful upload this presenter leaves it showing.
     */
    @Override
    public void uploadPics(final List<ImageInfo> images) {
        showLoading();
        Observable.create(new Observable.OnSubscribe<List<MultipartBody.Part>>() {

            @Override
            public void call(Subscriber<? super List<MultipartBody.Part>> subscriber) {
                // Parts for every image are collected first and emitted together as one list, so
                // the upload is a single request.
                List<MultipartBody.Part> parts = new ArrayList<>();
                for (ImageInfo image : images) {
                    //压缩图片
                    String path = image.getPath();
                    if (path.startsWith("file://")) {
                        path = path.substring(7);
                    }
                    File file;
                    try {
                        // Luban compresses synchronously through get(), which is acceptable here
                        // because this block runs on the io scheduler; only the first file of the
                        // result is used.
                        file = Luban.with(RootApplication.getAppContext()).load(path).get().get(0);
                        //将File转化为RequestBody,       MediaType: "multipart/form-data"
                        RequestBody requestFile =
                                RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        // Every part uses the form field name "files", so all images go up as one
                        // repeated multipart field.
                        MultipartBody.Part body = MultipartBody.Part.createFormData("files", file.getName(), requestFile);
                        parts.add(body);
                    } catch (Exception e) {
                        // fall back to scaling the image down and saving it to a file
                        file = ImageUtils.saveBitmap(ImageUtils.compressImage(path, 800, 480), RootApplication.getAppContext());
                        // Any exception in the Luban path, including get(0) on an empty result,
                        // lands in this branch, which builds the same kind of "files" part from
                        // the fallback file.
                        assert file != null;
                        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        parts.add(MultipartBody.Part.createFormData("files", file.getName(), body));
                    }
                }
                subscriber.onNext(parts);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<MultipartBody.Part>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached when building the parts throws, for example inside the fallback
                        // branch; loading is hidden and a failure toast is shown.
                        hideLoading();
                        UiUtils.showToast("上传图片失败");
                        LogUtils.e("uploadBatchPics", e.getMessage());
                    }

                    @Override
                    public void onNext(List<MultipartBody.Part> parts) {
                        // The upload request is started from the main thread with the full list of
                        // parts.
                        postImages(parts);
                    }
                });
    }

    private void postImages(List<MultipartBody.Part> parts) {
        execute(UploadClient.getInstance().getService().uploadBatchPics("DIANCAN_FOOD_IMAGE", true, parts),
                new ToastResultSubscriber<String>() {

                    @Override
                    public void onSuccess(String data, String message, int code) {
                        super.onSuccess(data, message, code);
                        // A detached view or an empty data string are both treated as a failed
                        // upload: toast and hide loading.
                        if (view != null && !TextUtils.isEmpty(data)) {
                            view.onPicsUploaded(data);
                        } else {
                            UiUtils.showToast("上传图片失败");
                            hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        hideLoading();
                    }
                });
    }

    /**
     * params is passed unchanged to the add endpoint; this presenter adds no keys to it.
     */
    @Override
    public void addFood(Map<String, String> params) {
        execute(ShopClient.getInstance().getService().addShopFoodInfo(params),
                new ToastResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String data, String message, int code) {
                        super.onSuccess(data, message, code);
                        if (view != null) {
                            // The server message, not data, is toasted, and only while a view is
                            // attached.
                            UiUtils.showToast(message);
                            view.showEmptyView();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideLoading();
                    }
                });
    }

    @Override
    public void loadFood(String foodId) {
        showLoading();
        execute(ShopClient.getInstance().getService().getShopFoodDetails(foodId),
                new ToastResultSubscriber<FoodBean>() {
                    @Override
                    public void onSuccess(FoodBean data, String message, int code) {
                        super.onSuccess(data, message, code);
                        if (view != null) {
                            // data is passed on even if null; only the view is null-checked.
                            view.showFood(data);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideLoading();
                    }
                });
    }

    /**
     * Same flow as addFood but against the update endpoint; the caller's params are sent
     * unchanged.
     */
    @Override
    public void updateFood(Map<String, String> params) {
        execute(ShopClient.getInstance().getService().updateShopFoodInfo(params),
                new ToastResultSubscriber<String>() {

                    @Override
                    public void onSuccess(String data, String message, int code) {
                        super.onSuccess(data, message, code);
                        if (view != null) {
                            UiUtils.showToast(message);
                            view.showEmptyView();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideLoading();
                    }
                });
    }

    @Override
    public void loadFoodTypes() {
        showLoading();
        Map<String, String> map = new TreeMap<>();
        // The shop id sent to the server is taken from AppConfig.currentShopId.
        map.put("shopId", AppConfig.currentShopId);
        execute(ShopClient.getInstance().getService().getShopFoodTypeListForShop(map),
                new ToastResultSubscriber<List<FoodTypeBean>>() {

                    @Override
                    public void onSuccess(List<FoodTypeBean> data, String message, int code) {
                        super.onSuccess(data, message, code);
                        // A null or empty list, or a detached view, falls through to the toast
                        // below instead of calling showFoodTypes.
                        if (data != null && data.size() > 0 && view != null) {
                            view.showFoodTypes(data);
                        } else {
                            UiUtils.showToast("暂未添加分类!");
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        hideLoading();
                    }
                });
    }
}
