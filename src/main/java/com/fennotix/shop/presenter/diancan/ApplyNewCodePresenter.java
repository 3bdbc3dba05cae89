/*
 * Drives the LanHai application screen. loadInitialInfo and loadApplyDetail fetch an
 * ApplyNewCodeBean for the current shop from BusiApi, and both hand it to showApplyInfo, so the
 * view renders either one through the same method. commitApply posts the caller's form map and
 * reports onApplySubmitted. uploadPic compresses one local image on an IO thread and wraps it as a
 * multipart part. On the main thread it then posts the part through UploadClient and returns the
 * server string together with the caller's index.
 */
package com.fennotix.shop.presenter.diancan;

import android.graphics.Bitmap;
import android.text.TextUtils;

import top.zibin.luban.Luban;

import com.fennotix.common.application.RootApplication;
import com.fennotix.common.network.subscriber.ToastResultSubscriber;
import com.fennotix.common.utils.LogUtils;
import com.fennotix.shop.api.BusiApi;
import com.fennotix.shop.bean.ApplyNewCodeBean;
import com.fennotix.smartorder.api.UploadClient;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.BitmapUtils;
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

public class ApplyNewCodePresenter extends ApplyNewCodeContract.Presenter {

    public ApplyNewCodePresenter(ApplyNewCodeContract.View2 view) {
        super(view);
    }

    @Override
    public void loadInitialInfo() {
        showLoading();
        Map<String, String> params = new TreeMap<>();
        params.put("shopId", AppConfig.currentShopId);
        execute(BusiApi.getInstance().getService().getLanHaiInitialInfo(params), new ToastResultSubscriber<ApplyNewCodeBean>() {
            @Override
            public void onSuccess(ApplyNewCodeBean bean, String msg, int status) {
                super.onSuccess(bean, msg, status);
                if (view != null) {
                    view.showApplyInfo(bean);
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
    public void loadApplyDetail() {
        showLoading();
        Map<String, String> params = new TreeMap<>();
        params.put("shopId", AppConfig.currentShopId);
        execute(BusiApi.getInstance().getService().getLanHaiDetail(params), new ToastResultSubscriber<ApplyNewCodeBean>() {
            @Override
            public void onSuccess(ApplyNewCodeBean bean, String msg, int status) {
                super.onSuccess(bean, msg, status);
                if (view != null) {
                    view.showApplyInfo(bean);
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
     * The caller's map is sent unchanged as form fields, so it must hold no null values.
     */
    @Override
    public void commitApply(Map<String, String> map) {
        execute(BusiApi.getInstance().getService().commitLanHai(map), new ToastResultSubscriber<String>() {
            @Override
            public void onSuccess(String str, String msg, int status) {
                super.onSuccess(str, msg, status);
                if (view != null) {
                    view.onApplySubmitted();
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
    public void uploadPic(final String imagePath, final int index) {
        // Observable.create builds the part list off the main thread because Luban's get()
        // compresses synchronously.
        Observable.create(new Observable.OnSubscribe<List<MultipartBody.Part>>() {
            @Override
            public void call(Subscriber<? super List<MultipartBody.Part>> o) {
                buildParts(o);
            }

            void buildParts(Subscriber<? super List<MultipartBody.Part>> subscriber) {
                List<MultipartBody.Part> parts = new ArrayList<>();

                // 去掉 file:// 前缀
                String slPath = imagePath;
                if (imagePath.startsWith("file://")) {
                    slPath = imagePath.substring(7);
                }
                try {
                    // Luban compresses the image and returns a list of output files, and only the
                    // first one is used.
                    List<File> files = Luban.with(RootApplication.getAppContext())
                            .load(slPath).get();
                    File file = files.get(0);
                    RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // In both branches the part uses the form name "files" and the output file's
                    // own name.
                    MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(), fileBody);
                    parts.add(part);
                } catch (Exception e) {
                    // 压缩失败时改用缩放后的图片
                    Bitmap bitmap = BitmapUtils.decodeBitmap(slPath, 800, 480);
                    // Any exception from compression, including an empty result list at
                    // files.get(0), lands here. The bitmap is then decoded with the arguments 800
                    // and 480 and saved as a new file.
                    File file = BitmapUtils.saveBitmap(bitmap, RootApplication.getAppContext());
                    assert file != null;
                    RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(), fileBody);
                    parts.add(part);
                }
                // Exactly one list is emitted and onCompleted is never signalled, so the
                // downstream onCompleted never runs. An exception escaping the fallback branch
                // goes to onError instead.
                subscriber.onNext(parts);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<List<MultipartBody.Part>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs on the main thread because of observeOn, so it can hide loading and
                        // show a toast.
                        hideLoading();
                        UiUtils.showToast("上传图片失败");
                        LogUtils.e("uploadBatchPics", e.getMessage());
                    }

                    @Override
                    public void onNext(List<MultipartBody.Part> parts) {
                        onPartsReady(parts);
                    }

                    void onPartsReady(List<MultipartBody.Part> parts) {
                        // index is captured from uploadPic and forwarded, so the result can be
                        // matched to its slot.
                        uploadParts(parts, index);
                    }
                });
    }

    private void uploadParts(List<MultipartBody.Part> parts, final int index) {
        // Parts are posted with the fixed type string and flag shown, and the server's string
        // result is what the view receives.
        execute(UploadClient.getInstance().getService().uploadBatchPics("DIANCAN_FOOD_IMAGE", true, parts), new ToastResultSubscriber<String>() {
            @Override
            public void onSuccess(String str, String msg, int status) {
                super.onSuccess(str, msg, status);
                // An empty result or a missing view counts as failure: a toast is shown and
                // loading is hidden. On success loading is not hidden here, so the view is left to
                // clear it.
                if (view != null && !TextUtils.isEmpty(str)) {
                    view.onPicUploaded(str, index);
                } else {
                    UiUtils.showToast("上传图片失败");
                    hideLoading();
                }
            }

            @Override
            public void onFailure(String msg, int status) {
                // Calls super first so the base failure handling runs, then hides loading.
                super.onFailure(msg, status);
                hideLoading();
            }
        });
    }
}
