/*
 * Declares a listener with a success callback that carries a tag, a body and headers, and an error
 * callback; the constructor stores nothing.
 */
package com.my.fazendinha2aro3xb;

import android.app.Activity;

import java.util.HashMap;

public class RequestNetwork {
	
	public RequestNetwork(Activity activity) {
	}
	
	public interface RequestListener {
		public void onResponse(String tag, String response, HashMap<String, Object> responseHeaders);
		public void onErrorResponse(String tag, String message);
	}
}
