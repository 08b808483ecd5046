/*
 * Runs one five-in-a-row game on a 21x21 board whose outline cells are walls, as a thread that
 * redraws a SurfaceHolder canvas about every 10 ms while mIsAlive is true. Each frame calls
 * onTimer, which advances the countdown, passes the turn when the turn time limit runs out and,
 * after a 300 ms delay, posts MSG_COMPUTER_TURN to a Handler so that the computer's move runs on
 * the thread that built this object. Taps go through onSingleTapUp to putBadukAl, which places a
 * stone, checks for exactly five in a row or a full board, refreshes the weights in mBadukAlWeight
 * and passes the turn. Game over and draw are also posted to the Handler. They update win counts
 * and streaks, which are kept in shared preferences against the computer, and queue texts in
 * mAlarmPool, which getAlarmPool exposes.
 */
package com.torsato.twiner.game.funomok;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;

import com.torsato.twiner.game.funomok.drawer.GameDrawer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;

public class GameRoop extends Thread {
    private static final String TAG = "GameRoop";

	/**
	 * Game states kept in mGameStatus: READY until init picks a path, COUNTDOWN while onTimer
	 * steps the frames, START while stones can be placed, then OVER or DRAW until the start or
	 * undo button is tapped.
	 */
	public static final int GAME_READY     = 0;
	public static final int GAME_COUNTDOWN = 1;
	public static final int GAME_START     = 2;
	public static final int GAME_OVER      = 3;
	public static final int GAME_DRAW      = 4;
	public static final int GAME_REPLAY    = 5;

	/**
	 * GAME_MODE_VS_REMOTE_PLAYER gets the preference turn limit as two-player play does, but
	 * onSingleTapUp places stones only in the other two modes.
	 */
	public static final int GAME_MODE_VS_PLAYER   = 1;
	public static final int GAME_MODE_VS_COMPUTER = 2;
	public static final int GAME_MODE_VS_REMOTE_PLAYER = 3;


	/**
	 * These values also serve as stone colors: putBadukAl stores the mover's value as the cell
	 * color, and checkOmok counts runs of it. In two-player modes COMPUTER_BADUKAL is simply the
	 * second side.
	 */
	public static final int PLAYER_BADUKAL    = 1;
	public static final int COMPUTER_BADUKAL  = 2;

	/**
	 * These select the field layout in makeTimerText; any other type value gives centiseconds
	 * only.
	 */
	private static final int TIME_HOUR = 0;
	public static final int TIME_MIN = 1;

	private final int PAN_AL_COUNT_V = GameConstants.PAN_AL_COUNT_V;
	private final int PAN_AL_COUNT_H = GameConstants.PAN_AL_COUNT_H;

	/**
	 * Scores cells for the computer. It is told the side to move on every setCurrentPlayer and
	 * recalculated by calcWeightAll after each move that does not end the game, and
	 * putBadukAlComputer reads the results through getWeight.
	 */
	private BadukAlWeight mBadukAlWeight;
	
	/**
	 * Receives computer-turn, game-over and draw messages and passes them to handleMessage.
	 */
	private final GameHandler mHandler;

	private SurfaceHolder mSurfaceHolder = null;
	private GamePreferences mGamePreferences = null;
	private GameSound mGameSound = null;
    /**
     * Indexed [x][y]; after resetGame the outline row and column on each side hold BOUNDARY.
     */
    private BadukAl[][] mArrayBadukAl;
    
	private Vibrator mVibrator = null;

	/**
	 * run loops while this is true, so clearing it ends the thread after the current frame.
	 */
	public boolean mIsAlive = false;
	public boolean mIsReturned = false;
	
	/**
	 * Number given to the next stone: 1 on an empty board and n+1 after n stones, so it also
	 * serves as the move count.
	 */
	private int mCounter = 0;
	private int mLastDol = -1;
	
	private BadukAl mLastBadukAl = null;

	private long mTurnTimeStart = 0;
	/**
	 * Milliseconds one side may take. onTimer passes the turn when this is exceeded, and 0 means
	 * no limit.
	 */
	private int  mTurnTimeLimit = 20 * 1000;
	
	/**
	 * Texts queued by setAlarmText; cleared on reset, undo, game over, draw and destroy.
	 */
	private ArrayList<AlarmMessage> mAlarmPool = null;

	private int mGameStatus        = GAME_READY;
	private int mPlayer           = COMPUTER_BADUKAL;
	private int mGameMode          = GAME_MODE_VS_COMPUTER;

	/**
	 * Against the computer these counts persist in shared preferences through onSaveWinContinue
	 * and onLoadWinContinue; the saved fields hold the longest streaks.
	 */
	private int mPlayerWin          = 0;
	private int mComputerWin        = 0;
	private int mCurrentWinContinue = 0;
	private int mSavedWinContinue   = 0;
	private int mCurrentLoseContinue = 0;
	private int mSavedLoseContinue   = 0;

	private int mLevelPoint = 10;
	private int mPlayerPoint = 0;
	private int mComputerPoint = 0;

	private boolean mDebugOn = false;

	private Context mContext = null;
	/**
	 * Set by attachHandler; receives ad visibility and ad reload messages.
	 */
	private Handler mActivityHandler = null;
	
	/**
	 * onTimer advances mCountDownFrame after each gap of more than 150 ms, and mCountDownStart
	 * marks the last advance.
	 */
	private long mCountDownStart = 0;
	private int mCountDownFrame = 0;
	
