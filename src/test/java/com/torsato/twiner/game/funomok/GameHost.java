package com.torsato.twiner.game.funomok;

import static org.junit.Assert.fail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import com.torsato.twiner.game.funomok.drawer.GameDrawer;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs GameActivity in Robolectric and makes its surface, the host's part: a SurfaceHolder whose
 * lockCanvas gives a Canvas, handed to GameView's holder callbacks.
 */
final class GameHost {
	final ActivityController<GameActivity> controller;
	final GameActivity activity;
	final GameView view;
	final SurfaceHolder holder;
	/** Every text the render loop has drawn. */
	final Set<String> drawn = ConcurrentHashMap.newKeySet();

	GameHost(int gameMode) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
				.putExtra("gamemode", gameMode);
		controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
		activity = controller.get();
		view = (GameView) ((FrameLayout) activity.findViewById(R.id.game_view)).getChildAt(0);
		final Canvas canvas = new Canvas(Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				drawn.add(text);
				super.drawText(text, x, y, paint);
			}
		};
		holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
				new Class<?>[] {SurfaceHolder.class},
				(proxy, method, args) -> method.getName().equals("lockCanvas") ? canvas : null);
		view.surfaceCreated(holder);
	}

	GameRoop roop() {
		return view.getGameLoop();
	}

	BadukAl cell(int x, int y) {
		return roop().getArrayBadukAl()[x][y];
	}

	static Object field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	GameDrawer drawer() {
		return (GameDrawer) field(roop(), "mGameDrawer");
	}

	/** Puts a stone on the board as an earlier move would have. */
	void put(int x, int y, int color) {
		cell(x, y).setPlace(true);
		cell(x, y).setColor(color);
	}

	/** Taps the middle of a cell through the activity's touch path. */
	void tapCell(int x, int y) {
		tap(cell(x, y).getRect().centerX() - drawer().getPointX(),
				cell(x, y).getRect().centerY() - drawer().getPointY());
	}

	/** Taps the cells in turn, as x and y pairs. */
	void play(int... cells) {
		for (int i = 0; i < cells.length; i += 2) {
			tapCell(cells[i], cells[i + 1]);
		}
	}

	/** Black's moves leave (10, 10) a double three for black; white's go to the edge. */
	void playDoubleThree() {
		play(8, 10, 1, 1, 9, 10, 1, 3, 10, 8, 1, 5, 10, 9, 1, 7);
	}

	void tap(int x, int y) {
		long now = SystemClock.uptimeMillis();
		activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		ShadowLooper.idleMainLooper();
	}

	/** Drags a finger from (200, 200) by (-dx, -dy), which scrolls the board by (dx, dy). */
	void drag(int dx, int dy) {
		long now = SystemClock.uptimeMillis();
		activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 200, 0));
		activity.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 200 - dx, 200 - dy, 0));
	}

	/** Lets the render loop and the main looper run until the condition holds. */
	void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("timed out");
	}

	/** Waits for a few frames of the render loop. */
	void frames() {
		long end = System.currentTimeMillis() + 100;
		await(() -> System.currentTimeMillis() > end);
	}

	boolean hasAlarm(String text) {
		for (AlarmMessage alarm : new ArrayList<>(roop().getAlarmPool())) {
			if (alarm.getText().equals(text)) {
				return true;
			}
		}
		return false;
	}

	void close() {
		view.surfaceDestroyed(holder);
	}
}
