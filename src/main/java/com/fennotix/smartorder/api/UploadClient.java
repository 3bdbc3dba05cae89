/*
 * Lazily created client for upload and shop-info calls that exposes the Retrofit-generated
 * `UploadService`, building it once from the inherited `retrofit` field.
 */
package com.fennotix.smartorder.api;

import com.fennotix.common.network.client.BaseHttpClient;

public class UploadClient extends BaseHttpClient {

	private static UploadClient instance;
	private UploadService service;

	private UploadClient() {
		super("https://customer.ordering.example/");
	}

	public static UploadClient getInstance() {
		if (instance == null) {
			instance = new UploadClient();
		}
		return instance;
	}

	public UploadService getService() {
		if (service == null) {
			// Creation is skipped while `retrofit` is null, so callers can get null and later
			// calls retry.
			if (retrofit != null) {
				service = retrofit.create(UploadService.class);
			}
		}
		return service;
	}

}
