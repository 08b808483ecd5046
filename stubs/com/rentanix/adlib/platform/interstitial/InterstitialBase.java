// Stand-in for the ad SDK's base class of the interstitial queries.
package com.rentanix.adlib.platform.interstitial;

public class InterstitialBase {
}