	/**
	 * While mIsDelayTimerOn is set, onTimer posts MSG_COMPUTER_TURN once mDelayTimerLimit ms have
	 * passed since mDelayTimerStart.
	 */
	private boolean mIsDelayTimerOn = false;
	private long mDelayTimerStart = 0;
	private int mDelayTimerLimit = 300;
	
	private GameDrawer mGameDrawer;
	
	private static final int MSG_COMPUTER_TURN = 0;
	private static final int MSG_GAME_OVER = 1;
	private static final int MSG_GAME_DRAW = 2;

	public GameRoop(Context context, SurfaceHolder surfaceHolder, int gameMode) {
	    // Handler() with no Looper binds to the constructing thread's Looper, so handled messages
	    // run there rather than in run().
	    mHandler = new GameHandler(this);
		
		mContext = context;
		mSurfaceHolder = surfaceHolder;
		setGameMode(gameMode);
		
		mGameDrawer = new GameDrawer(this, context);
	}

	private static class GameHandler extends Handler {
	    /**
	     * A weak reference keeps queued messages from holding this object alive; a message for a
	     * collected instance is dropped.
	     */
	    private final WeakReference<GameRoop> mGameRoop; 

	    public GameHandler(GameRoop gameRoop) {
	        mGameRoop = new WeakReference<GameRoop>(gameRoop);
	    }
	    
	    @Override
	    public void handleMessage(Message msg) {
	        GameRoop gameRoop = mGameRoop.get();
	        if (gameRoop != null) {
	            gameRoop.handleMessage(msg);
	        }
	    }
	}

	private void handleMessage(Message msg) {
    	switch (msg.what) {
	    	case MSG_COMPUTER_TURN : 
	    		// State is checked again on delivery because the game may have ended, restarted or
	    		// changed sides since the message was posted.
	    		if (getGameStatus() == GAME_START
	    			&& getGameMode() == GAME_MODE_VS_COMPUTER) {
	    			if (getCurrentPlayer() == COMPUTER_BADUKAL) {
	    				putBadukAlComputer();
	    			}
	    		}
	    		break;
	    	case MSG_GAME_OVER : 
	    		// arg1 carries the side that made the final move.
	    		onGameOver(msg.arg1);
	    		break;
	    	case MSG_GAME_DRAW : 
	    		onGameDraw(msg.arg1);
	    		break;
    	}
	}

	/**
	 * Order matters here. The board and mBadukAlWeight must exist before onGameLoad, onGameStart
	 * or resetGame, because setCurrentPlayer calls into mBadukAlWeight. attachHandler must also
	 * have run, since onGameStart sends to mActivityHandler.
	 */
	public void init(Bundle bundle, boolean skipCountDown) {
		WindowManager windowManager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		// The drawer is sized and given its bitmaps before createBadukAl, which copies each cell's
		// rectangle from it.
		mGameDrawer.setDeviceSize(display);
		
		mAlarmPool = new ArrayList<AlarmMessage>();
		mGameSound = new GameSound(mContext);
		mVibrator = (Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE);
		mGamePreferences = new GamePreferences(mContext);
		mGamePreferences.getSavedPreferences();
	    // Against the computer there is no turn limit. Otherwise the preference string is parsed
	    // as milliseconds, since onTimer compares it with a millisecond difference.
	    if (getGameMode() == GAME_MODE_VS_COMPUTER) {
	    	mTurnTimeLimit = 0; // unlimited
	    } else {
	    	mTurnTimeLimit = Integer.parseInt(mGamePreferences.getTurnTimeLimit());
	    }
		loadBitmaps();
		createBadukAl();
		createBadukAlWeight();

		// READY here keeps onGameStart from counting the fresh start as an abandoned game and a
		// loss.
		setGameStatus(GAME_READY);

		onLoadWinContinue();
		
		// A saved bundle restores the game in progress; otherwise play starts at once or after the
		// countdown.
		if (bundle != null) {
			onGameLoad(bundle);
		} else {
			if (skipCountDown) {
				onGameStart();
			} else {
				onGameCountDown();
			}
		}
		
		// Auto-scroll stays off until a computer stone calls moveBadukPan.
		mGameDrawer.setScrollBadukPan(false);
	}

	private void createBadukAl() {
		mArrayBadukAl = new BadukAl[PAN_AL_COUNT_V][PAN_AL_COUNT_H];
		for(int yi=0;yi<PAN_AL_COUNT_V;yi++) {
			for(int xi=0;xi<PAN_AL_COUNT_H;xi++) {
				// Every cell starts blank and unplaced; resetGame later turns the outline into
				// BOUNDARY.
				BadukAl badukAl = new BadukAl();
				badukAl.setPlace(false);
				badukAl.setColor(BadukAl.BLANK);
				badukAl.setRect(mGameDrawer.getBadukAlRect(xi, yi));
				badukAl.setPosition(xi, yi);
				// The first index is x and the second is y. Both dimensions are 21, so the order
				// of the sizes has no effect.
				mArrayBadukAl[xi][yi] = badukAl;
			}
		}
	}

	private void createBadukAlWeight() {
		mBadukAlWeight = new BadukAlWeight(mArrayBadukAl);
	}

	public BadukAl[][] getArrayBadukAl() { return mArrayBadukAl; }
	
	public void setGameStatus(int status) { mGameStatus = status; }
	public int getGameStatus() { return mGameStatus; }

