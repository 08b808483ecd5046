/*
 * Requests an interstitial ad for display in a view and hands the loaded data back to the caller's
 * Handler instead of starting an activity. initRequester runs from both constructors. It loads the
 * list of ad-mode strings and wires an ExchangeAdRequester whose listener posts success or, on
 * error, moves to the next mode through tryNextAd. requestAd and requestAdWithSize set the
 * requesting flag and the handler, and then queryAd resolves the key and starts at index 0. A
 * success message carries a JSONObject with adMode, adData and the load time, and failures post
 * IMAGE_LOADING_FAILED tagged ADLIBr.
 */
package com.rentanix.adlib.platform.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.rentanix.adlib.AdlibManagerCore;
import com.rentanix.adlib.exad.ExchangeAdListener;
import com.rentanix.adlib.exad.ExchangeAdRequester;
import com.rentanix.adlib.platform.AdConfigManager;
import com.rentanix.adlib.platform.AdlibConstants;
import com.rentanix.adlib.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.json.JSONObject;

/**
 * Interstitial Query / 배너 노출 전면 광고 요청 로직
 */
public final class InterstitialQuery extends InterstitialBase{

	private int currentIndex = 0;
	private ArrayList<String> adList = new ArrayList<String>();
	/**
	 * Makes requestAd and requestAdWithSize ignore calls while a request is running. It is cleared
	 * on load or in notifyFailure.
	 */
	boolean requesting = false;
	Handler handler = null;
	private boolean fullMode = false;
	private boolean preload = false;
	private Context context = null;
	private AdlibManagerCore manager = null;
	private String adlibKey = null;
	private ExchangeAdRequester exAdRequester;
	int adMode = 0;

	public boolean active = false;

	/**
	 * -1 means no size. requestAt passes a size to the requester only when both width and height
	 * are positive.
	 */
	private int width = -1;
	private int height = -1;

	public InterstitialQuery(Context context, AdlibManagerCore manager, boolean fullMode){
		this.context = context;
		this.manager = manager;
		this.fullMode = fullMode;
		this.preload = false;
		initRequester();
	}

	public InterstitialQuery(Context context, AdlibManagerCore manager, boolean fullMode, boolean preload){
		this.context = context;
		this.manager = manager;
		this.fullMode = fullMode;
		this.preload = preload;
		initRequester();
	}

	private void loadAdList(){
		adList = new ArrayList<String>();

		if(manager.isTestMode){
			adList.add("21");
			Collections.shuffle(adList);
		}else{
			adList = AdConfigManager.getInstance().getInterstitialAdList();
		}

		if(adList == null || adList.size() == 0){
			return;
		}
		LogUtil.getInstance().info(getClass(), "InterstitialPreRequest adlibAdList:" + adList.size());
		for(int i = 0; i < adList.size(); i++){
			LogUtil.getInstance().info(getClass(), "InterstitialPreRequest adlibAdList[" + i + "]:" + adList.get(i));
		}
	}

	private void initRequester(){
	  currentIndex = 0;

	  loadAdList();

	  exAdRequester = new ExchangeAdRequester(context);
	  // The preload constructor argument is the only source of the requester's isHouse flag in
	  // this class.
	  exAdRequester.isHouse = preload;
	  exAdRequester.exchangeMode = manager.isTestMode ? 1 : AdlibConstants.SDK_EXCHANGE_AD_MODE;

	  exAdRequester.adListener = new ExchangeAdListener()
	  {
		@Override
		public void onError(int errorCode)
		{
		  LogUtil.getInstance().debug(getClass(), "EI-onError:" + errorCode);
		  tryNextAd();
		}

		@Override
		public void onAdsLoaded(JSONObject adData)
		{
		  try
		  {
			LogUtil.getInstance().debug(getClass(), "EI-onAdsLoaded:" + adData.toString());
			// requesting is cleared before the handler is told, so the receiver can start another
			// request straight away.
			requesting = false;
		  }
		  catch (Exception e)
		  {
			LogUtil.getInstance().exception(getClass(), e);
			tryNextAd();
			return;
		  }
		  try
		  {
			if (handler != null)
			{
			  // The handler receives the mode that was tried, such as 21, together with the raw ad
			  // data and the current time in milliseconds.
			  JSONObject dataObj = new JSONObject();
			  dataObj.put("adMode", adMode);
			  dataObj.put("adData", adData);
			  dataObj.put("adDate", new Date().getTime());
			  Message m = Message.obtain(handler, AdlibConstants.IMAGE_LOADING_SUCCESS, dataObj);
			  handler.sendMessage(m);
			}
		  }
		  catch (Exception e)
		  {
			// a failed delivery to the handler is ignored
		  }
		}
	  };
	}

	/**
	 * 전면 광고 요청 메소드
	 * @param handler 핸들러
	 */
	public void requestAd(Handler handler){
		if (requesting)
			return;
		requesting = true;
		this.handler = handler;
		queryAd();
	}

	/**
	 * Nothing resets width and height, so once this method sets them, later requestAd calls on
	 * this instance are sized as well.
	 */
	public void requestAdWithSize(Handler handler, int width, int height){
		if (requesting)
			return;
		requesting = true;
		this.handler = handler;
		this.width = width;
	        this.height = height;

		queryAd();	
	}

	private void queryAd(){
		LogUtil.getInstance().info(getClass(), "------------query (Interstitial View) -----------");

	  if (this.manager != null) {
		this.adlibKey = this.manager.getAdlibKey();
	  }
	  if (this.adlibKey == null) {
		notifyFailure();
		return;
	  }
	  this.exAdRequester.adlibKey = this.adlibKey;
	  // The list is reloaded only when it is null or empty, because it may have been empty when
	  // the constructor ran.
	  if ((this.adList == null) || (this.adList.size() == 0)) {
		loadAdList();
	  }
	  if ((this.adList == null) || (this.adList.size() == 0))
	  {
		notifyFailure();
		return; }
	  this.currentIndex = 0;
	  requestAt(this.currentIndex);
	}

	private void requestAt(int i)
	{
	  try
	  {
		// A non-numeric entry throws in parseInt, and the catch reports failure without trying
		// later entries.
		this.adMode = Integer.parseInt(this.adList.get(i));
		if (this.adMode == AdlibConstants.REQ_INTERSTITIAL_EXCHANGE_AD) {
		  if ((this.width > 0) && (this.height > 0))
			this.exAdRequester.doRequest(AdlibConstants.INTERSTITIAL_INVENTORY, this.width, this.height);
		  else
			this.exAdRequester.doRequest(AdlibConstants.INTERSTITIAL_INVENTORY);
		}
		else
		{
		  // Any mode other than 21 ends the whole query here instead of moving on to the next
		  // entry.
		  notifyFailure();
		  return;
		}
	  } catch (Exception e) {
		LogUtil.getInstance().exception(getClass(), e);
		notifyFailure(); return;
	  }
	}

	public void tryNextAd()
	{
	  // With a one-entry list, currentIndex 0 is not below 0, so the first error reports failure
	  // right away.
	  if (this.currentIndex < this.adList.size() - 1) {
		this.currentIndex += 1;
		requestAt(this.currentIndex);
	  } else {
		notifyFailure();
	  }
	}

	private void notifyFailure()
	{
	  // This is cleared first so a new request can start. The failure arrives as
	  // IMAGE_LOADING_FAILED with "ADLIBr".
	  this.requesting = false;
	  if (this.handler != null)
		this.handler.sendMessage(Message.obtain(this.handler, AdlibConstants.IMAGE_LOADING_FAILED, "ADLIBr"));
	}
}
