/*
 * Shows the settings screen built from the settings XML resource and adds a confirmation step to
 * the "settings_reset" preference. A tap opens a dialog that only its buttons can close. Yes
 * zeroes the win and streak counters in the default SharedPreferences and shows a short toast, and
 * No simply cancels the dialog.
 */
package com.torsato.twiner.game.funomok;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.Toast;

public class GameSettings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
		Preference resetScore = findPreference("settings_reset");
		
		resetScore.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				
	    		AlertDialog.Builder builder = new AlertDialog.Builder(GameSettings.this);
	    		
				Resources res = getResources();
				String ask_reset = res.getString(R.string.ask_reset_scores);
				String confirm_yes = res.getString(R.string.confirm_yes);
				String confirm_no = res.getString(R.string.confirm_no);
				String notice = res.getString(R.string.game_notice);
				final String reset_complete = res.getString(R.string.reset_complete);
				builder.setMessage(ask_reset);
				// With setCancelable(false), the back key and outside touches don't close the
				// dialog, so the user must pick Yes or No.
				builder.setCancelable(false);
				builder.setPositiveButton(confirm_yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						resetUserData();	
						
						Toast.makeText(getBaseContext(), reset_complete, Toast.LENGTH_SHORT).show();
					}
				});
				
				builder.setNegativeButton(confirm_no, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
				
				AlertDialog alert = builder.create();
				alert.setTitle(notice);
				alert.show();
				
				// Returning false leaves the click unhandled by this listener, so the preference's
				// default click handling still runs after the dialog is shown.
				return false;
			}
			
		});
	}
	
	private void resetUserData() {
		SharedPreferences userData = PreferenceManager.getDefaultSharedPreferences(this);
		
		// Each key gets its own editor and a synchronous commit, so six separate writes happen;
		// the return values are not checked, and a failed write does not stop the others.
		userData.edit().putInt("player_win", 0).commit();		
		userData.edit().putInt("computer_win", 0).commit();
		
		userData.edit().putInt("cur_win_continue", 0).commit();
		userData.edit().putInt("cur_lose_continue", 0).commit();
		
		userData.edit().putInt("saved_win_continue", 0).commit();
		userData.edit().putInt("saved_lose_continue", 0).commit();
	}
}
