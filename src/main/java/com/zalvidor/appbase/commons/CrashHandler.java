/*
 * Installs one process-wide handler for uncaught exceptions. When any thread dies, it logs the
 * full stack trace, shows a long Toast with the exception text, waits three seconds and kills the
 * process. The handler works only after getInstance has been called.
 */
package com.zalvidor.appbase.commons;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.format.Time;
import android.widget.Toast;

import com.zalvidor.appbase.R;
import com.zalvidor.appbase.utils.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private static CrashHandler INSTANCE;
	private Context mContext;

	/**
	 * Keeps the default handler that was in effect when the single instance was first built.
	 */
	private CrashHandler(Context ctx) {
		mContext = ctx;
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	/**
	 * The first Context passed is kept. Later calls ignore their argument but set the same
	 * instance as the default handler again.
	 */
	public static CrashHandler getInstance(Context ctx) {
		if (INSTANCE == null) {
			INSTANCE = new CrashHandler(ctx);
		}
		Thread.setDefaultUncaughtExceptionHandler(INSTANCE);
		return INSTANCE;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		final Writer info = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(info);
		ex.printStackTrace(printWriter);
		// Prints each cause after the top-level trace, from outermost to innermost.
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		handleException(info.toString(), ex.toString());
		try {
			// Gives the threads started by handleException 3000 ms before the kill. An interrupt
			// only cuts the wait short.
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			Log.e(e);
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	private void handleException(final String msg, final String eMsg) {
		Log.e(msg);
		new Thread() {
			public void run() {
				try {
					// Reads the string array on a separate thread and only logs any failure.
					mContext.getResources().getStringArray(R.array.emaliTo);
				} catch (Exception e) {
					Log.e(e);
				}
			}
		}.start();
		new Thread() {
			public void run() {
				// A Toast needs a Looper on this thread; loop() then blocks until the process is
				// killed.
				Looper.prepare();
				Toast.makeText(mContext, "程序出错啦，" + eMsg, Toast.LENGTH_LONG)
						.show();
				Looper.loop();
			}
		}.start();
		
	}

	/**
	 * Builds multi-line text with the app name, device and OS details, the current time, and the
	 * version name ("not set" if null) and version code. If the package lookup fails, both version
	 * lines are left out.
	 */
	private String getPhoneInfo(Context mContext) {
		StringBuffer info = new StringBuffer();
		info.append("项目名称:" + mContext.getResources().getString(R.string.app_name));
		String mtype = android.os.Build.MODEL; // 手机型号    
		String mtyb = android.os.Build.BRAND;// 手机品牌
		String sVersion = android.os.Build.VERSION.RELEASE; // Android系统版本号
		String sName = android.os.Build.VERSION.INCREMENTAL; // 系统名称
		info.append("\n手机型号：" + mtype);
		info.append("\n手机品牌：" + mtyb);
		info.append("\n手机系统：" + sVersion);
		info.append("\n系统名称:" + sName);
		Time t = new Time();
		t.setToNow();
		info.append("\n手机时间:" + t);
		PackageManager pm = mContext.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			String s = pi.versionName == null ? "not set" : pi.versionName;
			String versionCode = pi.versionCode + "";
			info.append("\nVersionName：" + s);
			info.append("\nVersionCode：" + versionCode + "\n");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return info.toString();
	}
}
