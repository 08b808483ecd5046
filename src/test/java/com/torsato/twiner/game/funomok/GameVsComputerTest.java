/*
 * Plays games against the computer through GameHost, which runs GameActivity with a surface drawn
 * on a bitmap canvas and taps cells through the activity's touch path. The computer moves after a
 * delay, so tests wait on the render loop with await. They read the board through the GameRoop
 * grid, and some private drawer and loop fields by reflection. They cover the computer's choice of
 * cell, win and loss streaks kept in SharedPreferences, undo, restart, saving across a pause and a
 * Parcel, and scrolling of the board view.
 */
package com.torsato.twiner.game.funomok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class GameVsComputerTest {
	/**
	 * Set by each test; the After hook closes only this last host, so tests that replace it close
	 * the earlier one themselves.
	 */
	private GameHost host;

	@After
	public void closeSurface() {
		if (host != null) {
			host.close();
		}
	}

	private SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/**
	 * Returns the first placed white stone, scanning columns in order, or null; callers use it
	 * when one white stone is on the board.
	 */
	private BadukAl computerStone() {
		for (BadukAl[] column : host.roop().getArrayBadukAl()) {
			for (BadukAl cell : column) {
				if (cell.isPlaced() && cell.getColor() == GameRoop.COMPUTER_BADUKAL) {
					return cell;
				}
			}
		}
		return null;
	}

	/** Black has four in a row on row 3, from x = 3 to 6, and plays the fifth. */
	private void blackWins() {
		// Stones are put straight into the grid rather than played, so no computer reply comes
		// between them; the tap on (7, 3) then completes five on row 3.
		for (int x = 3; x <= 6; x++) {
			host.put(x, 3, GameRoop.PLAYER_BADUKAL);
		}
		host.tapCell(7, 3);
		host.await(() -> host.roop().getGameStatus() == GameRoop.GAME_OVER);
	}

	@Test
	public void gameAgainstTheComputerPlaysToAWinAndStartsAgain() {
		host = new GameHost(2);
		GameRoop roop = host.roop();
		LinearLayout adView = host.activity.findViewById(R.id.ad_view);
		assertEquals(GameRoop.GAME_START, roop.getGameStatus());
		assertEquals(GameRoop.PLAYER_BADUKAL, roop.getCurrentPlayer());
		assertTrue(host.hasAlarm("Game start!"));
		// A new game against the computer starts with black to move, the start alarm and the ad
		// strip hidden.
		assertEquals(View.GONE, adView.getVisibility());

		host.tapCell(10, 10);
		assertEquals(GameRoop.PLAYER_BADUKAL, host.cell(10, 10).getColor());
		SoundPool sounds = ((GameSound) GameHost.field(roop, "mGameSound")).mSoundPool;
		// The placing tap plays the place sound and vibrates for 20.
		assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.place));
		Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(20, shadowOf(vibrator).getMilliseconds());

		// The computer answers after its delay on one of the cells of the highest weight.
		int best = -10;
		List<BadukAl> bestCells = new ArrayList<>();
		// Keeps every cell tied for the highest weight; for example, weights 3, 5, 5 leave best at
		// 5 with two cells. best starts at -10, so the first higher weight clears the list.
		for (int x = 1; x <= 19; x++) {
			for (int y = 1; y <= 19; y++) {
				int weight = host.cell(x, y).getWeight();
				if (weight > best) {
					best = weight;
					bestCells.clear();
				}
				if (weight == best) {
					bestCells.add(host.cell(x, y));
				}
			}
		}
		// The weights are read while white is still on turn, before the computer has moved, so
		// they are the ones it chooses from.
		assertEquals(GameRoop.COMPUTER_BADUKAL, roop.getCurrentPlayer());
		// getAlCount is 1 on an empty board, as the restart check shows, so 3 means one stone
		// each.
		host.await(() -> roop.getAlCount() == 3);
		assertTrue(bestCells.contains(computerStone()));
		assertEquals(GameRoop.PLAYER_BADUKAL, roop.getCurrentPlayer());

		blackWins();
		// A win shows the ad strip, the one-win streak and best alarms, and plays the high score
		// sound.
		assertEquals(View.VISIBLE, adView.getVisibility());
		assertTrue(host.hasAlarm("1 wins in a row"));
		assertTrue(host.hasAlarm("Best: 1 wins in a row"));
		assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.highscore));

		// The result screen's Start button begins a new game, with the ad strip reloaded and hidden.
		host.frames();
		// Button rectangles are private drawer fields read by reflection; their centre is tapped
		// as given, unlike tapCell, which subtracts the board offset.
		Rect start = (Rect) GameHost.field(host.drawer(), "mBtnStartDst");
		host.tap(start.centerX(), start.centerY());
		assertEquals(GameRoop.GAME_START, roop.getGameStatus());
		assertEquals(1, roop.getAlCount());
		assertFalse(host.cell(10, 10).isPlaced());
		assertEquals(View.GONE, adView.getVisibility());
		// The ad strip holds one child after its reload.
		assertEquals(1, adView.getChildCount());
	}

	@Test
	public void undoTakesBackTwoStonesOnceFromTheResultScreenOrTheMenu() {
		host = new GameHost(2);
		GameRoop roop = host.roop();
		host.tapCell(10, 10);
		host.await(() -> roop.getAlCount() == 3);
		BadukAl white = computerStone();
		host.tapCell(12, 12);
		// A count of 5 means two stones each.
		host.await(() -> roop.getAlCount() == 5);

		RoboMenu menu = new RoboMenu(host.activity);
		host.activity.onCreateOptionsMenu(menu);
		host.activity.onPrepareOptionsMenu(menu);
		assertTrue(menu.getItem(GameActivity.OPTION_MENU_RETURN).isVisible());
		// Undo from the menu removes black's last stone and white's reply, taking the count from 5
		// back to 3.
		host.activity.onMenuItemSelected(0, menu.getItem(GameActivity.OPTION_MENU_RETURN));
		assertEquals(3, roop.getAlCount());
		assertFalse(host.cell(12, 12).isPlaced());
		assertTrue(host.cell(10, 10).isPlaced() && white.isPlaced());
		assertEquals(GameRoop.PLAYER_BADUKAL, roop.getCurrentPlayer());
		// After one use, the menu hides Undo again.
		host.activity.onPrepareOptionsMenu(menu);
		assertFalse(menu.getItem(GameActivity.OPTION_MENU_RETURN).isVisible());

		// On the result screen, Undo takes back the winning stone and the one before it.
		blackWins();
		host.frames();
		Rect undo = (Rect) GameHost.field(host.drawer(), "mBtnUndoDst");
		// On the result screen, Undo removes the winning stone at (7, 3) and resumes the game with
		// black to move.
		host.tap(undo.centerX(), undo.centerY());
		assertEquals(GameRoop.GAME_START, roop.getGameStatus());
		assertFalse(host.cell(7, 3).isPlaced());
		assertEquals(GameRoop.PLAYER_BADUKAL, roop.getCurrentPlayer());
	}

	@Test
	public void menuRestartsAndOpensSettingsFromTheGame() {
		host = new GameHost(2);
		host.tapCell(10, 10);
		RoboMenu menu = new RoboMenu(host.activity);
		host.activity.onCreateOptionsMenu(menu);
		// Restart clears the board back to a count of 1.
		host.activity.onMenuItemSelected(0, menu.getItem(GameActivity.OPTION_MENU_START));
		assertEquals(1, host.roop().getAlCount());
		assertFalse(host.cell(10, 10).isPlaced());

		host.activity.onMenuItemSelected(0, menu.getItem(GameActivity.OPTION_MENU_SETTING));
		// The settings intent is read from the application's shadow.
		Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(GameSettings.class.getName(), settings.getComponent().getClassName());
	}

	@Test
	public void streaksCountWinsLossesAndRestartsAndPersist() {
		host = new GameHost(2);
		blackWins();
		host.controller.pause();
		// Pausing writes the totals: one player win and a saved win streak of 1.
		assertEquals(1, prefs().getInt("player_win", -1));
		assertEquals(1, prefs().getInt("saved_win_continue", -1));
		// Closed by hand before it is replaced, because the After hook closes only the last host.
		host.close();

		// The next game loads the totals, shows them on the top bar, and loses to a white five.
		host = new GameHost(2);
		assertEquals("1 win", host.roop().getWinString(true));
		// The top bar draws the loaded total and best streak as text.
		host.await(() -> host.drawn.contains("1 win") && host.drawn.contains("1 best"));
		for (int x = 3; x <= 6; x++) {
			host.put(x, 3, GameRoop.COMPUTER_BADUKAL);
		}
		// Four white stones sit on row 3 with both ends open, so the computer's reply completes
		// five.
		host.tapCell(10, 10);
		host.await(() -> host.roop().getGameStatus() == GameRoop.GAME_OVER);
		assertTrue(host.hasAlarm("1 losses in a row"));
		assertTrue(host.hasAlarm("Best: 1 wins in a row"));

		// A restart in the middle of a game counts as another loss.
		host.roop().onGameStart();
		host.tapCell(10, 10);
		// The first onGameStart follows a finished game; the second comes mid-game after black's
		// stone and adds a loss.
		host.roop().onGameStart();
		host.controller.pause();
		assertEquals(1, prefs().getInt("computer_win", -1));
		// The loss streak of 2 is the white five plus the mid-game restart, and the win streak
		// drops to 0.
		assertEquals(2, prefs().getInt("cur_lose_continue", -1));
		assertEquals(0, prefs().getInt("cur_win_continue", -1));
		assertEquals(1, prefs().getInt("saved_lose_continue", -1));
	}

	@Test
	public void pauseSavesTheGameAndTheNextSurfaceRestoresIt() {
		host = new GameHost(2);
		host.tapCell(10, 10);
		host.await(() -> host.roop().getAlCount() == 3);
		BadukAl white = computerStone();
		host.controller.pause();
		host.close();

		// A new surface on the same view plus resume restores the paused board, stone count and
		// turn, and announces the restart.
		host.view.surfaceCreated(host.holder);
		host.controller.resume();
		GameRoop restored = host.roop();
		assertEquals(3, restored.getAlCount());
		assertEquals(GameRoop.PLAYER_BADUKAL, restored.getCurrentPlayer());
		assertEquals(GameRoop.PLAYER_BADUKAL, host.cell(10, 10).getColor());
		assertEquals(GameRoop.COMPUTER_BADUKAL,
				host.cell(white.getPositionX(), white.getPositionY()).getColor());
		assertTrue(host.hasAlarm("Game restarted"));
	}

	@Test
	public void pauseDuringTheComputersDelayStillLetsItMove() throws Exception {
		host = new GameHost(2);
		Field delay = GameRoop.class.getDeclaredField("mDelayTimerLimit");
		delay.setAccessible(true);
		// Raises the computer's delay to 60000 by reflection so that it is still waiting when the
		// activity pauses.
		delay.setInt(host.roop(), 60000);
		host.tapCell(10, 10);
		assertEquals(GameRoop.COMPUTER_BADUKAL, host.roop().getCurrentPlayer());
		host.controller.pause();
		host.close();

		host.view.surfaceCreated(host.holder);
		host.controller.resume();
		// After the resume, the computer still moves and hands the turn back.
		host.await(() -> host.roop().getAlCount() == 3);
		assertEquals(GameRoop.PLAYER_BADUKAL, host.roop().getCurrentPlayer());
	}

	@Test
	public void savedBoardComesBackFromAParcelAfterAnotherGameSaves() {
		host = new GameHost(2);
		host.tapCell(10, 10);
		host.await(() -> host.roop().getAlCount() == 3);
		Bundle saved = new Bundle();
		host.roop().onGameSave(saved);
		Parcel parcel = Parcel.obtain();
		// The Bundle goes through a Parcel and is read back with the test's class loader, as a
		// saved state restore would need.
		parcel.writeBundle(saved);
		host.close();

		host = new GameHost(2);
		// The second game saves first, and that newer save must not disturb loading the older
		// board.
		host.roop().onGameSave(new Bundle());
		parcel.setDataPosition(0);
		host.roop().onGameLoad(parcel.readBundle(getClass().getClassLoader()));
		assertEquals(GameRoop.PLAYER_BADUKAL, host.cell(10, 10).getColor());
		assertEquals(10, host.cell(10, 10).getPositionX());
		assertTrue(host.cell(10, 10).isPlaced());
		assertEquals(3, host.roop().getAlCount());
	}

	@Test
	public void computerPlaysItsFirstStoneInTheCentre() {
		host = new GameHost(1);
		// Selecting the AI item hands the first move to the computer, which takes the centre (10,
		// 10) at count 2.
		host.view.selectMenuItem(GameActivity.OPTION_MENU_AI);
		host.await(() -> host.roop().getAlCount() == 2);
		assertEquals(GameRoop.COMPUTER_BADUKAL, host.cell(10, 10).getColor());
	}

	@Test
	public void boardScrollsAndFollowsTheComputerAndRecentresOnRotation() {
		host = new GameHost(2);
		int x = host.drawer().getPointX();
		int y = host.drawer().getPointY();
		// The finger moves by (-50, -30), which raises both board offsets by 50 and 30.
		host.drag(50, 30);
		assertEquals(x + 50, host.drawer().getPointX());
		assertEquals(y + 30, host.drawer().getPointY());

		RuntimeEnvironment.setQualifiers("+land");
		host.controller.configurationChange(new Configuration(
				RuntimeEnvironment.getApplication().getResources().getConfiguration()));
		int width = host.drawer().mDisplayWidth;
		assertTrue(width > host.drawer().mDisplayHeight);
		// After rotation the board is recentred horizontally; for a width of 800, pointX is (880 -
		// 800) / 2 = 40.
		assertEquals((880 - width) / 2, host.drawer().getPointX());

		// With auto location on, the view scrolls until the computer's stone is in the middle.
		host.tapCell(10, 10);
		host.await(() -> host.roop().getAlCount() == 3);
		Rect white = computerStone().getRect();
		// The view settles with the computer's stone at the display centre; for a stone centred at
		// x 500 on an 800 wide display, pointX ends at 100.
		host.await(() -> host.drawer().getPointX() == white.centerX() - host.drawer().mDisplayWidth / 2
				&& host.drawer().getPointY() == white.centerY() - host.drawer().mDisplayHeight / 2);
	}

	@Test
	@Config(qualifiers = "w900dp-h1600dp")
	public void bigScreenBoardDoesNotScroll() {
		host = new GameHost(2);
		int x = host.drawer().getPointX();
		assertTrue(host.drawer().isBigScreen());
		host.drag(50, 30);
		assertEquals(x, host.drawer().getPointX());
	}
}
