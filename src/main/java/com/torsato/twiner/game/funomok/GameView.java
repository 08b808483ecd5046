/*
 * Hosts the game on a drawing surface and relays events to a GameRoop thread. A new thread is
 * built and started each time the surface is created, and it is stopped and joined when the
 * surface is destroyed. The mode, the handler and any saved state must be set before creation,
 * because surfaceCreated reads them. Pausing saves the game into a Bundle that the next surface
 * creation hands back. Gestures and menu choices are passed on to the running thread.
 */
package com.torsato.twiner.game.funomok;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameView extends SurfaceView 
 								   implements SurfaceHolder.Callback {
	
	private static final String TAG = "GameActivity";
	
    private GameRoop mGameRoop = null;	
    
    // Load and Save
    private Bundle mSaveGameStatus = null;
    
    // Game Mode
    private int mGameMode = GameRoop.GAME_MODE_VS_COMPUTER;
    
    // Message Handler
    private Handler mHandler = null;
    
    // Surface Status
    private boolean mIsLoaded = false;

	public GameView(Context context) {
		super(context);
		getHolder().addCallback(this);
		setFocusable(true);
	}
	
    /**
     * Takes effect only for a thread made after this call. A running thread is switched through
     * selectMenuItem instead.
     */
    public void setGameMode(int gameMode) {
    	mGameMode = gameMode;
    }

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	    mIsLoaded = true;
		// Instantiate the thread
	    mGameRoop = new GameRoop(getContext(), holder, mGameMode);
	    // Attach the message handler to the thread
	    mGameRoop.attachHandler(mHandler);
	    // Initialize the game
	    mGameRoop.init(mSaveGameStatus, mIsLoaded);
	    // Set the thread alive
	    mGameRoop.mIsAlive = true;
	    mGameRoop.start();
	    
	    mIsLoaded = true;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
        // Clears the flag that was set before start, then waits for the thread to finish. A join
        // cut short by an interrupt is retried, so onDestroy runs only after the thread has ended.
        mGameRoop.mIsAlive = false;
        
        boolean retry = true;
        while(retry) {
        	try {
				mGameRoop.join();
				retry = false;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
        }
        mGameRoop.onDestroy();
	}	
	
    public void onConfigurationChanged() {
		if(mGameRoop != null) {
        	mGameRoop.onScreenRotate();
        }
    }
    
    public void onResume() {
        
    }
    
    /**
     * Only single taps and scrolls reach the thread, and only while a thread exists. The other
     * gesture types are accepted and ignored.
     */
    public void onGestureEvent(int eventType, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        switch(eventType){
        	case GestureType.DOWN :
        		break;
        	case GestureType.SHOWPRESS :
        		break;
        	case GestureType.LONGPRESS :
        		break;
        	case GestureType.SINGLETAPUP :
        		if(mGameRoop != null ) mGameRoop.onSingleTapUp(e1); 
        		break;
        	case GestureType.SCROLL :
        		if(mGameRoop != null ) mGameRoop.onScroll(e1, e2, distanceX, distanceY);
        		break;
        	case GestureType.FLING :
        		break;
        }
    }
    
    /**
     * Passes a null second event and zero distances, so this form suits taps, not scrolls.
     */
    public void onGestureEvent(int eventType, MotionEvent e) {
    	onGestureEvent(eventType, e, null, 0, 0);
    }
    
    /**
     * The Bundle filled here is what the next surfaceCreated gives to init, so a new surface
     * resumes the game. With no thread, the saved state is cleared and the next game starts fresh.
     */
    public void onPause() {
        if(mGameRoop != null){
        	mSaveGameStatus  = new Bundle();
       	   	mGameRoop.onGameSave(mSaveGameStatus);
        } else { mSaveGameStatus = null; }
    }
    
    /**
     * Item is one of GameActivity's OPTION_MENU_* ids; OPTION_MENU_AI switches between the two
     * modes and OPTION_MENU_DEBUG toggles debug. The thread must exist here.
     */
    public void selectMenuItem(int item) {
    	switch(item) {
    	case GameActivity.OPTION_MENU_START:
    		mGameRoop.onGameStart();
    		break;
    	case GameActivity.OPTION_MENU_RETURN:
    		mGameRoop.onGameReturn();
    		break;
    	case GameActivity.OPTION_MENU_SETTING:
    		Intent intent = new Intent(getContext(), GameSettings.class);
    		// The view is made with the application context, which starts activities only in a new task.
    		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		getContext().startActivity(intent);
    		break;
    	case GameActivity.OPTION_MENU_AI:	
            // Switching to vs Computer also takes the next turn at once.
            if(mGameRoop.getGameMode() == GameRoop.GAME_MODE_VS_PLAYER) {
            	mGameRoop.setGameMode(GameRoop.GAME_MODE_VS_COMPUTER);
            	mGameRoop.takeNextTurn();
			} else if(mGameRoop.getGameMode() == GameRoop.GAME_MODE_VS_COMPUTER) {
				mGameRoop.setGameMode(GameRoop.GAME_MODE_VS_PLAYER);
			}
    		break;
    	case GameActivity.OPTION_MENU_DEBUG:
    		mGameRoop.setDebugOn(!mGameRoop.isDebugOn());
    	}
    }
    
    public void onBackPressed() {
        if(mGameRoop != null)
        	mGameRoop.onBackPressed();
    }
	
	/**
	 * Must be called before the surface is created. A handler set later is not given to the thread
	 * that is already running.
	 */
	public void attachHandler(Handler handler) {
	    mHandler = handler;
	}
	
	public GameRoop getGameLoop() { return mGameRoop; }
	
	/**
	 * Throws NullPointerException if no surface has been created yet, because the thread field is
	 * still null.
	 */
	public boolean isReturned() { return mGameRoop.mIsReturned; }
}
