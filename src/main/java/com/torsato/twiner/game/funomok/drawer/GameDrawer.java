/*
 * Draws the board game's screen on an Android Canvas and tracks which part of the board image is
 * in view. The caller sets the screen size, loads the bitmaps, then each frame draws in layers:
 * clear, background, stones, top bar with timer, then alarms and the game-over panel. Stone
 * positions come from getBadukAlRect in board coordinates, and every draw subtracts the view
 * offset mX/mY. Scrolling comes from three places: touch drags (onScroll), animated moves toward a
 * target (moveBadukPan then repeated autoScrollBadukPan), and resets on rotation or a new game.
 */
package com.torsato.twiner.game.funomok.drawer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.torsato.twiner.game.funomok.AlarmMessage;
import com.torsato.twiner.game.funomok.BadukAl;
import com.torsato.twiner.game.funomok.GameConstants;
import com.torsato.twiner.game.funomok.GameRoop;
import com.torsato.twiner.game.funomok.R;

import java.util.ArrayList;

public class GameDrawer
{
	private static final String TAG = "GameDrawer";
	
	private final int PAN_AL_COUNT_V = GameConstants.PAN_AL_COUNT_V;
	private final int PAN_AL_COUNT_H = GameConstants.PAN_AL_COUNT_H;
	
	public int mDisplayWidth, mDisplayHeight;
	/**
	 * Static but written by each constructor, so the newest instance's screen density decides the
	 * board's left margin for all instances.
	 */
	private static int PAN_START_X;
	/**
	 * Starts as the unscaled constant and becomes a pixel value only once the constructor
	 * multiplies it by the density.
	 */
	private static int PAN_START_Y = GameConstants.BADUK_PAN_START_Y;
	/**
	 * Offset in pixels from the board's corner to the first grid intersection, scaled by density
	 * in the constructor.
	 */
	private int AL_START_X;
	private int AL_START_Y;

	private float mDensity;

	// Badukpan Info.
	private int mScrollSpeed;
	private int mBGImageWidth, mBGImageHeight;

	// Bitmaps.
	private Bitmap mBackgroundImage;
	private Bitmap mGameResult, mTitleBg, mTitleBgLand;
	private Bitmap mBtnStart, mBtnUndo;
	private Bitmap mSprWhiteAl, mSprBlackAl;
	private int mSprWhiteAlWidth, mSprBlackAlWidth;
	/**
	 * View offset into the board image: the image pixel shown at the board's top-left corner on
	 * screen.
	 */
	private int mX, mY;	// left, top
	/**
	 * Scroll target that autoScrollBadukPan moves mX/mY toward; setters and resets set it equal to
	 * mX/mY so no animation follows.
	 */
	private int mX2, mY2; // for scrolling effect.

	// Others
	private boolean mLandScapeMode;
	private Rect mBtnStartDst, mBtnUndoDst;
	/**
	 * Set by the caller and cleared by autoScrollBadukPan once the view reaches its target.
	 */
	private boolean mScrollBadukPan;
	private boolean mHasBigScreen	= false;
	
	private GameRoop mGameRoop;
	
	public GameDrawer(GameRoop gameRoop, Context context)
	{
		mGameRoop = gameRoop;
		DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
        	.getMetrics(displayMetrics);
        // Density turns dp constants into pixels; at density 1.5 the 50 dp stone offset below
        // becomes 75 px.
        mDensity = displayMetrics.density;
		PAN_START_X = (int)(GameConstants.BADUK_PAN_START_X * mDensity);						// 풍선도움말 보고 바꿀것.
		PAN_START_Y = (int)(GameConstants.BADUK_PAN_START_Y * mDensity);						// 마찬가지
		AL_START_X = (int) (50 * mDensity);
		AL_START_Y = (int) (50 * mDensity);
		mScrollSpeed = (int) (10 * mDensity);
	}
	
