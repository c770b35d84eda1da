/*
 * On start it keeps a static reference to itself, then starts the request manager, the image
 * loader with default settings and the crash handler, in that order. Its other methods read the
 * app's own package info and flags and open named preference files. They also close screens
 * through BaseStackManager, either to quit or to relaunch from the launcher screen.
 */
package com.zalvidor.appbase;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.http.RequestManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zalvidor.appbase.commons.CrashHandler;

/**
 * The application object. It is set before anything reads it (BaseConfig and DatabaseHelper do so
 * when they load) and starts the request queue, the image loader and the crash handler.
 */
public class BaseApplication extends Application {

	private static BaseApplication instance;

	public static BaseApplication getBaseAppContext() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, so getBaseAppContext already returns this object while the libraries below
		// start; before onCreate runs it returns null.
		instance = this;
		RequestManager.getInstance().init(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		CrashHandler.getInstance(this);
	}

	public boolean isDebugMode() {
		// True when the installed app is marked debuggable.
		return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	public String getAppName() {
		return getApplicationInfo().loadLabel(getPackageManager()).toString();
	}

	private PackageInfo getPackageInfo() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// Only the app's own package is looked up here, so the checked exception is turned
			// into an unchecked one.
			throw new IllegalStateException(e);
		}
	}

	public String getAppVersionName() {
		return getPackageInfo().versionName;
	}

	public int getAppVersionCode() {
		return getPackageInfo().versionCode;
	}

	public SharedPreferences getPublicPreference() {
		return getSharedPreferences("public", MODE_PRIVATE);
	}

	public SharedPreferences getPrivatePreference(Integer userId) {
		// One file per user id: id 7 uses user_7, and a null id uses user_null.
		return getSharedPreferences("user_" + userId, MODE_PRIVATE);
	}

	public SharedPreferences getHostInfoPreference() {
		return getSharedPreferences("host_info", MODE_PRIVATE);
	}

	/**
	 * Closes every screen and starts the launcher screen again.
	 */
	public void reboot() {
		Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		// The application context is not an activity, so NEW_TASK is needed; CLEAR_TASK starts the
		// launcher screen in a fresh task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// Open screens are finished before the new one starts.
		BaseStackManager.getManagement().exit();
		startActivity(intent);
	}

	public void exit() {
		BaseStackManager.getManagement().exit();
	}
}
