/*
 * An HTTP client that runs each request on the calling thread and returns only after the response
 * handler has run. Without explicit ports it uses 80 for HTTP and 443 for HTTPS.
 */
package com.fennotix.shop.net;

import android.content.Context;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

public class SyncHttpClient extends BaseHttpClient
{
	public SyncHttpClient()
	{
		super(false, 80, 443);
	}
	
	public SyncHttpClient(int port)
	{
		super(false, port, 443);
	}
	
	public SyncHttpClient(int httpPort, int httpsPort)
	{
		super(false, httpPort, httpsPort);
	}
	
	public SyncHttpClient(boolean fixNoHttpResponseException, int httpPort, int httpsPort)
	{
		super(fixNoHttpResponseException, httpPort, httpsPort);
	}
	
	public SyncHttpClient(SchemeRegistry schemeRegistry)
	{
		super(schemeRegistry);
	}
	
	@Override
	protected RequestResult executeRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest request, String contentType, RequestConfig config, Context context)
	{
		if(contentType != null) {
			request.addHeader("Content-Type", contentType);
		}
		// Synchronous mode is set so the handler's callbacks run on this thread instead of being
		// posted elsewhere.
		config.setUseSynchronousMode(true);
		// run the request on the calling thread
		createRequest(client, httpContext, request, contentType, config, context).run();
		// The request has already finished, so the returned RequestResult carries null.
		return new RequestResult(null);
	}
}
