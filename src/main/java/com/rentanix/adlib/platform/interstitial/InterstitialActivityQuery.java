/*
 * Requests one interstitial ad at a time and, when it loads, starts AdlibDialogActivity with the
 * ad data and display options as intent extras. requestAd sets the loading flag and handler, and
 * then queryAd fetches the media key and the list of ad-mode strings. requestAt walks that list
 * from index 0 and hands only mode 21 to the ExchangeAdRequester. The requester's listener either
 * starts the activity or calls tryNextAd, which advances the index until the list runs out.
 * Failures reach the handler as IMAGE_LOADING_FAILED tagged HOUSE or ADLIBr.
 */
package com.rentanix.adlib.platform.interstitial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.rentanix.adlib.AdlibDialogActivity;
import com.rentanix.adlib.AdlibManagerCore;
import com.rentanix.adlib.exad.ExchangeAdListener;
import com.rentanix.adlib.exad.ExchangeAdRequester;
import com.rentanix.adlib.platform.AdConfigManager;
import com.rentanix.adlib.platform.AdlibConstants;
import com.rentanix.adlib.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

/**
 * Interstitial Query / 배너 노출 전면 광고 요청 로직 (외부 액티비티 런칭)
 */
public final class InterstitialActivityQuery extends InterstitialBase{

	String mediaKey;
	/**
	 * Index in adList of the mode being tried. queryAd resets it to 0 and only tryNextAd advances
	 * it.
	 */
	private int adIndex = 0;
	private ArrayList<String> adList = new ArrayList<String>();
	Context context;
	/**
	 * Makes requestAd ignore calls while a request is running. It is cleared when ads load or when
	 * notifyFailure runs.
	 */
	public boolean loading = false;
	Handler handler = null;
	public boolean isFull = false;
	public boolean skipBackDelay = false;
	AdlibManagerCore manager = null;
	long expireTime = 0;
	boolean isHouse = false;
	public String position = null;
	int adMode = 0;

	private ExchangeAdRequester exAdRequester;

	public InterstitialActivityQuery(Context context, AdlibManagerCore manager, boolean isHouse){
		this.context = context;
		this.manager = manager;
		this.isHouse = isHouse;
		adIndex = 0;
		loadAdList();
		exAdRequester = new ExchangeAdRequester(this.context);
		// SDK_EXCHANGE_AD_MODE is read only here, so a later change to it does not reach this
		// instance.
		exAdRequester.exchangeMode = manager.isTestMode ? 1 : AdlibConstants.SDK_EXCHANGE_AD_MODE;
		exAdRequester.isHouse = this.isHouse;
		exAdRequester.adListener = new ExchangeAdListener(){
			@Override
			public void onError(int errorCode){
		        LogUtil.getInstance().debug(getClass(), "EI-onError:" + errorCode);
		        tryNextAd();
			}
			@Override
			public void onAdsLoaded(JSONObject data){
				try{
					LogUtil.getInstance().debug(getClass(), "EI-onAdsLoaded:" + data.toString());
					loading = false;
					// Once the manager is destroyed, no activity starts and no handler message is
					// sent, although loading has already been cleared.
					if (manager.isDestroyed()) {
		        	  return;
					}
					try {
		        	  if (handler != null) {
						String from = isHouse ? "HOUSE" : "ADLIBr";
						handler.sendMessage(Message.obtain(handler, AdlibConstants.IMAGE_LOADING_SUCCESS, from));
		        	  }
		        	  Bundle extras = new Bundle();
		        	  extras.putString("type", "interstitial");
		        	  extras.putBoolean("isFull", isFull);
		        	  if (!skipBackDelay) {
						// The activity gets no backSec key at all when skipBackDelay is true.
						extras.putInt("backSec", 1500);
		        	  }
		        	  extras.putInt("adMode", adMode);
		        	  extras.putString("amc", manager.toString());
		        	  extras.putString("mediaKey", mediaKey);
		        	  extras.putString("position", position);
		        	  extras.putBoolean("preload", false);
		        	  extras.putBoolean("isHouse", isHouse);
		        	  extras.putString("data", data.toString());

		        	  // expireTime is passed on only when positive, so at its initial 0 the key is
		        	  // left out.
		        	  if (expireTime > 0) {
						extras.putLong("expTime", expireTime);
		        	  }
		        	  Intent intent = new Intent(context, AdlibDialogActivity.class);
		        	  intent.putExtras(extras);
		        	  context.startActivity(intent);
					} catch (Exception e) {
		        	  LogUtil.getInstance().exception(InterstitialActivityQuery.this.getClass(), e);
		        	  if (handler != null) {
		        		String from = isHouse ? "HOUSE" : "ADLIBr";
		        		handler.sendMessage(Message.obtain(handler, AdlibConstants.IMAGE_LOADING_FAILED, from));
		        	  }
		        	  return;
					}
				}catch(Exception e){
					LogUtil.getInstance().exception(getClass(), e);
					tryNextAd();
				}
			}
		};
	}

