/*
 * Launches the app through its launcher intent under Robolectric and checks the start screen end
 * to end. It checks that the start animation is running and that the version label is shown. It
 * then opens the game-mode dialog twice to pick each mode, and opens it once more to cancel it.
 * Last, it checks the settings and exit buttons.
 */
package com.torsato.twiner.game.funomok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

	@Test
	public void launcherStartsMainActivityWhichOpensModesSettingsAndExits() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.torsato.twiner.game.funomok");
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
		// Window focus is delivered explicitly before the animation state is checked.
		controller.windowFocusChanged(true);
		MainActivity activity = controller.get();

		ImageView anim = activity.findViewById(R.id.startAnim);
		assertTrue(((AnimationDrawable) anim.getBackground()).isRunning());
		assertEquals("app version 1.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());

		// Row 0 picks "vs Computer" and expects gamemode 2, and row 1 picks "vs Player" and
		// expects gamemode 1.
		for (int row = 0; row < 2; row++) {
			activity.findViewById(R.id.btnGameStart).performClick();
			// The dialog is fetched anew each pass because every click builds the latest dialog.
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			ShadowAlertDialog shadow = shadowOf(dialog);
			assertEquals("Select a game mode", shadow.getTitle().toString());
			assertEquals(row == 0 ? "vs Computer" : "vs Player", shadow.getItems()[row].toString());
			shadow.clickOnItem(row);
			// Taking the next started intent removes it from the shadow's queue, so each pass sees
			// only its own launch and the later null check sees none.
			Intent game = shadowOf(activity).getNextStartedActivity();
			assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
			// The default 0 matches neither expected mode, so a missing extra fails.
			assertEquals(row == 0 ? 2 : 1, game.getIntExtra("gamemode", 0));
			assertFalse(dialog.isShowing());
		}

		activity.findViewById(R.id.btnGameStart).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs pending main-looper work so the dismissal posted by the button click is done before
		// the dialog state is checked.
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());

		activity.findViewById(R.id.btnGameSettings).performClick();
		assertEquals(GameSettings.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		activity.findViewById(R.id.btnGameExit).performClick();
		// Finishing shows that the exit button called finish on the activity.
		assertTrue(activity.isFinishing());
	}
}