	/**
	 * Must run before loadBitmaps, which compares these sizes against the board image; a square
	 * screen counts as portrait.
	 */
	public void setDeviceSize(Display display)
	{
		mDisplayWidth = display.getWidth();
		mDisplayHeight = display.getHeight();
		if (mDisplayWidth > mDisplayHeight) mLandScapeMode = true;
		else mLandScapeMode = false;
	}	
	
	/**
	 * mHasBigScreen turns true when the screen's shorter side is at least the board image's
	 * matching side, so the whole board fits without scrolling. A square display matches neither
	 * branch and leaves the flag as it was.
	 */
	public void loadBitmaps(Resources resources)
	{
		initImageRect();
		mBackgroundImage = BitmapFactory.decodeResource(resources, R.drawable.badukpan);
		mBGImageWidth = mBackgroundImage.getWidth();
		mBGImageHeight = mBackgroundImage.getHeight();
		mTitleBg = BitmapFactory.decodeResource(resources, R.drawable.title_background);
		mTitleBgLand = BitmapFactory.decodeResource(resources, R.drawable.title_background_land);
		mSprWhiteAl = BitmapFactory.decodeResource(resources, R.drawable.doll_white);
		mSprWhiteAlWidth = mSprWhiteAl.getWidth();
		mSprBlackAl = BitmapFactory.decodeResource(resources, R.drawable.doll_black);
		mSprBlackAlWidth = mSprBlackAl.getWidth();
		mGameResult = BitmapFactory.decodeResource(resources, R.drawable.gameresult);
		mBtnStart = BitmapFactory.decodeResource(resources, R.drawable.button_start);
		mBtnUndo = BitmapFactory.decodeResource(resources, R.drawable.button_undo);
		
		if (mDisplayHeight > mDisplayWidth)
		{
			if (mDisplayWidth >= mBGImageWidth) mHasBigScreen = true;				
		}
		else if (mDisplayWidth > mDisplayHeight)
		{
			if (mDisplayHeight >= mBGImageHeight) mHasBigScreen = true;
		}
	}

	/**
	 * Recycled bitmaps cannot be drawn, so loadBitmaps must run again before the next frame.
	 */
	public void unloadBitmaps()
	{
		mBackgroundImage.recycle();
		mSprWhiteAl.recycle();
		mSprBlackAl.recycle();
		mGameResult.recycle();
		mBtnStart.recycle();
		mBtnUndo.recycle();
		mTitleBg.recycle();
		mTitleBgLand.recycle();
	}
	
	private void initImageRect()
	{

	}
	
	public void onDrawClear(Canvas canvas)
	{
		// CLEAR mode ignores the colour and makes every pixel fully transparent.
		canvas.drawColor(0xFF000000, PorterDuff.Mode.CLEAR);			
	}

	public void onDrawBackground(Canvas canvas)
	{
		// Source is the visible window of the board image starting at the view offset; dest starts
		// below and right of the screen's margin area.
		Rect source = new Rect(mX, mY, mX + mDisplayWidth - PAN_START_X,
				mY + mDisplayHeight - PAN_START_Y);
		Rect dest = new Rect(PAN_START_X, PAN_START_Y, mDisplayWidth + PAN_START_X,
				mDisplayHeight);
		Paint paint = new Paint();
		// Filling dest with a board-like colour first means any part of dest that the image does
		// not cover still looks like the board.
		paint.setColor(0xfff4bc6c);
		canvas.drawRect(dest, paint);
		canvas.drawBitmap(mBackgroundImage, source, dest, null);
	}
	
	/**
	 * The text size is one fifth of the shorter screen side. count is shown in tens, so count 7
	 * prints "70%" under the word "Loading".
	 */
	public void onDrawCountDown(Canvas canvas, int count)
	{
		Paint paint = new Paint(Paint.LINEAR_TEXT_FLAG);
		int textSize = 0;
		if (mDisplayHeight > mDisplayWidth) textSize = mDisplayWidth / 5;
		else textSize = mDisplayHeight / 5; 
		paint.setTextSize(textSize);
		paint.setAntiAlias(true);
		paint.setTextAlign(Align.CENTER);
		paint.setColor(Color.WHITE);
		
		drawOutlineText(canvas, "Loading", mDisplayWidth / 2,
				mDisplayHeight / 2 - textSize, paint);
		drawOutlineText(canvas, (count * 10) + "%", mDisplayWidth / 2, mDisplayHeight  / 2, paint);

	}
	