	public void onGameCountDown() {
		// onTimer then steps through the frames and calls onGameStart after the last one.
		mCountDownStart = System.currentTimeMillis();
		mCountDownFrame = 0;
		setGameStatus(GAME_COUNTDOWN);
	}

	private void showAdLayout(int display) {
		// display is a View visibility value such as View.GONE or View.VISIBLE, sent on to the
		// activity.
		Message msg = mActivityHandler.obtainMessage(GameActivity.MSG_AD_VIEW_VISIBLE);
		msg.arg1 = display;
		mActivityHandler.sendMessage(msg);
	}

	
	/**
	 * Passes the turn and restarts the turn clock. It does nothing unless the status is
	 * GAME_START, so callers must set the status first. Against the computer, this only arms the
	 * 300 ms delay timer; the move itself comes later through MSG_COMPUTER_TURN.
	 */
	public void takeNextTurn()
	{
		if (getGameStatus() != GAME_START) {
			return;
		}
		
		// Restarting the clock here gives the next side a full turn after both a normal move and a
		// timeout.
		mTurnTimeStart = System.currentTimeMillis();
		
		// Against the computer, the human side gets the move at once; handing the turn to the
		// computer arms the delay timer instead of moving immediately.
		if (getGameMode() == GAME_MODE_VS_COMPUTER) {
			if (getCurrentPlayer() == COMPUTER_BADUKAL) {
				setCurrentPlayer(PLAYER_BADUKAL);
			} else {
				setCurrentPlayer(COMPUTER_BADUKAL);				
				delayComputerTurn();								
			}
		} else {
			// Other modes simply alternate the two sides.
			if (getCurrentPlayer() != PLAYER_BADUKAL) {
				setCurrentPlayer(PLAYER_BADUKAL);
			} else {
				setCurrentPlayer(COMPUTER_BADUKAL);
			}
		}		
	}
	
	private void delayComputerTurn() {
		// onTimer polls this flag every frame, so the computer moves in the first frame after 300
		// ms have passed.
		mDelayTimerStart = System.currentTimeMillis();
		mIsDelayTimerOn = true;
	}
	
	public void setGameMode(int gameMode) { mGameMode = gameMode; }
	public int getGameMode() { return mGameMode; }
	public int getCurrentPlayer() { return mPlayer; }
	private void setCurrentPlayer(int player) { 
		mPlayer = player; 
		mBadukAlWeight.setCurrentPlayer(mPlayer);
	}
	private void resetGame() {
		// Stones are numbered from 1.
		mCounter = 1;
		mLastDol = -1;
		mLastBadukAl = null;
        mIsReturned = false;
		setCurrentPlayer(COMPUTER_BADUKAL);

		mGameDrawer.resetGame();
		
		for(int yi=0;yi<PAN_AL_COUNT_V;yi++) {
			for(int xi=0;xi<PAN_AL_COUNT_H;xi++) {
				BadukAl badukAl = mArrayBadukAl[xi][yi];
				badukAl.reset();
				// Outline cells get BOUNDARY so that run counting stops there. Only the inner 19x19
				// is playable.
				if (xi == 0 || xi == PAN_AL_COUNT_H - 1
				    || yi == 0 || yi == PAN_AL_COUNT_V - 1) {
					badukAl.setColor(BadukAl.BOUNDARY);
				}
			}
		}
		// When called from onGameStart this runs before the start message is added, so only that
		// message remains.
		mAlarmPool.clear();
	}

	private void loadBitmaps() {
		Resources res = mContext.getResources();
		mGameDrawer.loadBitmaps(res);
	}


	public void onDestroy() {
		mAlarmPool.clear();
		// Releases the sounds and bitmaps that init loaded.
		mGameSound.onRelease();
		mGameDrawer.unloadBitmaps();
	}

	private void putBadukAlPlayer(int sx, int sy) {
		// Adds the drawer's board offset to the tap, then takes the first inner cell whose bounds
		// hold that point; a tap on the outline or off the board does nothing.
		for (int xi=1; xi<PAN_AL_COUNT_H - 1;xi++) {
			for (int yi=1;yi<PAN_AL_COUNT_V - 1;yi++) {
				if (mArrayBadukAl[xi][yi].isBound(
					mGameDrawer.getPointX() + sx, mGameDrawer.getPointY() + sy)) {
					putBadukAl(xi, yi);
					return;
				}
			}
		} 
	}
	
