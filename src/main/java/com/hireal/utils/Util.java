/*
 * Two stateless static helpers over the Android log and PackageManager.
 */
package com.hireal.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class Util {
	public static void logI(String tag, String msg) {
		Log.i(tag, msg);
	}

	/**
	 * The versionCode of the installed package, 0 when it is not installed.
	 */
	public static int getVersionCode(Context context, String packageName) {
		try {
			// Flags 0 loads only the basic PackageInfo, which already holds versionCode.
			return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}
