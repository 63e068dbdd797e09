/*
 * Runs at process start, before any activity, and publishes the application context and the
 * files-dir path through statics so code without a Context can use them. getMetaStr reads the
 * manifest's application meta-data through that stored context, so it needs onCreate to have run
 * first.
 */
package com.garrania;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.cn.sanguo.Config;

import java.io.File;

/**
 * The application: keeps its context for the static callers and sets the writable data folder.
 */
public class App extends Application {
	private static Context sContext;

	@Override
	public void onCreate() {
		super.onCreate();
		// The application context lives as long as the process, so holding it statically keeps no
		// activity alive.
		sContext = getApplicationContext();
		// getAbsolutePath has no trailing separator, so one is added and callers can append a file
		// name directly.
		Config.APP_DATA_PATH = getFilesDir().getAbsolutePath() + File.separator;
	}

	public static Context getContext() {
		return sContext;
	}

	/**
	 * The application meta-data value for the key from the manifest, "" when it is missing.
	 */
	public static String getMetaStr(String key) {
		try {
			// Meta-data values keep their manifest type, so an integer entry comes back as an
			// Integer and toString turns 7 into "7".
			Object value = sContext.getPackageManager().getApplicationInfo(
					sContext.getPackageName(), PackageManager.GET_META_DATA).metaData.get(key);
			return value == null ? "" : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
