/*
 * Shows the start screen: an animated title image, the installed app version and three buttons.
 * Start asks for a game mode in a dialog and opens GameActivity with that mode as the "gamemode"
 * extra. Settings opens GameSettings, and Exit finishes this screen. The activity also binds its
 * ad platforms and key at creation, and it starts the title animation once the window gets focus.
 */
package com.torsato.twiner.game.funomok;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentanix.adlib.AdlibActivity;
import com.rentanix.adlib.AdlibConfig;

public class MainActivity extends AdlibActivity {
	private ImageView mImageView;
    private AnimationDrawable mFrameDrawable = null;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        initActivity();
        
        initAds();
    }
    
    private void initActivity() {
    	mImageView = findViewById(R.id.startAnim);
		mImageView.setBackgroundResource(R.drawable.main_image); 
		mImageView.setAdjustViewBounds(true);
		// The cast holds only while main_image is an animation-list drawable. Its frames are
		// started later, in onWindowFocusChanged.
		mFrameDrawable = (AnimationDrawable) mImageView.getBackground();
        
		try {
			// If the package lookup fails, the trace is printed and the version label keeps its
			// layout text.
			String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			TextView txtVersion = findViewById(R.id.tv_version);
			txtVersion.setText("app version " + version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		Button btnStart = findViewById(R.id.btnGameStart);
        btnStart.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
                
                final String[] items = new String[] {
                		"vs Computer",
                		"vs Player"	
                };
                dialog.setItems(items, new DialogInterface.OnClickListener() {
                	@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						Intent i = new Intent(MainActivity.this, GameActivity.class);
						// Indexes follow the items array: 0 is vs Computer and 1 is vs Player. Any
						// other index starts GameActivity with no mode extra.
						if(whichButton == 0) {
							i.putExtra("gamemode", GameRoop.GAME_MODE_VS_COMPUTER);
						} else if(whichButton == 1) {
							i.putExtra("gamemode", GameRoop.GAME_MODE_VS_PLAYER);
						}
						startActivity(i);
						
						// Closes the chooser so it is gone when the user returns to this screen.
						dialog.cancel();
					}
				});
                dialog.setNegativeButton(getResources().getString(R.string.mainactivity_oncreate_canceldialog), new DialogInterface.OnClickListener() {
                	@Override
					public void onClick(DialogInterface dialog, int which) {
                		dialog.cancel();
					}
				});
                
                AlertDialog alert = dialog.create();
                alert.setTitle(getResources().getString(R.string.mainactivity_oncreate_modeselect));
                alert.show();
			}
		});
        
        Button btnSetting = findViewById(R.id.btnGameSettings);
        btnSetting.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, GameSettings.class);
				startActivity(i);
			}
		});
        
        Button btnExit = findViewById(R.id.btnGameExit);
        btnExit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
    }
    
  protected void initAds() {
        // Each call maps a platform name to the view class that shows that platform's ads.
        AdlibConfig.getInstance().bindPlatform("ADAM", "com.torsato.twiner.game.funomok.ads.SubAdlibAdViewAdam");
        AdlibConfig.getInstance().bindPlatform("ADMOB", "com.torsato.twiner.game.funomok.ads.SubAdlibAdViewAdmob");
        AdlibConfig.getInstance().bindPlatform("CAULY", "com.torsato.twiner.game.funomok.ads.SubAdlibAdViewCauly");
          
        this.setAdlibKey("YOUR_ADLIB_KEY");
        this.setAdlibTestMode(false);
     }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, whether focus is gained or lost. The animation starts here
        // rather than in onCreate because an AnimationDrawable started before its window is
        // attached may not run.
        mFrameDrawable.start();        
    }
}
