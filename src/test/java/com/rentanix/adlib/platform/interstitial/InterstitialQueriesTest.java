/*
 * Checks the two interstitial requests against a handler on the main looper. InterstitialQuery
 * posts the ad answer as a JSON object. InterstitialActivityQuery posts a status string and starts
 * AdlibDialogActivity with the ad's settings as extras. Results arrive only after
 * ShadowLooper.idleMainLooper runs the posted work, so every test idles before reading received.
 * Failures come back as -1 or IMAGE_LOADING_FAILED, and a manager destroyed before the looper runs
 * gets neither a message nor a started screen.
 */
package com.rentanix.adlib.platform.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rentanix.adlib.AdlibDialogActivity;
import com.rentanix.adlib.AdlibManagerCore;
import com.rentanix.adlib.platform.AdlibConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InterstitialQueriesTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<Message> received = new ArrayList<>();
	/**
	 * Copies each message with Message.obtain, because the looper recycles the original once
	 * handleMessage returns.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			received.add(Message.obtain(msg));
		}
	};

	/**
	 * testMode is set on the manager's public field; true gives the test answer, while false takes
	 * the live path, which fails in these tests.
	 */
	private static AdlibManagerCore manager(String key, boolean testMode) {
		AdlibManagerCore manager = new AdlibManagerCore(key);
		manager.isTestMode = testMode;
		return manager;
	}

	@Test
	public void interstitialQueryHandsTheExchangeAnswerToTheHandler() throws Exception {
		InterstitialQuery query = new InterstitialQuery(activity, manager("KEY", true), true);
		query.requestAd(handler);
		query.requestAd(handler);
		ShadowLooper.idleMainLooper();
		// Two requests made before idling still yield a single message.
		assertEquals(1, received.size());
		assertEquals(AdlibConstants.IMAGE_LOADING_SUCCESS, received.get(0).what);
		JSONObject data = (JSONObject) received.get(0).obj;
		// adMode 21 and adData mode 1 are the values the test answer carries; adDate must be a
		// positive time stamp.
		assertEquals(21, data.getInt("adMode"));
		assertEquals("KEY", data.getJSONObject("adData").getString("key"));
		assertEquals(1, data.getJSONObject("adData").getInt("mode"));
		assertTrue(data.getLong("adDate") > 0);

		// The sized request carries its width and height into adData.
		query.requestAdWithSize(handler, 320, 480);
		ShadowLooper.idleMainLooper();
		JSONObject sized = ((JSONObject) received.get(1).obj).getJSONObject("adData");
		assertEquals(320, sized.getInt("width"));
		assertEquals(480, sized.getInt("height"));
	}

	@Test
	public void activityQueryStartsTheInterstitialScreenWithItsExtras() {
		AdlibManagerCore manager = manager("KEY", true);
		new InterstitialActivityQuery(activity, manager, false).requestAd(handler, true, false);
		ShadowLooper.idleMainLooper();
		assertEquals(1, received.size());
		assertEquals(AdlibConstants.IMAGE_LOADING_SUCCESS, received.get(0).what);
		// A non-house request answers "ADLIBr" alongside starting the screen; the house test below
		// gets "HOUSE".
		assertEquals("ADLIBr", received.get(0).obj);

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(AdlibDialogActivity.class.getName(), started.getComponent().getClassName());
		Bundle extras = started.getExtras();
		assertEquals("interstitial", extras.getString("type"));
		assertTrue(extras.getBoolean("isFull"));
		assertEquals(1500, extras.getInt("backSec"));
		assertEquals(21, extras.getInt("adMode"));
		// The manager travels as its toString text, not as an object.
		assertEquals(manager.toString(), extras.getString("amc"));
		assertEquals("KEY", extras.getString("mediaKey"));
		// No position was given, so that extra is absent; defaults of true make the false checks
		// on preload and isHouse meaningful.
		assertNull(extras.getString("position"));
		assertFalse(extras.getBoolean("preload", true));
		assertFalse(extras.getBoolean("isHouse", true));
		assertTrue(extras.getString("data").contains("\"key\":\"KEY\""));
	}

	@Test
	public void houseRequestSkipsTheBackDelay() {
		new InterstitialActivityQuery(activity, manager("KEY", true), true).requestAd(handler, false, true);
		ShadowLooper.idleMainLooper();
		assertEquals("HOUSE", received.get(0).obj);
		Bundle extras = shadowOf(activity).getNextStartedActivity().getExtras();
		assertTrue(extras.getBoolean("isHouse"));
		// House requests carry no backSec at all, rather than a zero value.
		assertFalse(extras.containsKey("backSec"));
	}

	@Test
	public void failuresAreReportedAndADestroyedManagerGetsNothing() {
		// Live mode finds no config list (null), which is reported as a failure.
		new InterstitialQuery(activity, manager(null, true), false).requestAd(handler);
		// The four-argument constructor in live mode also fails; both failures arrive as what -1
		// with the text "ADLIBr".
		new InterstitialQuery(activity, manager("KEY", false), false, false).requestAd(handler);
		ShadowLooper.idleMainLooper();
		assertEquals(2, received.size());
		for (Message message : received) {
			assertEquals(-1, message.what);
			assertEquals("ADLIBr", message.obj);
		}

		received.clear();
		// The activity query reports the same two cases with IMAGE_LOADING_FAILED instead of -1.
		new InterstitialActivityQuery(activity, manager(null, true), false).requestAd(handler, true, false);
		new InterstitialActivityQuery(activity, manager("KEY", false), false).requestAd(handler, true, false);
		ShadowLooper.idleMainLooper();
		assertEquals(2, received.size());
		for (Message message : received) {
			assertEquals(AdlibConstants.IMAGE_LOADING_FAILED, message.what);
		}

		received.clear();
		AdlibManagerCore destroyed = manager("KEY", true);
		new InterstitialActivityQuery(activity, destroyed, false).requestAd(handler, true, false);
		// destroy runs before the looper is idled, so the pending request must send nothing and
		// start no screen.
		destroyed.destroy();
		ShadowLooper.idleMainLooper();
		assertTrue(received.isEmpty());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// The application context cannot start the screen outside a task, so success is followed by failure.
		new InterstitialActivityQuery(RuntimeEnvironment.getApplication(), manager("KEY", true), false)
				.requestAd(handler, true, false);
		ShadowLooper.idleMainLooper();
		// received stayed empty after the destroyed case, so both messages here belong to the
		// application-context request.
		assertEquals(2, received.size());
		assertEquals(AdlibConstants.IMAGE_LOADING_SUCCESS, received.get(0).what);
		assertEquals(AdlibConstants.IMAGE_LOADING_FAILED, received.get(1).what);
	}
}