	public void onDrawSprites(Canvas canvas)
	{
		// The stone array is indexed [h][v], so j picks the column and i the row.
		for (int i = 0; i < PAN_AL_COUNT_V; i++) {
			for (int j = 0; j < PAN_AL_COUNT_H; j++) {
				BadukAl badukAl = mGameRoop.getArrayBadukAl()[j][i]; 
				boolean isPlaced = badukAl.isPlaced();
				int left = badukAl.getRect().left;
				int top = badukAl.getRect().top;

				if (isPlaced) {
					int color = badukAl.getColor();
					if (color == BadukAl.BLACK) {
						canvas.drawBitmap(mSprBlackAl, left - mX, top - mY, null);
					}
					else if (color == BadukAl.WHITE) {
						canvas.drawBitmap(mSprWhiteAl, left - mX, top - mY, null);
					}
					// Mark the last move.
					if (badukAl.getNumber() == mGameRoop.getAlCount() - 1) {
						Paint paint = new Paint();
						if (color == BadukAl.WHITE) paint.setColor(Color.RED);
						else paint.setColor(Color.YELLOW);
						canvas.drawCircle(left - mX + badukAl.getRect().width() / 2,
								top - mY + badukAl.getRect().height() / 2, 4 * mDensity, paint);
					}
					// Draw number on badukal.
					if (mGameRoop.getGameStatus() == GameRoop.GAME_OVER || 
							mGameRoop.getGameStatus() == GameRoop.GAME_DRAW ||
							mGameRoop.getGameStatus() == GameRoop.GAME_REPLAY) {
						Paint paint = new Paint(Paint.LINEAR_TEXT_FLAG);
						paint.setAntiAlias(true);
						paint.setTextAlign(Paint.Align.CENTER);
						paint.setTextSize(mDensity * 15);
						if (color == BadukAl.WHITE) paint.setColor(Color.RED);
						else paint.setColor(Color.YELLOW);
						int x = left - mX + badukAl.getRect().width() / 2;
						// Adding about 7 dp lowers the text baseline so a 15 dp number sits
						// roughly centred on the stone.
						int y = top - mY + badukAl.getRect().height() / 2 + (int)(mDensity * 7);
						canvas.drawText(badukAl.getNumber() + "", x, y , paint);
					}
				}
				
				// In debug mode each intersection with a positive weight shows that weight, in red
				// when the point is forbidden.
				if (mGameRoop.getDebugOn()) {
					// 가중치 출력
					Paint paint = new Paint(Paint.LINEAR_TEXT_FLAG);
					paint.setAntiAlias(true);
					paint.setTextSize(18 * mDensity);
					if (badukAl.isForbidden()) paint.setColor(Color.RED);
					else paint.setColor(Color.BLACK);
					if (badukAl.getWeight() > 0) 	// 가중치가 있을 때만 출력
						canvas.drawText(badukAl.getWeight() + "", left - mX + badukAl.getRect().width() / 2, 
							top - mY + badukAl.getRect().height() / 2, paint);
				}

			}
		}
	}
	
