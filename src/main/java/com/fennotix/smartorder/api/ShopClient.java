/*
 * Lazily created process-wide HTTP client whose `getService()` hands out the Retrofit-generated
 * `ShopService`, built once from the inherited `retrofit` field.
 */
package com.fennotix.smartorder.api;

import com.fennotix.common.network.client.BaseHttpClient;

public class ShopClient extends BaseHttpClient {

	private static ShopClient instance;
	private ShopService service;

	private ShopClient() {
		super("https://customer.ordering.example/");
	}

	public static ShopClient getInstance() {
		if (instance == null) {
			instance = new ShopClient();
		}
		return instance;
	}

	public ShopService getService() {
		if (service == null) {
			// While `retrofit` is null, `service` stays null and null is returned; the next call
			// tries again.
			if (retrofit != null) {
				service = retrofit.create(ShopService.class);
			}
		}
		return service;
	}

}