	private void putBadukAl(int x, int y)
	{
		BadukAl badukAl = mArrayBadukAl[x][y];

		// The forbidden check comes first, so a banned cell shows its warning and the move is
		// refused without passing the turn.
		if (isForbidPlace(x, y)) {
			setAlarmText(mContext.getResources().getString(
					R.string.gameroop_putbadukal_samsam), Color.MAGENTA, AlarmMessage.DURATION_SHORT);
			return;
		}

		// A tap on an occupied cell is ignored and the same side stays to move.
		if (badukAl.isPlaced()) {
			return;
		}

		int currPlayer = getCurrentPlayer();
		mLastBadukAl = badukAl;
		
		// This runs while the mover is still current, which is how moveBadukPan tells a computer
		// stone apart.
		moveBadukPan(badukAl);

		badukAl.setPlace(true);
		badukAl.setColor(currPlayer);
		badukAl.setNumber(mCounter);

		mGameSound.onSound(GameSound.SOUND_PLACE);
		onVibrate(20);

		mCounter++;

		// the playable area excludes the outline row/column on each side
		if (mCounter > (PAN_AL_COUNT_V - 2) * (PAN_AL_COUNT_H - 2) && !checkOmok(x, y)) {
			// With 19x19 = 361 playable cells, mCounter first exceeds 361 after the 361st stone,
			// so this is the full-board case.
			Message msg = mHandler.obtainMessage(MSG_GAME_DRAW);
			msg.arg1 = currPlayer;
			mHandler.sendMessage(msg);
			return;
		}

		// A five made on the last free cell is a win, not a draw.
		if (checkOmok(x, y)) {
			// The result is posted rather than handled here; the status stays GAME_START and the
			// turn does not pass until the handler runs.
			Message msg = mHandler.obtainMessage(MSG_GAME_OVER);
			msg.arg1 = currPlayer;
			mHandler.sendMessage(msg);
			return;
		}
		// Weights are refreshed before the turn passes, so the computer reads values that include
		// this stone.
		mBadukAlWeight.calcWeightAll();
		
		takeNextTurn();
	}
	
	private void moveBadukPan(BadukAl badukAl) {
		// Centres the view only on the computer's stones in vs-computer mode, and only with auto
		// location on and a screen that is not big; the scroll flag then lets autoScrollBadukPan
		// act on later frames.
		if (badukAl == null
			|| getGameMode() != GAME_MODE_VS_COMPUTER
			|| getCurrentPlayer() != COMPUTER_BADUKAL) {
			return;
		}
		
		if (mGamePreferences.getAutoLocation()
			&& !mGameDrawer.isBigScreen()) {
			mGameDrawer.moveBadukPan(badukAl);
			mGameDrawer.setScrollBadukPan(true);
		}
	}
	
	private void autoScrollBadukPan() {
		// Called from every frame; a user drag in onScroll clears the scroll flag and stops it.
		if (getGameMode() != GAME_MODE_VS_COMPUTER
			|| !mGameDrawer.isScrollBadukPan()
			|| !mGamePreferences.getAutoLocation()
			|| getGameStatus() != GAME_START) {
			return;
		}

		mGameDrawer.autoScrollBadukPan();
	}

	private void putBadukAlComputer()
	{
		ArrayList<BadukAl> arrayBadukAlMax = new ArrayList<BadukAl>();

		BadukAl badukAl;
		int badukAlWeight = -10;

		// Two passes over the inner 19x19 cells: the first finds the highest weight among cells
		// not forbidden to the side to move, the second collects every cell with that weight.
		// Example: weights 7, 12 and 12 give two candidates, and one is chosen at random.
		for(int xi=1;xi<PAN_AL_COUNT_H - 1;xi++) {
			for(int yi=1;yi<PAN_AL_COUNT_V - 1;yi++) {
				if (isForbidPlace(xi, yi)) {
					continue;
				}
				if (badukAlWeight < mArrayBadukAl[xi][yi].getWeight()) {
					badukAlWeight = mArrayBadukAl[xi][yi].getWeight();
				}
			}
		}

		for(int xi=1;xi<PAN_AL_COUNT_H - 1;xi++) {
			for(int yi=1;yi<PAN_AL_COUNT_V - 1;yi++) {
				if (isForbidPlace(xi, yi)) {
					continue;
				}
				if (mArrayBadukAl[xi][yi].getWeight() == badukAlWeight) {
					arrayBadukAlMax.add(mArrayBadukAl[xi][yi]);
				}
			}
		}
		
		if (mCounter == 1) {
		    // first stone goes to the center
		    putBadukAl(PAN_AL_COUNT_V/2, PAN_AL_COUNT_H/2);
		} else {
		    // A new Random seeded with the current time picks among the tied cells.
		    badukAl = arrayBadukAlMax.get((new Random(System.currentTimeMillis())).nextInt(arrayBadukAlMax.size()));
		    putBadukAl(badukAl.getPositionX(), badukAl.getPositionY());
		}

		arrayBadukAlMax.clear();
	}

	public void onGameStart()
	{
		Message msg = mActivityHandler.obtainMessage(GameActivity.MSG_AD_VIEW_RELOAD);
		mActivityHandler.sendMessage(msg);
		
		// A restart while a game is still running counts as a loss and breaks the win streak;
		// after game over or draw the streaks were already updated.
		if (getGameStatus() == GAME_START) {
			mCurrentLoseContinue++;
			mCurrentWinContinue = 0;
		}

		resetGame();
		setGameStatus(GAME_START);

		setAlarmText(mContext.getResources().getString(
				R.string.gameroop_ongamestart_startgame),
				Color.LTGRAY, AlarmMessage.DURATION_SHORT);

		// resetGame left the computer as current, so this hands the first move to the player in
		// every mode.
		takeNextTurn();
	}

