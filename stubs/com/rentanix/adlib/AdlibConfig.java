// Stand-in for the ad SDK's configuration: it keeps each platform's bound view class name.
package com.rentanix.adlib;

import java.util.HashMap;
import java.util.Map;

public class AdlibConfig {
	private static final AdlibConfig sInstance = new AdlibConfig();
	private final Map<String, String> mPlatforms = new HashMap<String, String>();

	public static AdlibConfig getInstance() {
		return sInstance;
	}

	public void bindPlatform(String platform, String className) {
		mPlatforms.put(platform, className);
	}
}