	private void loadAdList(){
		adList = new ArrayList<String>();

		// Test mode uses a one-entry list holding mode 21, so the shuffle cannot change it.
		// Otherwise the list comes from AdConfigManager and may be null.
		if(manager.isTestMode){
			adList.add("21");
			Collections.shuffle(adList);
		}else{
			adList = AdConfigManager.getInstance().getInterstitialAdList();
		}

		if(adList == null || adList.size() == 0){
			return;
		}

		LogUtil.getInstance().info(getClass(), "InterstitialRequest adlibAdList:" + adList.size());
		for(int i = 0; i < adList.size(); i++){
			LogUtil.getInstance().info(getClass(), "InterstitialRequest adlibAdList[" + i + "]:" + adList.get(i));
		}
	}


	public void requestAd(Handler handler, boolean isFull, boolean skipBackDelay){
		if (loading)
			return;
		loading = true;
		this.handler = handler;
		this.isFull = isFull;
		this.skipBackDelay = skipBackDelay;
		// position is cleared on each new request, so a value from an earlier request is not
		// carried over.
		position = null;
		queryAd();
	}

	public void queryAd(){
		if (manager != null)
			mediaKey = manager.getAdlibKey();
		if (mediaKey == null){
			notifyFailure();
			return;
		}
		exAdRequester.adlibKey = mediaKey;
		// The list is reloaded only when it is null or empty, which covers config that had no list
		// when the constructor ran.
		if (adList == null || adList.size() == 0) {
			loadAdList();
		}
		if (adList == null || adList.size() == 0) {
			notifyFailure();
			return;
		}
		LogUtil.getInstance().info(getClass(), "------------query (Interstitial Activity) -----------");
		adIndex = 0;
		requestAt(adIndex);
	}

	private void requestAt(int index){
		try{
			// Each entry must be a numeric string. A non-number throws NumberFormatException, and
			// the catch reports failure without trying later entries.
			adMode = Integer.parseInt(adList.get(index));

			// Only mode 21 is requested. Any other mode ends the query at once instead of skipping
			// to the next entry.
			if(adMode == AdlibConstants.REQ_INTERSTITIAL_EXCHANGE_AD){
				exAdRequester.doRequest(AdlibConstants.INTERSTITIAL_INVENTORY);
			}else{
				notifyFailure();
				return;
			}
		}catch(Exception e){
			LogUtil.getInstance().exception(getClass(), e);
			notifyFailure();
		}
	}


	public void tryNextAd() {
		// With a 3-entry list, errors lead to requests at indices 1 and 2. At index 2 the test 2 <
		// 2 fails and failure is reported.
		if (adIndex < adList.size() - 1) {
			adIndex++;
			requestAt(adIndex);
		}else{
			notifyFailure();
		}
	}

	private void notifyFailure() {
		loading = false;
		if(handler != null){
			String from = isHouse ? "HOUSE" : "ADLIBr";
			handler.sendMessage(Message.obtain(handler, AdlibConstants.IMAGE_LOADING_FAILED, from));
		}
	}
}