	public void onGameReturn()
	{
		// There is nothing to undo on an empty board.
		if (mCounter == 1) {
			return;
		}

		mIsReturned = true;
		
		mAlarmPool.clear();
		showAdLayout(View.GONE);

		// The computer is set as current so that the takeNextTurn at the end gives the move to the
		// player.
		setCurrentPlayer(COMPUTER_BADUKAL);
		mLastDol = -1;
		// Removes the last two stones. Example: after four stones mCounter is 5; it becomes 3,
		// cells numbered 3 and 4 are cleared, and stone 2 becomes mLastBadukAl.
		mCounter -= 2;

		for(int yi=0;yi<PAN_AL_COUNT_V;yi++) {
			for(int xi=0;xi<PAN_AL_COUNT_H;xi++) {
				BadukAl badukAl = mArrayBadukAl[xi][yi];
				if (mCounter <= badukAl.getNumber()) {
					badukAl.reset();
					if (xi == 0 || xi == PAN_AL_COUNT_H - 1
					    || yi == 0 || yi == PAN_AL_COUNT_V - 1) {
						badukAl.setColor(BadukAl.BOUNDARY);
					}
				}
				// An mCounter of 1 means every stone was removed, so the whole board is reset
				// instead.
				if (mCounter - 1 == 0) {
					resetGame();
				} else {
					if (mCounter - 1 == badukAl.getNumber()) {
						mLastBadukAl = badukAl;
					}
				}
			}
		}
		// Re-centres on the stone that is now last, since the computer is current here.
		moveBadukPan(mLastBadukAl);

		// Play resumes from GAME_OVER or GAME_DRAW; the result already added to the totals and
		// streaks stays counted.
		setGameStatus(GAME_START);
		setAlarmText(mContext.getResources().getString(
				R.string.gameroop_ongamestart_startgame),
				Color.LTGRAY, AlarmMessage.DURATION_SHORT);
		takeNextTurn();
	}

	/**
	 * Each saved streak holds the best so far. It is raised before the current streak that beat it
	 * is reset. Against the computer, only a new best win streak plays the high score sound and
	 * vibrates.
	 */
	private void onGameOver(int winner)
	{
		setGameStatus(GAME_OVER);

		mAlarmPool.clear();
		showAdLayout(View.VISIBLE);
		if (getGameMode() == GAME_MODE_VS_COMPUTER) {
			String strGameCount;
			// A loss lengthens the losing streak and a win the winning streak; the other current
			// streak is folded into its best and then reset.
			if (winner == COMPUTER_BADUKAL) {
				mComputerWin++;
				mCurrentLoseContinue++;
				if (mCurrentWinContinue > mSavedWinContinue) {
					mSavedWinContinue = mCurrentWinContinue;
				}
				if (mCurrentLoseContinue > mSavedLoseContinue) {
					mSavedLoseContinue = mCurrentLoseContinue;
				}
				mCurrentWinContinue = 0;
				strGameCount = 
					String.format(mContext.getResources().getString(
						R.string.gameroop_ongameover_curloses), 
						mCurrentLoseContinue);
				mGameSound.onSound(GameSound.SOUND_LOSE);
			} else {
				mPlayerWin++;
				mCurrentWinContinue++;
				if (mCurrentWinContinue > mSavedWinContinue) {
					mSavedWinContinue = mCurrentWinContinue;
					mGameSound.onSound(GameSound.SOUND_HIGHSCORE);
					onVibrate(100);
				} else {
					mGameSound.onSound(GameSound.SOUND_WIN);
				}

				if (mCurrentLoseContinue > mSavedLoseContinue) {
					mSavedLoseContinue = mCurrentLoseContinue;
				}
				mCurrentLoseContinue = 0;
				mIsReturned = true;
				strGameCount = 
					String.format(mContext.getResources().getString(
						R.string.gameroop_ongameover_curwins), 
						mCurrentWinContinue);

			}
			String strGameMax = 
				String.format(mContext.getResources().getString(
					R.string.gameroop_ongameover_maxwins), 
					mSavedWinContinue);

			// The current streak line is queued before the best win streak line.
			setAlarmText(strGameCount, Color.rgb(255, 204, 0), AlarmMessage.DURATION_INFINITE, AlarmMessage.ALIGN_TOP);
			setAlarmText(strGameMax, Color.rgb(255, 153, 51), AlarmMessage.DURATION_INFINITE, AlarmMessage.ALIGN_TOP);
		} else {
			// In other modes the wins and streaks of PLAYER_BADUKAL go in the player fields, and
			// those of the other side go in the computer fields.
			String strByPlayer = null;
			if (winner == PLAYER_BADUKAL) {
				strByPlayer = 
					mContext.getResources().getString(
						R.string.gameroop_ongameover_blackwin);
				mPlayerWin++;
				mCurrentWinContinue++;
				if (mCurrentWinContinue > mSavedWinContinue) {
					mSavedWinContinue = mCurrentWinContinue;
				}
				if (mCurrentLoseContinue > mSavedLoseContinue) {
					mSavedLoseContinue = mCurrentLoseContinue;
				}
				mCurrentLoseContinue = 0;
			} else {
				strByPlayer = 
					mContext.getResources().getString(
						R.string.gameroop_ongameover_whitewin);
				mComputerWin++;
				mCurrentLoseContinue++;
				if (mCurrentWinContinue > mSavedWinContinue) {
					mSavedWinContinue = mCurrentWinContinue;
				}
				if (mCurrentLoseContinue > mSavedLoseContinue) {
					mSavedLoseContinue = mCurrentLoseContinue;
				}
				mCurrentWinContinue = 0;
			}
			setAlarmText(strByPlayer, Color.GREEN, AlarmMessage.DURATION_LONG, AlarmMessage.ALIGN_TOP);
		}
	}

