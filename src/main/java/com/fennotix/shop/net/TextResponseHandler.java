/*
 * A response handler that turns raw response bytes into a String using the handler's charset,
 * UTF-8 by default, before passing them to abstract text callbacks. Both success and failure are
 * routed this way.
 */
package com.fennotix.shop.net;

import android.util.Log;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

import com.loopj.android.http.AsyncHttpResponseHandler;

public abstract class TextResponseHandler extends AsyncHttpResponseHandler
{
	private static final String LOG_TAG = "TextHttpResponseHandler";
	
	public TextResponseHandler()
	{
		this("UTF-8");
	}
	
	public TextResponseHandler(String charset)
	{
		setCharset(charset);
	}
	
	public abstract void onSuccess(int i, Header[] header, String string);
	
	public abstract void onFailure(int i, Header[] header, String string, Throwable throwable);
	
	@Override
	public void onSuccess(int status, Header[] headers, byte[] bytes) {
		onSuccess(status, headers, decodeBytes(bytes, getCharset()));
	}

	@Override
	public void onFailure(int status, Header[] headers, byte[] bytes, Throwable throwable) {
		onFailure(status, headers, decodeBytes(bytes, getCharset()), throwable);
	}
	
	public static String decodeBytes(byte[] bytes, String encoding)
	{
		String result = null;
		try 
		{
			result = bytes == null ? null : new String(bytes, encoding);
			if(result!=null && result.startsWith("\uFEFF")) {
				// strip a leading byte order mark
				result = result.substring(1);
			}
		} 
		catch(UnsupportedEncodingException ex) 
		{
			// An unknown charset is logged and null is returned, so callbacks receive null text.
			Log.e(LOG_TAG, "Encoding response into string failed", ex);
		}
		
		return result;
	}
}
