// Stand-in for the ad SDK's config server client: no server is served here, so no config is
// ever fetched and the interstitial list stays null.
package com.rentanix.adlib.platform;

import java.util.ArrayList;

public class AdConfigManager {
	private static final AdConfigManager sInstance = new AdConfigManager();

	public static AdConfigManager getInstance() {
		return sInstance;
	}

	public ArrayList<String> getInterstitialAdList() {
		return null;
	}
}