	/**
	 * Draws the title strip stretched to screen width, a stone and win text for each player at
	 * either end, a dot marking whose turn it is, then the timer or score line.
	 */
	public void onDrawTopLayer(Canvas canvas)
	{
		Paint paint = new Paint();

		// Draw title bar.
		Rect titleDest;
		if (mLandScapeMode) {
			titleDest = new Rect(0, 0, mDisplayWidth, mTitleBgLand.getHeight());
			canvas.drawBitmap(mTitleBgLand, null, titleDest, null);
		}
		else {
			titleDest = new Rect(0, 0, mDisplayWidth, mTitleBg.getHeight());
			canvas.drawBitmap(mTitleBg, null, titleDest, null);
		}

		// Turn mark position and color. 여기선 위치만 잡아두고 그리기는 아래서.
		Rect rect;
		if (mGameRoop.getCurrentPlayer() == GameRoop.PLAYER_BADUKAL) {
			// The black stone's height is used for both sides, so the right-hand mark assumes both
			// sprites are the same height.
			rect = new Rect(0, 0, mSprBlackAlWidth, mSprBlackAl.getHeight());
			paint.setColor(0xffffffff);
		}
		else {
			rect = new Rect(mDisplayWidth - mSprWhiteAlWidth, 0,
					mDisplayWidth, mSprBlackAl.getHeight());
			paint.setColor(0xff000000);
		}
		
		// Draw Text
		Paint textPaint = new Paint(Paint.LINEAR_TEXT_FLAG);
		textPaint.setColor(0xffffffff);
		textPaint.setTextSize(mDensity * 20);
		textPaint.setAntiAlias(true);
		// Left player
		canvas.drawBitmap(mSprBlackAl, 0, 0, null);
		textPaint.setTextAlign(Align.LEFT);
		drawOutlineText(canvas, mGameRoop.getWinString(true), mSprBlackAlWidth + 
				(int)(mDensity * 5), mSprBlackAl.getHeight() / 2 + 
				(int)(mDensity * 5), textPaint);
		// Right player		
		canvas.drawBitmap(mSprWhiteAl, mDisplayWidth - mSprWhiteAlWidth, 0, null);
		textPaint.setTextAlign(Align.RIGHT);
		drawOutlineText(canvas, mGameRoop.getWinString(false), mDisplayWidth - mSprWhiteAlWidth - 
				(int)(mDensity * 5), mSprBlackAl.getHeight() / 2 + 
				(int)(mDensity * 5), textPaint);
		
		// Draw turn mark
		canvas.drawCircle(rect.left + rect.width() / 2, rect.top + rect.height()
				/ 2, 6, paint);
		
		onDrawTurnTimer(canvas);
	}
	
	/**
	 * Against the computer a score line shows instead of the timer. Otherwise a countdown appears
	 * only while a game is running and a turn limit is set.
	 */
	private void onDrawTurnTimer(Canvas canvas)
	{
		// Against the computer the score line replaces the turn timer.
		if (mGameRoop.getGameMode() == GameRoop.GAME_MODE_VS_COMPUTER) {
			Paint paint = new Paint(Paint.LINEAR_TEXT_FLAG);	// TODO : Paint객체 중복생성
			paint.setTextSize(22 * mDensity);
			paint.setAntiAlias(true);
			paint.setTextAlign(Align.CENTER);
			paint.setColor(Color.WHITE);
			drawOutlineText(canvas, mGameRoop.getWinStringForVsComputer(), 
					mDisplayWidth / 2, (int)(25 * mDensity), paint);
		}
		else if (mGameRoop.getGameStatus() == GameRoop.GAME_START 
				&& mGameRoop.getTurnTimeLimit() != 0) {
			Paint paint = new Paint(Paint.LINEAR_TEXT_FLAG);
			paint.setTextScaleX(2);
			paint.setTextSize(25 * mDensity);
			paint.setAntiAlias(true);
			paint.setTextAlign(Align.CENTER);
			// Remaining time equals the limit minus the time since the turn started. With a 30000
			// ms limit started 25000 ms ago, 5000 is left, which is under 6000, so the text turns
			// red.
			long timer = mGameRoop.getTurnTimeLimit() - 
					(System.currentTimeMillis() - mGameRoop.getTurnTimeStart());
			if (timer > 6000) paint.setColor(Color.WHITE);
			else paint.setColor(Color.RED);
			drawOutlineText(canvas, mGameRoop.makeTimerText(timer, GameRoop.TIME_MIN, true),
					mDisplayWidth / 2, (int)(25 * mDensity), paint);
		}		
	}

