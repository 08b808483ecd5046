// Stand-in for the ad SDK's exchange listener interface.
package com.rentanix.adlib.exad;

import org.json.JSONObject;

public interface ExchangeAdListener {
	void onError(int errorCode);

	void onAdsLoaded(JSONObject data);
}
