/*
 * Shows an animated splash, waits about 1.2 seconds on a background thread, then decides where to
 * go. When offline it opens manuPage directly; when online it loads settings through the
 * application's data_load. Depending on the returned Config it offers installing another package,
 * offers an update (forced when marked major), or continues to manuPage. Touches are consumed
 * while the splash is shown.
 */
package com.welderix.tafsir.englishquran;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pritelor.EventListener.Event;
import com.pritelor.EventListener.OnEventListener;
import com.pritelor.datamodel.AppManager;
import com.pritelor.datamodel.Config;
import com.pritelor.sqldb.PMSharedPrefUtil;
import com.pritelor.utils.NetInfo;
import com.pritelor.utils.PromptRunnable;
import com.pritelor.utils.Utilss;

public class SplashScreenActivity extends Activity {

	private Thread splashThread;
    Context con;
	private applicationClass apps ;
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);				
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.screen);
        apps = ((applicationClass) getApplication());
		con=this;

		final ImageView image = findViewById(R.id.SplashImageView);

		image.setBackgroundResource(R.drawable.flag);
		final AnimationDrawable frameAnimation = (AnimationDrawable) image.getBackground();
		// Started through post, which runs once the view is attached, because an AnimationDrawable
		// started during onCreate does not animate.
		image.post(new Runnable() {			
		  public void run() {
		    frameAnimation.start();
		  }
		});

        splashThread = new Thread() {
			public void run() {
				try {
					// The delay comes from waiting on the thread's own monitor; an interrupt
					// simply ends the wait early.
					synchronized(this) {
						wait(1200);
					}
				} catch(InterruptedException ex) {                    
				}
				if (NetInfo.isOnline(con)) {
					// The base address comes from the stored "url" setting, with a fixed path
					// appended.
					loadUrl(PMSharedPrefUtil.getSetting(getApplicationContext(), "url") + "QuranEnglish/photo.php");
				} else {
					goToManuPage();
				}
			}
        };
        splashThread.start();		
		
	}

	private void loadUrl(String url){
		apps.data_load(con, url, 1, new PromptRunnable() {
			@Override
			public void run() {
				// A false value means the load failed, and the app goes on to the menu.
				if (getValue()) {
					Config config = AppManager.getInstance().getAppSettings().getConfig();

					// A non-empty new package name takes priority over the version check.
					if (config.getNewpkg().length() > 0) {
						updateInstall(con, config.getNewpkg(), "Install", config.getUpdateText(), true);
					} else if (4 < config.getVersion()) {
						if (config.getMajorUpdate()) {
							updateInstall(con, "com.welderix.tafsir.englishquran", "Update", config.getUpdateText(), true);
						} else {
							updateInstall(con, "com.welderix.tafsir.englishquran", "Update", config.getUpdateText(), false);
						}
					} else {
						goToManuPage();
					}
				} else {
					goToManuPage();
				}

			}
		});
	}
	private void updateInstall(final Context con, final String pkgName,
			String okText, String updateText,final boolean forceupdate) {
		Event event = new Event();
		event.setOnEventListener(new OnEventListener() {
			@Override
			public void callback_(String result) {
				if (result.equalsIgnoreCase("success")) {
					Utilss.gotoGoogleplayApp(con, pkgName);
				} else {
					goToManuPage();
				}
			}
		});
		event.alertBoxCredit(getApplicationContext(), con, "Update & Install", updateText, okText ,forceupdate,getwidth()-50,getHeight()-100);
	}
	
    public void goToManuPage() {
        Intent intent = new Intent();
        intent.setClass(this, manuPage.class);
        startActivity(intent);
        // Finishing the splash keeps it out of the back stack.
        finish();   
    }
 
    public int getwidth(){
	     DisplayMetrics displayMetrics = new DisplayMetrics();
	     getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
	     return displayMetrics.widthPixels;
    }
    
    public int getHeight(){
	     DisplayMetrics displayMetrics = new DisplayMetrics();
	     getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
	     return displayMetrics.heightPixels;
    }
	
	@Override
	public boolean onTouchEvent(MotionEvent evt) {
		return true;
	}
}