	/**
	 * Draws the text in black at four 1-pixel offsets, then once in the paint's own colour on top,
	 * which gives an outline. The paint's alignment decides how x is used, and the colour is put
	 * back afterwards.
	 */
	private void drawOutlineText(Canvas canvas, String text, int centerX, int baseY, Paint paint) {	
		int originColor = paint.getColor();
		paint.setColor(Color.BLACK);
		canvas.drawText(text, centerX - 1, baseY, paint);
		canvas.drawText(text, centerX + 1, baseY, paint);
		canvas.drawText(text, centerX, baseY - 1, paint);
		canvas.drawText(text, centerX, baseY + 1, paint);
		paint.setColor(originColor);
		canvas.drawText(text, centerX, baseY, paint);
	}
	
	/**
	 * Moves each axis one step of mScrollSpeed toward the target and clamps so it never passes it.
	 * With mX=100, target 75 and speed 10, successive calls give 90, 80, 75.
	 */
	public void autoScrollBadukPan()
	{
		if (mX != mX2) {
			if (mX > mX2) {
				mX -= mScrollSpeed;
				if (mX < mX2) mX = mX2;
			}
			else {
				mX += mScrollSpeed;
				if (mX > mX2) mX = mX2;
			}				
		}
		if (mY != mY2) {
			if (mY > mY2) {
				mY -= mScrollSpeed;
				if (mY < mY2) mY = mY2;
			}
			else {
				mY += mScrollSpeed;
				if (mY > mY2) mY = mY2;
			}				
		}
		if (mX == mX2 && mY == mY2) mScrollBadukPan = false;
	}
	
	public void onDrawTopScreen(Canvas canvas)
	{
		onDrawAlarmMessages(canvas);
		onDrawGameResult(canvas);
	}
	
	/**
	 * Walks the pool from newest to oldest. Removing an expired entry at index len-i-1 shifts only
	 * entries already visited, so the indices still to come stay valid. Expired entries still use
	 * up a slot i, which leaves a gap in the stack.
	 */
	private void onDrawAlarmMessages(Canvas canvas)
	{
		ArrayList<AlarmMessage> alarmPool = mGameRoop.getAlarmPool();
		int len = alarmPool.size(); 
		if (len > 0) {
			for (int i = 0; i < len; i++) {
				AlarmMessage alarm = alarmPool.get(len - i - 1);	// 새로 온것부터 그린다.
				if (alarm.checkTimeToHide() == false) {
					Paint paint = new Paint(Paint.LINEAR_TEXT_FLAG);	// TODO : Paint객체 중복생성
					paint.setTextSize(23 * mDensity);
					paint.setColor(alarm.getColor());
					// Each older message is 50 less opaque: i=0 is 255, i=2 is 155, and from i=6
					// on the clamp holds alpha at 0.
					int alpha = 255 - i * 50;					// 나중이 더 연해지도록 하자
					if (alpha < 0) alpha = 0;
					paint.setAlpha(alpha);					
					paint.setAntiAlias(true);
					paint.setTextAlign(Align.CENTER);
					int x = mDisplayWidth / 2;
					// Default align stacks older messages upward from the middle; ALIGN_TOP stacks
					// downward from below the title area, ALIGN_BOTTOM upward from the bottom edge.
					int y = mDisplayHeight / 2 - (int)(mDensity * 25) * i;
					if (alarm.getAlign() == AlarmMessage.ALIGN_TOP) {
						// Twice the board's top margin puts top-aligned messages below the title
						// area, and each older one sits another 25 dp lower.
						y = PAN_START_Y + PAN_START_Y + (int)(mDensity * 25) * i;	
					}
					else if (alarm.getAlign() == AlarmMessage.ALIGN_BOTTOM) {
						y = mDisplayHeight - (int)(mDensity * 25) * i;	// 하단.
					}
					drawOutlineText(canvas, alarm.getText(), x, y, paint);
				}
				else {
					alarmPool.remove(alarm);
				}
			}
		}
	}
	
