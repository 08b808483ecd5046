// Stand-in for AdFit's logger: it writes errors to the Android log.
package com.kakao.adfit.common.log;

import android.util.Log;

public class AdLogger {
	private static final AdLogger sInstance = new AdLogger();

	public static AdLogger getInstance() {
		return sInstance;
	}

	public void error(Throwable t) {
		Log.e("AdFit", t.toString(), t);
	}
}
