/*
 * Collects the SDK's shared constants as static fields read by other classes: run modes, display
 * modes, inventory kinds, result and error codes, timeouts and asset paths. Most are final, but
 * NETWORK_INTERVAL, SDK_EXCHANGE_AD_MODE and CONFIG_URL are plain statics that any class may
 * reassign at run time.
 */
package com.rentanix.adlib.platform;

public final class AdlibConstants
{
    public final static String ADLIB_SDK_VERSION = "5.001";
    public final static String TAG_NAME = "ADLIB_SDK";

    public final static int LIVE_MODE = 0;
    public final static int DEMO_MODE = 1;
    public final static int TEST_MODE = 2;

    public final static int FULL_MODE = 0;
    public final static int FULL_PADDING_MODE = 1;
    public final static int NORMAL_MODE = 2;
    public final static int NORMAL_DIALOG_MODE = 3;
    public final static int NORMAL_VIEWGROUP_MODE = 4;
	public final static int RTB_MODE = 5;
	public final static int MATCH_PARENT_MODE = 6;

    public final static int BANNER_INVENTORY = 1;
    public final static int INTERSTITIAL_INVENTORY = 2;
    public final static int POP_INVENTORY = 3;

    public final static int AD_SDK_LOADING = 0;
    public final static int AD_SDK_ERROR = 100;
    public final static int NO_AD = 200;
    public final static int NO_QUERY = 201;

    public final static int NETWORK_ERROR = 300;
    public final static int NETWORK_TIMEOUT_ERROR = 301;
    public final static int DATA_ERROR = 400;
    public final static int INTERNAL_ERROR = 900;

    /**
     * The leading zero makes this an octal literal, and its value is still 1.
     */
    public final static int AD_IMAGE_TYPE = 01;

    // 광고람 상태 코드 정보
    public final static int IMAGE_LOADING_FAILED = -1;
    /**
     * Both interstitial query classes send IMAGE_LOADING_SUCCESS or IMAGE_LOADING_FAILED as the
     * what field of the handler message.
     */
    public final static int IMAGE_LOADING_SUCCESS = 1;
    public final static int DIALOG_LOADING_FAILED = -4;
    public final static int DIALOG_LOADING_SUCCESS = 4;
    public final static int IMAGE_LOADING_CANCELLED = -11;

    // 광고주 광고 모드
    public final static int EXCHANGE_AD_TYPE = 1;

    // ADLIB HTTP 통신 타임아웃 설정
    public final static int HTTP_CONNECTION_TIMEOUT		= 1000;
    public final static int HTTP_READ_TIMEOUT			= 1000;

    // ADLIB DOWNLOAD 타임아웃 설정
    public final static int RESOURCE_CONNECTION_TIMEOUT	= 1000;
    /**
     * Resource downloads get a longer read timeout than the 1000 used for the HTTP calls above.
     */
    public final static int RESOURCE_READ_TIMEOUT		= 30000;

    // SDK 광고주 OFFERWALL NETWORK INTERVAL 설정
    public static int[] NETWORK_INTERVAL = {20, 40, 90, 150};

    public final static int REQ_BANNER_EXCHANGE_AD 	= 20;
    /**
     * This matches the "21" entries in the interstitial ad list.
     */
    public final static int REQ_INTERSTITIAL_EXCHANGE_AD = 21;

    /**
     * Stays 0 until assigned. Unless the manager is in test mode, which forces 1, both
     * interstitial query classes copy this value into ExchangeAdRequester.exchangeMode when they
     * are constructed.
     */
    public static int SDK_EXCHANGE_AD_MODE;

    public static String CONFIG_URL = "http://gwk.adlibr.com/ad/config/init";

    public final static String BANNER_BG_IMG = "assets://adlib/adlib_banner_bg.png";
    public final static String INTERS_BTN_CLOSE_IMG = "assets://adlib/adlib_btn_close.png";
}
