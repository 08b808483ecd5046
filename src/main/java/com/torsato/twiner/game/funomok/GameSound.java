/*
 * Plays the game's short sound effects through one SoundPool. The constructor reads the stored
 * sound setting and loads every clip. onSound then plays a clip by its SOUND_* id. onRelease frees
 * the pool, and after that onSound does nothing.
 */
package com.torsato.twiner.game.funomok;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.preference.PreferenceManager;

public class GameSound {
    private static final String TAG = "GameSound";
    
    public static final int SOUND_PLACE 		= 1;
    public static final int SOUND_HIGHSCORE 	= 2;
    public static final int SOUND_LOSE 			= 3;
    public static final int SOUND_WIN 			= 4;
    
    // Loaded in order, so the pool's sound ids match the SOUND_* constants
    private static final int[] mSoundsRes = {
    	R.raw.place,		// SOUND_PLACE       1
    	R.raw.highscore,	// SOUND_HIGHSCORE   2
    	R.raw.lose,			// SOUND_LOSE        3
    	R.raw.win,     		// SOUND_WIN         4
    };
    
    private Context mContext = null;
    
    public SoundPool mSoundPool = null;
    
    /**
     * Starts from the saved setting. setSoundOn changes only this field, not the stored
     * preference.
     */
    public boolean mSoundOn = true;
    
    public GameSound(Context context) {
        init(context);
    }
    
    private void init(Context context) {
        mContext = context;
      
        mSoundOn = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("settings_sound_on", true);
        
        // At most four clips can play at the same time.
        mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        
	    final int soundsCount = mSoundsRes.length;
	    synchronized (mSoundPool) {
	        for(int i = 0; i < soundsCount; ++i){
	        	mSoundPool.load(mContext, mSoundsRes[i], 2);
	        }
	    }
    }
    
    /**
     * soundId must be one of the SOUND_* constants. The clip plays once at full volume on both
     * channels, with priority 0, no loop and normal rate.
     */
    public void onSound(int soundId) {
        if(!mSoundOn) { return; }
        if(mSoundPool != null) 
        	mSoundPool.play(soundId, 1, 1, 0, 0, 1);
    }
    
    public void setSoundOn(boolean soundOn) {
    	mSoundOn = soundOn;
    }
    
    public void onRelease() {
        if(mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
        }
    }
}
