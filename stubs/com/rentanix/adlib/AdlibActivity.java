// Stand-in for the ad SDK's base activity: no ad network; it keeps what it is given.
package com.rentanix.adlib;

import android.app.Activity;
import android.view.ViewGroup;

public class AdlibActivity extends Activity {
	private String mAdlibKey;
	private boolean mTestMode;
	private AdlibAdViewContainer mAdsContainer;

	public void setAdlibKey(String key) {
		mAdlibKey = key;
	}

	public void setAdlibTestMode(boolean testMode) {
		mTestMode = testMode;
	}

	public void bindAdsContainer(AdlibAdViewContainer container) {
		mAdsContainer = container;
	}

	/**
	 * Takes the bound container off the screen and forgets it.
	 */
	public void destroyAdsContainer() {
		if (mAdsContainer != null && mAdsContainer.getParent() instanceof ViewGroup) {
			((ViewGroup) mAdsContainer.getParent()).removeView(mAdsContainer);
		}
		mAdsContainer = null;
	}
}
