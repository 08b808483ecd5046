// Stand-in for the ad exchange: no network; it answers on the main thread with the request itself.
package com.rentanix.adlib.exad;

import android.content.Context;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeAdRequester {
	public int exchangeMode;
	public boolean isHouse;
	public ExchangeAdListener adListener;
	public String adlibKey;
	private final Handler mHandler;

	public ExchangeAdRequester(Context context) {
		mHandler = new Handler(context.getMainLooper());
	}

	public void doRequest(int type) {
		doRequest(type, -1, -1);
	}

	public void doRequest(int type, int width, int height) {
		final JSONObject ad = new JSONObject();
		try {
			ad.put("type", type).put("key", adlibKey).put("mode", exchangeMode).put("house", isHouse);
			if (width > 0 && height > 0) {
				ad.put("width", width).put("height", height);
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				adListener.onAdsLoaded(ad);
			}
		});
	}
}