	/**
	 * mBtnStartDst and mBtnUndoDst stay null until this has drawn a game-over screen, so the
	 * button hit tests need that to happen first.
	 */
	private void onDrawGameResult(Canvas canvas)
	{
		// Draw result text centered.
		if (mGameRoop.getGameStatus() == GameRoop.GAME_OVER) {
			int top = mDisplayHeight / 4;
			if (mGameRoop.getGameMode() == GameRoop.GAME_MODE_VS_COMPUTER) {
				// The dest is half the image wide and centred, because the image holds two results
				// side by side and only one half is shown.
				int left = mDisplayWidth / 2 - mGameResult.getWidth() / 4;
				Rect resultDest = new Rect(left, top, left + mGameResult.getWidth() / 2,
						top + mGameResult.getHeight());
				Rect resultSrc;
				// The computer gets the left half of the result image, anyone else the right half.
				if (mGameRoop.getCurrentPlayer() == GameRoop.COMPUTER_BADUKAL) resultSrc = 	
					new Rect(0, 0, mGameResult.getWidth() / 2, (int)(50 * mDensity));
				else resultSrc = new Rect(mGameResult.getWidth() / 2, 0, mGameResult.getWidth(), (int)(50 * mDensity));
				canvas.drawBitmap(mGameResult, resultSrc, resultDest, null);
			}
			
			// Draw buttons.
			int margin = (int)(8 * mDensity);
			int btnMargin = (int)(32 * mDensity);
			int alignY = top + mGameResult.getHeight() + margin;
			// Start button.
			int align = mDisplayWidth / 2 - mBtnStart.getWidth();
			int alignX = align - btnMargin / 2;
			Rect startSrc = new Rect(0, 0, mBtnStart.getWidth(), mBtnStart.getHeight());
			mBtnStartDst = new Rect(alignX, alignY, alignX + 
					mBtnStart.getWidth(), alignY + mBtnStart.getHeight());
			canvas.drawBitmap(mBtnStart, startSrc, mBtnStartDst, null);
			// Undo button.
			alignX = mDisplayWidth / 2 + btnMargin / 2;
			Rect undoSrc = new Rect(0, 0, mBtnUndo.getWidth(), mBtnUndo.getHeight());
			mBtnUndoDst = new Rect(alignX, alignY, alignX + 
					mBtnUndo.getWidth(), alignY + mBtnUndo.getHeight());
			canvas.drawBitmap(mBtnUndo, undoSrc, mBtnUndoDst, null);
		}		
	}
	
	/**
	 * h and v start at 1. Returns the stone sprite's rectangle centred on that intersection in
	 * board coordinates without the view offset, which onDrawSprites subtracts when drawing.
	 */
	public Rect getBadukAlRect(int h, int v)
	{
		int left = PAN_START_X + (AL_START_X - mSprBlackAlWidth / 2) + (int) ((h - 1) 
				* GameConstants.GAP_BETWEEN_AL_H * mDensity);
		int top = PAN_START_Y + (AL_START_Y - mSprBlackAl.getHeight() / 2) + (int) ((v - 1) 
				* GameConstants.GAP_BETWEEN_AL_V * mDensity);
		return new Rect(left, top, left + mSprBlackAlWidth, 
				top + mSprBlackAl.getHeight());
	}
	
	public boolean isSelectedStartBtn(int x, int y)
	{
		return mBtnStartDst.contains(x, y);
	}

	public boolean isSelectedUndoBtn(int x, int y)
	{
		return mBtnUndoDst.contains(x, y);
	}
	
	public void setScrollBadukPan(boolean scrollBadukPan)
	{
		mScrollBadukPan = scrollBadukPan;
	}

	public boolean isScrollBadukPan()
	{
		return mScrollBadukPan;
	}
	
	public boolean isBigScreen()
	{
		return mHasBigScreen;
	}
	
