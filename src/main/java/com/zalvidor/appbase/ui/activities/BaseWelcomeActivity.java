/*
 * Splash screen that, once a subclass calls initFinished, schedules enterApp on a Handler after
 * enterDuringTime milliseconds. Back presses and destruction remove the pending callback, so
 * enterApp does not fire after the screen is gone. In debug mode it logs screen size, dpi and
 * density when the window gains focus. It also compares the current version name and code with
 * values stored in the public shared preferences.
 */
package com.zalvidor.appbase.ui.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.zalvidor.appbase.BaseApplication;
import com.zalvidor.appbase.BaseConstant;
import com.zalvidor.appbase.R;
import com.zalvidor.appbase.ui.UIHelper;

public class BaseWelcomeActivity extends BaseActivity implements BaseConstant {
	
	protected final int enterDuringTime = 1200;
	
	protected BaseApplication app = BaseApplication.getBaseAppContext();
	protected SharedPreferences sharedPreferences = app.getPublicPreference();
	
	/**
	 * Created without a Looper argument, so it posts to the looper of the thread that constructs
	 * the activity.
	 */
	protected Handler handler = new Handler();
	protected Runnable runnable;
	
	public BaseWelcomeActivity() {
		super();
	}

	@Override
	public int getContextViewId() {
		return R.layout.activity_base_welcome;
	}
	
	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (app.isDebugMode()) {
			if(hasFocus){
				int sceenWidth = UIHelper.displayMetrics(this).widthPixels;
				int sceenHeight = UIHelper.displayMetrics(this).heightPixels;
				UIHelper.printDebugLog("screenPixSize: " + sceenWidth + ", " + sceenHeight);
				
				float xdpi = UIHelper.displayMetrics(this).xdpi;
				float ydpi = UIHelper.displayMetrics(this).ydpi;
				UIHelper.printDebugLog("screenDpiXY: " + xdpi + ", " + ydpi);
				
				float density = UIHelper.displayMetrics(this).density;
				UIHelper.printDebugLog("density: " + density);
				
				float densityDpi = UIHelper.displayMetrics(this).densityDpi;
				UIHelper.printDebugLog("densityDpi: " + densityDpi);
			}
		}
	}
	
	protected void initFinished() { 
		runnable = new EnterRunnable();
		// With enterDuringTime at 1200, enterApp runs about 1.2 seconds after this call.
		handler.postDelayed(runnable, enterDuringTime);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// runnable stays null until initFinished has been called.
		if (runnable!=null) {
			handler.removeCallbacks(runnable);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(runnable);
	}

	class EnterRunnable implements Runnable {
		@Override
		public void run() {
			enterApp();
		} 
	}
	
	/**
	 * Empty by default; subclasses put the navigation out of the splash screen here.
	 */
	protected void enterApp() {}
	
	protected boolean compareVersionName() {
		String lastVersionName = null;
		boolean upgraded = false;
		String versionName = app.getAppVersionName();
		lastVersionName = sharedPreferences.getString("last_version_name", "");
		// The stored default is "", so with nothing saved any non-empty version name counts as
		// upgraded.
		if (!lastVersionName.equals(versionName)) {
			upgraded = true;
		}
		return upgraded;
	}

	protected boolean compareVersionCode() {
		boolean upgraded = false;
		int versionCode = app.getAppVersionCode();
		// The default is 0, so with nothing saved any nonzero version code counts as upgraded;
		// neither method writes the preference, so both keep returning true until something stores
		// the current value.
		int lastVersionCode = sharedPreferences.getInt("last_version", 0);
		if (lastVersionCode != versionCode) {
			upgraded = true;
		}
		return upgraded;
	}

}
