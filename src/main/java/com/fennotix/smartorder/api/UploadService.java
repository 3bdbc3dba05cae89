package com.fennotix.smartorder.api;

import com.fennotix.common.network.bean.HttpResult;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/***
 * 图片上传、店铺信息接口
 */
public interface UploadService {
	/**
	 * 图片上传
	 *
	 * @param picType
	 *            上传图片类型
	 * @param part
	 * @return
	 */
	@Multipart
	@POST("ordering/base/upload/uploadBatchPics.app")
	Observable<HttpResult<String>> uploadBatchPics(@Part("picTypeName") String picType,
	                                               @Part("unrestricted") boolean unrestricted, @Part MultipartBody.Part part);

	/**
	 * 多图片上传
	 *
	 * @param picType
	 *            上传图片类型
	 * @param list
	 * @return
	 */
	@Multipart
	@POST("ordering/base/upload/uploadBatchPics.app")
	Observable<HttpResult<String>> uploadBatchPics(@Part("picTypeName") String picType,
	                                               @Part("unrestricted") boolean unrestricted, @Part List<MultipartBody.Part> list);

	/**
	 * 店铺信息更新
	 *
	 * @param params
	 * @return
	 */
	@FormUrlEncoded
	@POST("ordering/app/shop/updateMemInfoStatus.app")
	Observable<HttpResult<String>> updateMemInfoStatus(
			@FieldMap Map<String, String> params);
}
