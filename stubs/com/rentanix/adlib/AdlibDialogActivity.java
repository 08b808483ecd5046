// Stand-in for the ad SDK's interstitial screen: a plain activity, since no ad network is reached.
package com.rentanix.adlib;

import android.app.Activity;

public class AdlibDialogActivity extends Activity {
}
