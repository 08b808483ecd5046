/*
 * Opens the GameSettings preference screen under Robolectric and checks that its choices land in
 * the default SharedPreferences. The reset entry must ask in a non-cancelable Notice dialog before
 * zeroing the six score counters. A game started afterwards through GameHost must follow the
 * changed turn timer, 3x3 rule and sound setting, read from the same preferences the screen
 * writes.
 */
package com.torsato.twiner.game.funomok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.preference.ListPreference;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameSettingsTest {
	/**
	 * Each key is seeded with 3 before the reset, so a 0 afterwards can only come from the reset.
	 */
	private static final String[] SCORES = {"player_win", "computer_win", "cur_win_continue",
			"cur_lose_continue", "saved_win_continue", "saved_lose_continue"};

	private final SharedPreferences prefs =
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	private GameSettings open() {
		return Robolectric.buildActivity(GameSettings.class).setup().get();
	}

	private AlertDialog askReset(GameSettings settings) {
		settings.findPreference("settings_reset").performClick(settings.getPreferenceScreen());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Notice", shadowOf(dialog).getTitle().toString());
		assertFalse(shadowOf(dialog).isCancelable());
		return dialog;
	}

	@Test
	public void settingsStoreChoicesAndResetAsksBeforeZeroingScores() {
		GameSettings settings = open();
		// Sound starts on by default, so one click turns it off.
		assertTrue(prefs.getBoolean("settings_sound_on", false));
		settings.findPreference("settings_sound_on").performClick(settings.getPreferenceScreen());
		assertFalse(prefs.getBoolean("settings_sound_on", true));
		((ListPreference) settings.findPreference("settings_list_set_timer")).setValue("10000");
		assertEquals("10000", prefs.getString("settings_list_set_timer", null));

		SharedPreferences.Editor editor = prefs.edit();
		for (String key : SCORES) {
			editor.putInt(key, 3);
		}
		editor.commit();
		// The negative button dismisses the dialog and leaves every score at 3.
		askReset(settings).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		for (String key : SCORES) {
			assertEquals(3, prefs.getInt(key, -1));
		}

		askReset(settings).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		for (String key : SCORES) {
			assertEquals(0, prefs.getInt(key, -1));
		}
		// Confirming zeroes all six keys and shows a toast.
		assertEquals("Scores reset", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void gameFollowsChangedSettings() {
		GameSettings settings = open();
		settings.findPreference("settings_sound_on").performClick(settings.getPreferenceScreen());
		// One click flips the 3x3 rule from its default, so the double three below is accepted
		// instead of refused.
		settings.findPreference("settings_toggle_3x3").performClick(settings.getPreferenceScreen());
		((ListPreference) settings.findPreference("settings_list_set_timer")).setValue("30000");

		GameHost host = new GameHost(1);
		try {
			// The stored timer string "30000" becomes the game's turn limit of 30000.
			assertEquals(30000, host.roop().getTurnTimeLimit());
			host.playDoubleThree();
			host.tapCell(10, 10);
			assertEquals(GameRoop.PLAYER_BADUKAL, host.cell(10, 10).getColor());
			SoundPool sounds = ((GameSound) GameHost.field(host.roop(), "mGameSound")).mSoundPool;
			// With sound off, placing the stone plays no place sound.
			assertFalse(shadowOf(sounds).wasResourcePlayed(R.raw.place));
		} finally {
			host.close();
		}
	}
}
