// Stand-in for the ad SDK's ad container: an empty view group, since no ad network is reached.
package com.rentanix.adlib;

import android.content.Context;
import android.widget.FrameLayout;

public class AdlibAdViewContainer extends FrameLayout {
	public AdlibAdViewContainer(Context context) {
		super(context);
	}
}
