package com.rentanix.adlib.platform.interstitial;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rentanix.adlib.AdlibManagerCore;
import com.rentanix.adlib.platform.AdlibConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InterstitialQueryTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final List<Message> received = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			received.add(Message.obtain(msg));
		}
	};

	private static AdlibManagerCore manager(String key, boolean testMode) {
		AdlibManagerCore manager = new AdlibManagerCore(key);
		manager.isTestMode = testMode;
		return manager;
	}

	@Test
	public void requestHandsTheExchangeAnswerToTheHandler() throws Exception {
		InterstitialQuery query = new InterstitialQuery(app, manager("KEY", true), true);
		query.requestAd(handler);
		query.requestAd(handler);
		ShadowLooper.idleMainLooper();
		assertEquals(1, received.size());
		assertEquals(AdlibConstants.IMAGE_LOADING_SUCCESS, received.get(0).what);
		JSONObject data = (JSONObject) received.get(0).obj;
		assertEquals(21, data.getInt("adMode"));
		assertEquals("KEY", data.getJSONObject("adData").getString("key"));
		assertEquals(1, data.getJSONObject("adData").getInt("mode"));
		data.getLong("adDate");

		query.requestAdWithSize(handler, 320, 480);
		ShadowLooper.idleMainLooper();
		JSONObject sized = ((JSONObject) received.get(1).obj).getJSONObject("adData");
		assertEquals(320, sized.getInt("width"));
		assertEquals(480, sized.getInt("height"));
	}

	@Test
	public void noKeyOrNoServedAdListFails() {
		new InterstitialQuery(app, manager(null, true), false).requestAd(handler);
		new InterstitialQuery(app, manager("KEY", false), false, false).requestAd(handler);
		ShadowLooper.idleMainLooper();
		assertEquals(2, received.size());
		for (Message message : received) {
			assertEquals(-1, message.what);
			assertEquals("ADLIBr", message.obj);
		}
	}
}
