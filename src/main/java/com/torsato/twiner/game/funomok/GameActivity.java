/*
 * Hosts the game screen. It builds a GameView for the mode passed in the intent extra "gamemode",
 * adds it to the game_view layout, and forwards lifecycle calls, menu choices and every gesture
 * from a GestureDetector to that view. The view talks back through mHandler, posting
 * MSG_AD_VIEW_RELOAD to rebuild the ad container or MSG_AD_VIEW_VISIBLE to show or hide it. The ad
 * container belongs to this activity, and reloadAdview destroys the previous one before adding
 * another, so mAdView holds at most one.
 */
package com.torsato.twiner.game.funomok;

import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.rentanix.adlib.AdlibActivity;
import com.rentanix.adlib.AdlibAdViewContainer;

import java.lang.ref.WeakReference;

public class GameActivity extends AdlibActivity 
	implements GestureDetector.OnGestureListener{

	private static final String TAG = "GameActivity";
	
	// for gesture
	private GestureDetector mGD = null; // 제스쳐 디텍터 객체

	private GameView mGameView = null;
	private FrameLayout mGameViewLayout = null;
	private LinearLayout mAdView = null;
	private AdlibAdViewContainer mAdViewContainer = null;
	
	private int mGameMode = GameRoop.GAME_MODE_VS_COMPUTER;
	
	public static final int OPTION_MENU_START = 0;
	public static final int OPTION_MENU_RETURN = 1;
	public static final int OPTION_MENU_SETTING = 2;
	public static final int OPTION_MENU_AI = 3;
	public static final int OPTION_MENU_DEBUG = 4;
	
	public static final int MSG_AD_VIEW_RELOAD = 0;
	public static final int MSG_AD_VIEW_VISIBLE = 1;
	
	/**
	 * Created when the activity is constructed, so it already exists when onCreate hands it to
	 * GameView.
	 */
	private final GameHandler mHandler = new GameHandler(this);
	
	/**
	 * MSG_AD_VIEW_VISIBLE expects arg1 to be a View visibility constant such as View.VISIBLE or
	 * View.GONE; any other message code is ignored.
	 */
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case MSG_AD_VIEW_RELOAD:
				reloadAdview();
				break;
			case MSG_AD_VIEW_VISIBLE:
				showAdView(msg.arg1);
				break;
		}
	}
	
	/**
	 * The handler is static and holds only a WeakReference, so queued messages don't keep a
	 * destroyed activity alive; once the activity is collected, its messages are dropped.
	 */
	private static class GameHandler extends Handler {
		private final WeakReference<GameActivity> mActivity; 
		
		public GameHandler(GameActivity activity) {
			mActivity = new WeakReference<GameActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			GameActivity activity = mActivity.get();
			if (activity != null) {
				activity.handleMessage(msg);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.game);
		this.setAdlibKey(GameConstants.ADLIB_API_KEY);
		this.setAdlibTestMode(GameConstants.ADLIB_TEST_MODE);
		
		// getExtras() must not be null here; if the key is missing, Bundle.getInt returns 0.
		mGameMode = getIntent().getExtras().getInt("gamemode");
		
		// add game view instance to game_view xml
		mGameView = new GameView(getApplicationContext());
		mGameView.setGameMode(mGameMode);
		mGameView.attachHandler(mHandler);
		
		mGameViewLayout = findViewById(R.id.game_view);
		mGameViewLayout.addView(mGameView);
		
		// layer for rentanix ad view
		mAdView = findViewById(R.id.ad_view);
		// mAdView must be assigned before this call because reloadAdview adds the container to it;
		// the ad layer starts out GONE until the view asks for it.
		reloadAdview();
		
		// hardware key(volume) control
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// gesture detector
		mGD = new GestureDetector(this, this);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (mGameView != null)
			mGameView.onConfigurationChanged();
		
        super.onConfigurationChanged(newConfig);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A queued reload would bind a new container to this destroyed activity.
		mHandler.removeCallbacksAndMessages(null);
		
		// Detaches GameView from the layout before the ad container is torn down.
		mGameViewLayout.removeAllViews();
		
		destroyAdView();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		String itemStart = GameActivity.this.getResources().getString(R.string.gameactivity_oncreateoptionmenu_start);
		String itemReturn = GameActivity.this.getResources().getString(R.string.gameactivity_oncreateoptionmenu_return);
		String itemSetting = GameActivity.this.getResources().getString(R.string.gameactivity_oncreateoptionmenu_setting);
		
		// Item ids are the OPTION_MENU_ constants that selectMenuItem receives, and the order
		// matters because onPrepareOptionsMenu finds the return item by position 1.
		menu.add(0, OPTION_MENU_START, 0, itemStart);
		menu.add(0, OPTION_MENU_RETURN, 0, itemReturn);
		menu.add(0, OPTION_MENU_SETTING, 0, itemSetting);
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		
		// 무르기 메뉴는 게임 모드 2에서 아직 무르지 않았을 때만 보인다.
		if (mGameMode == GameRoop.GAME_MODE_VS_COMPUTER) {
			// Against the computer, the return item is shown only while GameView reports that no
			// return has been used yet.
			menu.getItem(1).setVisible(!mGameView.isReturned());
		}
		else {
			menu.getItem(1).setVisible(false);
		}
		
		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Every selected item id goes to GameView, which decides what to do with it.
		mGameView.selectMenuItem(item.getItemId());
		return super.onMenuItemSelected(featureId, item);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// All touches reaching the activity go to the detector, which calls back the gesture
		// methods below.
		return mGD.onTouchEvent(event);
	}

	/**
	 * Each gesture callback tags the event with a GestureType and forwards it; returning false
	 * reports no gesture as consumed.
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		if(mGameView != null)
			mGameView.onGestureEvent(GestureType.SINGLETAPUP, event);
		return false;
	}
	@Override
	public void onShowPress(MotionEvent event) {
		if(mGameView != null)
			mGameView.onGestureEvent(GestureType.SHOWPRESS, event);
		return;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,float distanceY) {
		if(mGameView != null)
			mGameView.onGestureEvent(GestureType.SCROLL, e1, e2, distanceX, distanceY);
		return false;
	}

	@Override
	public void onLongPress(MotionEvent event) {
		if(mGameView != null)
			mGameView.onGestureEvent(GestureType.LONGPRESS, event);
		
		return;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
		if(mGameView != null)
			mGameView.onGestureEvent(GestureType.FLING, e1, e2, velocityX, velocityY);
		return false;
	}

	@Override
	public boolean onDown(MotionEvent event) {
		if(mGameView != null)
			mGameView.onGestureEvent(GestureType.DOWN, event);
		return false;
	}	
	
	@Override
	protected void onPause() {
		// GameView is paused before the activity itself and resumed before it in onResume.
		if (mGameView != null)
			mGameView.onPause();
		
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (mGameView != null)
			mGameView.onResume();
		
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// GameView sees the back key before super runs, and super by default finishes the
		// activity.
		if (mGameView != null)
			mGameView.onBackPressed();
		
		super.onBackPressed();
	}
	
	/**
	 * Order: remove the old container, attach a fresh full-width one, bind it to the ad library,
	 * then hide the layer.
	 */
	private void reloadAdview() {
		destroyAdView();
		mAdViewContainer = new AdlibAdViewContainer(this);
		ViewGroup.LayoutParams llp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mAdViewContainer.setLayoutParams(llp);
		mAdView.addView(mAdViewContainer);
		bindAdsContainer(mAdViewContainer);
		showAdView(View.GONE);
	}
	/**
	 * Does nothing when no container exists, and clears the field so a second call is harmless.
	 */
	private void destroyAdView() {
		if (mAdViewContainer != null) {
			destroyAdsContainer();
			mAdView.removeView(mAdViewContainer);
			mAdViewContainer = null;
		}
	}
	private void showAdView(int visible) {
		mAdView.setVisibility(visible);
	}
}