	/**
	 * Valid offsets per axis run from 0 to image size minus display size plus the margin.
	 */
	public void onScreenRotate()
	{
		// A big screen centers horizontally and pins the top. Otherwise vs computer recenters both
		// axes, and other modes keep the current view, clamped.
		if (mHasBigScreen) {
			mX = mX2 = (mBGImageWidth - mDisplayWidth + PAN_START_X) / 2;
			mY = mY2 = PAN_START_Y + (int)(mDensity * 7);	// TODO 기기 마다 다르게?
		}
		else {
			if (mGameRoop.getGameMode() == GameRoop.GAME_MODE_VS_COMPUTER) {
				mX = mX2 = (mBGImageWidth - mDisplayWidth + PAN_START_X) / 2;
				mY = mY2 = (mBGImageHeight - mDisplayHeight + PAN_START_Y) / 2;
			}
			else {	// 현재 위치를 바둑판 범위 안으로 맞춘다.
				if (mX > mBGImageWidth - mDisplayWidth + PAN_START_X) {
					mX = mBGImageWidth - mDisplayWidth + PAN_START_X;
				} else if (mX < 0) {
					mX = 0;
				}
				if (mY > mBGImageHeight - mDisplayHeight + PAN_START_Y) {
					mY = mBGImageHeight - mDisplayHeight + PAN_START_Y;
				} else if (mY < 0) {
					mY = 0;
				}
			}
		}
	}
	
	/**
	 * The compound assignment truncates the float sum to int, so mX=10 with dx=2.7 becomes 12. The
	 * upper bound is checked first, so when the image is narrower than the view the offset settles
	 * on that negative bound. Only mX/mY change, so an auto-scroll still running pulls the view
	 * back toward mX2/mY2.
	 */
	public void onScroll(float dx, float dy)
	{
		mX += dx;
		if (mX > mBGImageWidth - mDisplayWidth + PAN_START_X) {
			mX = mBGImageWidth - mDisplayWidth + PAN_START_X;
		} else if (mX < 0) {
			mX = 0;
		}
		mY += dy;
		if (mY > mBGImageHeight - mDisplayHeight + PAN_START_Y) {
			mY = mBGImageHeight - mDisplayHeight + PAN_START_Y;
		} else if (mY < 0) {
			mY = 0;
		}		
	}
	
	/**
	 * Like onScreenRotate, but every mode re-centres; only the vertical position depends on
	 * whether the screen is big.
	 */
	public void resetGame()
	{
		if (mHasBigScreen) {
			mX = mX2 = (mBGImageWidth - mDisplayWidth + PAN_START_X) / 2;
			mY = mY2 = PAN_START_Y + (int)(mDensity * 7);	// TODO 기기 마다 다르게?
		}
		else {
			mX = mX2 = (mBGImageWidth - mDisplayWidth + PAN_START_X) / 2;
			mY = mY2 = (mBGImageHeight - mDisplayHeight + PAN_START_Y) / 2;		
		}
	}
	
	/**
	 * Sets only the target that puts the stone's centre at the screen centre, clamped to the
	 * scroll range. Repeated autoScrollBadukPan calls then move the view there.
	 */
	public void moveBadukPan(BadukAl badukAl)
	{
		mX2 = badukAl.getRect().left + badukAl.getRect().width() / 2
				- mDisplayWidth / 2;
		mY2 = badukAl.getRect().top + badukAl.getRect().height() / 2
				- mDisplayHeight / 2;
		if (mX2 > mBGImageWidth - mDisplayWidth + PAN_START_X) {
			mX2 = mBGImageWidth - mDisplayWidth + PAN_START_X;
		} else if (mX2 < 0) {
			mX2 = 0;
		}
		if (mY2 > mBGImageHeight - mDisplayHeight + PAN_START_Y) {
			mY2 = mBGImageHeight - mDisplayHeight + PAN_START_Y;
		} else if (mY2 < 0) {
			mY2 = 0;
		}
	}

	public int getPointX()
	{
		return mX;
	}
	
	public int getPointY()
	{
		return mY;
	}
	
	/**
	 * Setting the target as well stops autoScrollBadukPan from pulling the view away again.
	 */
	public void setPointX(int x)
	{
		mX = mX2 = x;
	}
	
	public void setPointY(int y)
	{
		mY = mY2 = y;
	}

}