	protected void onGameDraw(int winner) {
		setGameStatus(GAME_DRAW);

		mAlarmPool.clear();
		showAdLayout(View.VISIBLE);
		// A draw ends both current streaks, each after being folded into its best.
		if (mCurrentWinContinue > mSavedWinContinue) {
			mSavedWinContinue = mCurrentWinContinue;
		}
		if (mCurrentLoseContinue > mSavedLoseContinue) {
			mSavedLoseContinue = mCurrentLoseContinue;
		}
		mCurrentWinContinue = 0;
		mCurrentLoseContinue = 0;
		mGameSound.onSound(GameSound.SOUND_LOSE);
		String strGameDraw = mContext.getResources().getString(
				R.string.gameroop_ongamedraw_draw);
		setAlarmText(strGameDraw, Color.rgb(255, 204, 0), AlarmMessage.DURATION_INFINITE, AlarmMessage.ALIGN_TOP);
		
		if (getGameMode() == GAME_MODE_VS_COMPUTER) {
			String strGameMax = 
				String.format(mContext.getResources().getString(
						R.string.gameroop_ongameover_maxwins), 
						mSavedWinContinue);
			setAlarmText(strGameMax, Color.rgb(255, 153, 51), AlarmMessage.DURATION_INFINITE, AlarmMessage.ALIGN_TOP);
		}
	}


	@Override
	public void run() {
		while (mIsAlive) {
			Canvas c = null;
			try {
				// lockCanvas can return null when the surface is not ready; drawing is then
				// skipped and nothing is unlocked.
				c = mSurfaceHolder.lockCanvas();
				synchronized (mSurfaceHolder) {
					if (c != null) {
						onDraw(c);
					}
				}
			} catch (Exception e) {
				// Any exception in a frame is printed and the loop goes on.
				e.printStackTrace();
			} finally {
				if (c != null) {
					mSurfaceHolder.unlockCanvasAndPost(c);
				}
			}

			// About 10 ms between frames, which also sets how often onTimer checks its timers.
			try { sleep(10); } catch (Exception e) { e.printStackTrace(); }
		}
	}

	private void onDraw(Canvas canvas) {
		autoScrollBadukPan();
		
		mGameDrawer.onDrawClear(canvas);

		if (getGameStatus() == GAME_COUNTDOWN) {
			mGameDrawer.onDrawCountDown(canvas, mCountDownFrame);
		} else {
			mGameDrawer.onDrawBackground(canvas);
			mGameDrawer.onDrawSprites(canvas);
			mGameDrawer.onDrawTopLayer(canvas);
		}
		
		mGameDrawer.onDrawTopScreen(canvas);
		// Timers are checked once per frame, after drawing.
		onTimer();
	}

	public String makeTimerText(long time, int type, boolean isAligned) {
		int min;
		int sec;
		int mil;
		String timerText;
		// Example: 83456 ms gives mil 45 (centiseconds), sec 23 and min 1, so TIME_HOUR yields
		// 01:23:45 aligned and 1:23:45 otherwise.
		mil = (int)(time % 1000L / 10);
		sec = (int)(time / 1000L % 60);
		min = (int)(time / 1000L / 60);

		if (isAligned) {
			if (type == TIME_HOUR) {
				timerText = makeTwoDigit(min) + ":" + makeTwoDigit(sec) + ":" + makeTwoDigit(mil);
			} else if (type == TIME_MIN) {
				timerText = makeTwoDigit(sec);
			} else {
				timerText = makeTwoDigit(mil);
			}
		} else {
			if (type == TIME_HOUR) {
				timerText = min + ":" + sec + ":" + mil;
			} else if (type == TIME_MIN) {
				timerText = sec + ""; 
			} else {
				timerText = mil + "";
			}
		}

		return timerText;
	}

	private String makeTwoDigit(int digit) {
		// Pads one-character values only: 7 gives 07, while 123 stays three digits.
		String tStr = digit + "";
		if (tStr.length() < 2) {
			tStr = "0" + digit;
		}
		return tStr;
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		// On a big screen the board is not scrolled and false is returned.
		if (mGameDrawer.isBigScreen()) {
			return false;
		}
		
		// A user drag turns auto-scroll off so that autoScrollBadukPan does not pull the view
		// back.
		mGameDrawer.setScrollBadukPan(false);
		mGameDrawer.onScroll(distanceX, distanceY);
		return true;
	}

	public void onSingleTapUp(MotionEvent e) {
		int mx = (int)e.getX();
		int my = (int)e.getY();

		// During play, a tap places a stone for either side in two-player mode but only on the
		// player's turn against the computer; in remote mode taps place nothing.
		if (getGameStatus() == GAME_START) {
			if (getGameMode() == GAME_MODE_VS_PLAYER
				|| (getGameMode() == GAME_MODE_VS_COMPUTER
					&& getCurrentPlayer() == PLAYER_BADUKAL)) {
				putBadukAlPlayer(mx, my);
			}
		} else if (getGameStatus() == GAME_OVER 
			|| getGameStatus() == GAME_DRAW) {
			// After the game ends, taps are checked against the start and undo buttons.
			if (mGameDrawer.isSelectedStartBtn(mx, my)) {
				onGameStart();
			} else if (mGameDrawer.isSelectedUndoBtn(mx, my)) {
				onGameReturn();
			}
		}
	}

	private void movePlayedDot() {
		// cycle mCounter from 1 up to the last placed stone
		if (mLastDol < 0) {
			mLastDol = mCounter;
			mCounter = 1;
		}
		mCounter++;
		if (mCounter > mLastDol) {
			mCounter = 1;
		}		
	}

