// Stand-in for the ad SDK's manager: it holds the key and test mode the interstitial queries read.
package com.rentanix.adlib;

public class AdlibManagerCore {
	public boolean isTestMode = false;
	private final String mAdlibKey;
	private boolean mDestroyed = false;

	public AdlibManagerCore(String adlibKey) {
		mAdlibKey = adlibKey;
	}

	public String getAdlibKey() {
		return mAdlibKey;
	}

	public void destroy() {
		mDestroyed = true;
	}

	public boolean isDestroyed() {
		return mDestroyed;
	}
}
