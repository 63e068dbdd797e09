/*
 * Static settings that other classes read and write directly; there is no code of its own here.
 */
package com.cn.sanguo;

public class Config {
	/** The app's writable data folder, ending in a separator; App sets it when it starts. */
	public static String APP_DATA_PATH = "";
}