	private boolean checkOmok(int x, int y)
	{
		BadukAl badukAl = mArrayBadukAl[x][y];
		// Counts the color of the stone at (x, y) through that cell in four directions: vertical,
		// both diagonals and horizontal. Only a run of exactly five wins, so six or more in a line
		// does not.
		return getBadukAlCountBoth(x, y, 0, 1, badukAl.getColor()) == 5
				|| getBadukAlCountBoth(x, y, 1, 1, badukAl.getColor()) == 5
				|| getBadukAlCountBoth(x, y, 1, 0, badukAl.getColor()) == 5
				|| getBadukAlCountBoth(x, y, 1, -1, badukAl.getColor()) == 5;
	}

	private void onTimer()
	{
		if (getGameStatus() == GAME_START) {
			long currTime = System.currentTimeMillis();
			
			// A timeout passes the turn without a move; against the computer the limit is 0, so
			// this never applies.
			if (mTurnTimeLimit != 0
				&& currTime - mTurnTimeStart > mTurnTimeLimit) {
				takeNextTurn();
			}
			
			if (mIsDelayTimerOn
				&& currTime - mDelayTimerStart > mDelayTimerLimit) {
				// The flag is cleared before posting, so each arming requests the computer's move
				// once.
				mIsDelayTimerOn = false;
				mHandler.sendEmptyMessage(MSG_COMPUTER_TURN);
			}
		} else if (getGameStatus() == GAME_COUNTDOWN) {
			long currTime = System.currentTimeMillis();
			// Each advance needs a gap of more than 150 ms, and the game starts on the eleventh
			// advance, so the countdown lasts over 1.65 s.
			if (currTime - mCountDownStart > 150) {
				mCountDownFrame++;
				mCountDownStart = System.currentTimeMillis();
				if (mCountDownFrame > 10) {
					mCountDownFrame = 0;
					onGameStart();
				}
			}
		}
	}

	private void setAlarmText(String msg, int color, int duration, int type) {
		mAlarmPool.add(new AlarmMessage(msg, color, duration, type));
	}
	
	private void setAlarmText(String msg, int color, int duration) {
		// Defaults to middle alignment.
		setAlarmText(msg, color, duration, AlarmMessage.ALIGN_MIDDLE);
	}
	
	public void onScreenRotate() {
		WindowManager windowManager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		mGameDrawer.setDeviceSize(display);
		mGameDrawer.onScreenRotate();

		int currentPlayer = getCurrentPlayer();
		// moveBadukPan acts only while the computer is current, so the computer is set briefly to
		// re-centre on the last stone, and then the real side to move is restored.
		setCurrentPlayer(COMPUTER_BADUKAL);
		moveBadukPan(mLastBadukAl);
		setCurrentPlayer(currentPlayer);
	}

	public void onGameSave(Bundle outState) {
		onSaveWinContinue();
		outState.putInt("status", getGameStatus());
		outState.putInt("mode", getGameMode());
		outState.putInt("counter", mCounter);
		outState.putInt("player", getCurrentPlayer());
		outState.putInt("mx", mGameDrawer.getPointX());
		outState.putInt("my", mGameDrawer.getPointY());
		// The elapsed turn time is saved, not the start instant, so onGameLoad can rebuild the
		// start against the clock at load time. Example: 5000 ms elapsed at save gives a start
		// 5000 ms before the load.
		outState.putLong("turn_time_start", 
				System.currentTimeMillis() - mTurnTimeStart);

		SaveBadukAlsParcel bdkParcel = new SaveBadukAlsParcel();
		// Every cell, outline included, is stored with its position, which onGameLoad uses to put
		// it back.
		for(int yi=0;yi<PAN_AL_COUNT_V;yi++) {
			for(int xi=0;xi<PAN_AL_COUNT_H;xi++) {
				bdkParcel.add(mArrayBadukAl[xi][yi]); 
			}
		}
		outState.putParcelable("badukals", bdkParcel);
	}

	public void onGameLoad(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			return;
		}
		mCounter = savedInstanceState.getInt("counter");
		setCurrentPlayer(savedInstanceState.getInt("player"));
		mGameDrawer.setPointX(savedInstanceState.getInt("mx"));
		mGameDrawer.setPointY(savedInstanceState.getInt("my"));
		long turnTimeStart = savedInstanceState.getLong("turn_time_start");
		mTurnTimeStart = System.currentTimeMillis() - turnTimeStart;

		SaveBadukAlsParcel bdkParcel = (SaveBadukAlsParcel) savedInstanceState.getParcelable("badukals");
		for (int i=0;i<bdkParcel.size();i++) {
			BadukAl badukAl = bdkParcel.get(i);
			if (badukAl != null) {
				// Each saved cell replaces the cell at its stored position.
				mArrayBadukAl[badukAl.getPositionX()][badukAl.getPositionY()] = badukAl;
			}
		}
		// Status and mode are restored after the cells.
		setGameStatus(savedInstanceState.getInt("status"));
		setGameMode(savedInstanceState.getInt("mode"));
		// The computer's delay timer is not saved, so a pending computer move is armed again.
		if (getGameStatus() == GAME_START && getGameMode() == GAME_MODE_VS_COMPUTER
				&& getCurrentPlayer() == COMPUTER_BADUKAL) {
			delayComputerTurn();
		}

