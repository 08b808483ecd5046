/*
 * Plays two-player games, mode 1, through GameHost, with taps alternating between black and white.
 * The tests cover the turn timer and its countdown text, a win only for exactly five, black's 3x3
 * ban, a timed-out turn that passes without a stone, and a full board scored as a draw. Timer
 * choices are written to the settings preference key before the host starts, because the game
 * picks them up as it starts.
 */
package com.torsato.twiner.game.funomok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.preference.PreferenceManager;

import com.torsato.twiner.game.funomok.drawer.GameDrawer;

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
public class GameVsPlayerTest {
	private GameHost host;

	@After
	public void closeSurface() {
		if (host != null) {
			host.close();
		}
	}

	private static void setTimer(String millis) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("settings_list_set_timer", millis).commit();
	}

	@Test
	public void playersAlternateUnderTheTurnTimerUntilWhiteMakesFive() {
		host = new GameHost(1);
		GameRoop roop = host.roop();
		assertEquals(20000, roop.getTurnTimeLimit());
		// The default limit is 20000, and the countdown soon draws "19".
		host.await(() -> host.drawn.contains("19"));

		// Black plays (3..6, 3) and then (10, 10); white plays (3..6, 5), leaving white to move
		// with four on row 5.
		host.play(3, 3, 3, 5, 4, 3, 4, 5, 5, 3, 5, 5, 6, 3, 6, 5, 10, 10);
		assertEquals(GameRoop.PLAYER_BADUKAL, host.cell(6, 3).getColor());
		assertEquals(GameRoop.COMPUTER_BADUKAL, host.cell(6, 5).getColor());
		assertEquals(GameRoop.COMPUTER_BADUKAL, roop.getCurrentPlayer());
		host.frames();
		// Nine stones give a count of 10.
		assertEquals(10, roop.getAlCount());

		// White's stone at (7, 5) makes five on row 5 and ends the game at once.
		host.tapCell(7, 5);
		assertEquals(GameRoop.GAME_OVER, roop.getGameStatus());
		assertTrue(host.hasAlarm("White wins!"));

		RoboMenu menu = new RoboMenu(host.activity);
		host.activity.onCreateOptionsMenu(menu);
		host.activity.onPrepareOptionsMenu(menu);
		// Undo is not offered after a two-player game.
		assertFalse(menu.getItem(GameActivity.OPTION_MENU_RETURN).isVisible());

		// Pause records no two-player result in the computer totals.
		host.controller.pause();
		assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.contains("computer_win"));
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void countdownTextIsAFifthOfTheScreenOnADenseDisplay() {
		host = new GameHost(1);
		GameDrawer drawer = host.drawer();
		List<Float> sizes = new ArrayList<>();
		drawer.onDrawCountDown(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				sizes.add(paint.getTextSize());
			}
		}, 7);
		// The text size is a fifth of the smaller display side; for example, a 640 by 1200 display
		// gives 128.
		assertEquals(Math.min(drawer.mDisplayWidth, drawer.mDisplayHeight) / 5, sizes.get(0), 0);
	}

	@Test
	public void exactlyFiveWinsAndSixDoesNot() {
		host = new GameHost(1);
		// Black fills (3..8, 3) with (8, 3) before (7, 3), so no five forms early and the last
		// stone makes six, which does not end the game; white's row 15 stones are two apart.
		host.play(3, 3, 3, 15, 4, 3, 5, 15, 5, 3, 7, 15, 6, 3, 9, 15, 8, 3, 11, 15, 7, 3);
		assertEquals(GameRoop.GAME_START, host.roop().getGameStatus());

		// White moves first here, after six black and five white stones; black reaches exactly
		// five at (7, 10), while white's fifth stone goes to (9, 9).
		host.play(3, 6, 3, 10, 4, 6, 4, 10, 5, 6, 5, 10, 6, 6, 6, 10, 9, 9, 7, 10);
		assertEquals(GameRoop.GAME_OVER, host.roop().getGameStatus());
		assertTrue(host.hasAlarm("Black wins!"));
	}

	@Test
	public void doubleThreeIsRefusedToBlack() {
		host = new GameHost(1);
		host.playDoubleThree();
		host.tapCell(10, 10);
		assertFalse(host.cell(10, 10).isPlaced());
		// The refused tap leaves the cell empty and black on turn.
		assertTrue(host.hasAlarm("3x3 is forbidden here"));
		assertEquals(GameRoop.PLAYER_BADUKAL, host.roop().getCurrentPlayer());
	}

	@Test
	public void runningOutOfTimePassesTheTurnWithoutAStone() {
		// With a 1000 limit, black's turn expires with the count still at 1, so no stone was
		// placed; then white's turn expires as well.
		setTimer("1000");
		host = new GameHost(1);
		host.await(() -> host.roop().getCurrentPlayer() == GameRoop.COMPUTER_BADUKAL);
		assertEquals(1, host.roop().getAlCount());
		host.await(() -> host.roop().getCurrentPlayer() == GameRoop.PLAYER_BADUKAL);
	}

	@Test
	public void fullBoardWithoutFiveIsADraw() {
		// Timer "0" is stored before the host starts and gives a turn limit of 0.
		setTimer("0");
		host = new GameHost(1);
		assertEquals(0, host.roop().getTurnTimeLimit());
		// Colour by ((x - 1) / 2 + y - 1) % 2 leaves no run longer than two; 181 cells are black.
		int[] black = new int[362];
		// The arrays hold x, y pairs: 181 black and 180 white cells, 361 in all.
		int[] white = new int[360];
		int b = 0;
		int w = 0;
		for (int x = 1; x <= 19; x++) {
			for (int y = 1; y <= 19; y++) {
				// For example, (1, 1) and (2, 1) are black while (1, 2), (2, 2) and (3, 1) are
				// white, so each colour forms two-cell blocks.
				int[] side = ((x - 1) / 2 + y - 1) % 2 == 0 ? black : white;
				int i = side == black ? b++ : w++;
				side[2 * i] = x;
				side[2 * i + 1] = y;
			}
		}
		// Black moves first and last, so 181 black taps interleave with 180 white ones to fill the
		// board.
		for (int i = 0; i < 181; i++) {
			host.tapCell(black[2 * i], black[2 * i + 1]);
			if (i < 180) {
				host.tapCell(white[2 * i], white[2 * i + 1]);
			}
		}
		// The last black stone fills the board without a five, so the game ends in GAME_DRAW.
		assertEquals(GameRoop.GAME_DRAW, host.roop().getGameStatus());
		assertTrue(host.hasAlarm("Draw"));
	}
}
