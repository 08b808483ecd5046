// Stand-in for the ad SDK's logger: it writes to the Android log.
package com.rentanix.adlib.util;

import android.util.Log;

public class LogUtil {
	private static final LogUtil sInstance = new LogUtil();

	public static LogUtil getInstance() {
		return sInstance;
	}

	public void debug(Class<?> from, String message) {
		Log.d(from.getSimpleName(), message);
	}

	public void info(Class<?> from, String message) {
		Log.i(from.getSimpleName(), message);
	}

	public void exception(Class<?> from, Exception e) {
		Log.e(from.getSimpleName(), e.toString(), e);
	}
}