		if (getGameStatus() == GAME_START) {
			setAlarmText(mContext.getResources().getString(
					R.string.gameroop_ongameload_restart), Color.LTGRAY, AlarmMessage.DURATION_SHORT);
		}
	}

	private void onSaveWinContinue() {
		// Only vs-computer statistics are stored; the keys must match those read in
		// onLoadWinContinue.
		if (getGameMode() == GAME_MODE_VS_COMPUTER) {
			SharedPreferences gameWinContPref = PreferenceManager.getDefaultSharedPreferences(mContext);
			gameWinContPref.edit().putInt("player_win", mPlayerWin).commit();
			gameWinContPref.edit().putInt("computer_win", mComputerWin).commit();
			gameWinContPref.edit().putInt("cur_win_continue", mCurrentWinContinue).commit();
			gameWinContPref.edit().putInt("cur_lose_continue", mCurrentLoseContinue).commit();
			gameWinContPref.edit().putInt("saved_win_continue", mSavedWinContinue).commit();
			gameWinContPref.edit().putInt("saved_lose_continue", mSavedLoseContinue).commit();
		}
	}

	private void onLoadWinContinue() {
		if (getGameMode() == GAME_MODE_VS_COMPUTER) {
			SharedPreferences gameWinContPref = PreferenceManager.getDefaultSharedPreferences(mContext);
			// Missing keys start at 0.
			mPlayerWin = gameWinContPref.getInt("player_win", 0);
			mComputerWin = gameWinContPref.getInt("computer_win", 0);
			mCurrentWinContinue = gameWinContPref.getInt("cur_win_continue", 0);
			mCurrentLoseContinue = gameWinContPref.getInt("cur_lose_continue", 0);
			mSavedWinContinue = gameWinContPref.getInt("saved_win_continue", 0);
			mSavedLoseContinue = gameWinContPref.getInt("saved_lose_continue", 0);
		}
	}
	
	/**
	 * Returns the length of the run of alColor starting at (x, y) and stepping by (dirX, dirY),
	 * with (x, y) itself counted. It needs no bounds check because resetGame gives every outline
	 * cell BOUNDARY, which matches neither player, so the walk stops before it leaves the 21x21
	 * array.
	 */
	private int countBadukAlBoth(int x, int y, int dirX, int dirY, int alColor)
	{
		int count = 0;

		while (mArrayBadukAl[x][y].getColor() == alColor) {
			x = x + dirX;
			y = y + dirY;
			count++;
		}
		return count;
	}

	private int getBadukAlCountBoth(int x, int y, int dirX, int dirY, int alColor)
	{
		// The second walk starts one step back so that (x, y) is counted once. Example: stones at
		// x 3 to 7 with (5, y) given count 3 forward (5, 6, 7) and 2 back (4, 3), a total of 5.
		return countBadukAlBoth(x, y, dirX, dirY, alColor)
				+ countBadukAlBoth(x-dirX, y-dirY, -dirX, -dirY, alColor);
	}
	
	/**
	 * This applies only with the 3x3 rule on. A forbid color of BOTH_COLOR matches whichever side is to
	 * move, since the players are 1 and 2.
	 */
	private boolean isForbidPlace(int x, int y) {
		BadukAl badukAl = mArrayBadukAl[x][y];
		return mGamePreferences.getProhibit3x3()
			&& badukAl.isForbidden() 
			&& (badukAl.getForbidColor() == getCurrentPlayer()
				|| badukAl.getForbidColor() == BadukAl.BOTH_COLOR);
	}

	public void onVibrate(long time)
	{
		if (!mGamePreferences.getVibrateOn()) {
			return;
		}
		
		mVibrator.vibrate(time);
	}

	public boolean isDebugOn() {
		return mDebugOn;
	}

	public void setDebugOn(boolean debugOn) {
		mDebugOn = debugOn;
	}

	public boolean getDebugOn()
	{
		return mDebugOn;
	}

	public int getAlCount() {
		return mCounter;
	}

	public void onBackPressed() {
		// Leaving a game in progress resets both current streaks without updating the bests or
		// counting a loss, unlike a restart in onGameStart.
		if (getGameStatus() == GAME_START) {
			mCurrentWinContinue = 0;
			mCurrentLoseContinue = 0;
		}
		Log.d(TAG, "onBackPressed");
	}

	public void attachHandler(Handler handler) {
		mActivityHandler = handler;
	}

	public String getWinString(boolean isPlayer) {
		String strRtn = mContext.getResources().getString(
			R.string.gameroop_ondrawtoplayer_win);
		if (isPlayer) {
			// The count comes before the resource text, so 3 wins give "3" followed by that text.
			strRtn = mPlayerWin + strRtn;
		} else {
			strRtn = mComputerWin + strRtn;
		}
		return strRtn;
	}

	public String getWinStringForVsComputer() {
		String strRtn = mContext.getResources().getString(
			R.string.gameroop_ondrawtoplayer_persist_wins);
		// Shows the best win streak, not the current one.
		strRtn = String.format("%d", mSavedWinContinue) + strRtn;
		return strRtn;
	}
	
	public int getTurnTimeLimit() {
		return mTurnTimeLimit;
	}
	
	public long getTurnTimeStart() {
		return mTurnTimeStart;
	}

	public ArrayList<AlarmMessage> getAlarmPool() {
		return mAlarmPool;
	}
}
