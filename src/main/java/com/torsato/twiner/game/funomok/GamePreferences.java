/*
 * Loads the user's settings from the default SharedPreferences into fields and returns them
 * through getters. Values are read only when getSavedPreferences runs; before that, the four
 * toggles read true and the time limit reads null.
 */
package com.torsato.twiner.game.funomok;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class GamePreferences {

	private static final String TAG = "GamePreferences";
	private Context mContext = null;
	
	private boolean mSoundOn = true;
	private boolean mVibrateOn = true;
	private boolean mAutoLocation = true;
	private boolean mProhibit3x3 = true;
	private String mTimeLimit;
	
	public GamePreferences(Context context) {
		mContext = context;
		
	}
	
	public void getSavedPreferences() {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
		mSoundOn = settings.getBoolean("settings_sound_on", true);
		mVibrateOn = settings.getBoolean("settings_vibrate_on", true);
		mAutoLocation = settings.getBoolean("settings_toggle_location", true);
		mProhibit3x3 = settings.getBoolean("settings_toggle_3x3", true);
		// The time limit is kept as a String with a default of "20000", so callers must parse it
		// themselves.
		mTimeLimit = settings.getString("settings_list_set_timer", "20000"); // 타이머 설정은 문자열로 저장된다.
	}
	
	public boolean getSoundOn() {
		return mSoundOn;
	}
	
	public boolean getVibrateOn() {
		return mVibrateOn;
	}
	
	public boolean getAutoLocation() {
		return mAutoLocation;
	}
	
	public boolean getProhibit3x3() {
		return mProhibit3x3;
	}
	
	public String getTurnTimeLimit() {
		return mTimeLimit;
	}
}
