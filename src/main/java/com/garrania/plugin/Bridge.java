/*
 * Static front door that forwards game calls to one lazily created PluginBase and keeps the
 * current player's identity in public static fields. The first call to plugin(), made through any
 * forwarding method, reads the channel tag from app metadata, builds the plugin and clears the
 * user fields. Until then, platformTag() and isQihu360() see an empty tag. The remaining helpers
 * read device, version and path data, or close the loading and game activities.
 */
package com.garrania.plugin;

import android.app.Activity;
import android.content.Context;

import com.cn.sanguo.Config;
import com.cn.sanguo.DeviceUuidFactory;
import com.cn.sanguo.GameActivity;
import com.cn.sanguo.LoadingActivity;
import com.hireal.utils.Util;
import com.garrania.App;
import com.hoolai.open.fastaccess.channel.FastSdk;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Bridge {
	private static Plugin sPlugin;
	private static String platformTag = "";

	public static int vision = 0;
	public static String userInfo = "";
	public static String uid = "";
	public static String serverid = "";
	public static String vip_level = "";
	public static int level = 0;
	public static String openid = "";
	public static boolean switchCount = false;

	public static void initUserInfo() {
		uid = "";
		serverid = "";
		vip_level = "";
		level = 0;
		openid = "";
	}

	/**
	 * Creates the plugin once and caches it; later calls return the same instance and do not clear
	 * the user fields again.
	 */
	public static Plugin plugin() {
		if (sPlugin != null)
			return sPlugin;
		else {
			platformTag = App.getMetaStr("BRIDGE_CHANNEL_USING");
			sPlugin = new PluginBase(platformTag);

			initUserInfo();
			return sPlugin;
		}
	}

	public static String platformTag() {
		return platformTag;
	}

	public static boolean isBaidu91() {
		return false;
	}

	public static boolean isQihu360() {
		return "qihu360".equals(platformTag);
	}

	public static String metaData(String key) {
		return App.getMetaStr(key);

	}

	/**
	 * Uses the main game activity as the context; the overload lets callers such as preLogin pass
	 * their own activity.
	 */
	public static String getHashedDeviceId() {
		return DeviceUuidFactory.getIMEI(GameActivity.getMainActivity());
	}

	public static String getHashedDeviceId(Context context) {
		return DeviceUuidFactory.getIMEI(context);
	}

	public static void init(Plugin.PluginInitComplete listener, Activity mainActivity) {
		plugin().init(listener, mainActivity);
	}

	public static void destroy() {
		plugin().destroy();
	}

	public static void login(final String path, final int callback) {
		plugin().login(path, callback);
	}

	public static void switchAccount(String path, int callback) {
		plugin().switchAccount(path, callback);
	}

	public static void quickStart(int ret) {
		plugin().quickStart(ret);
	}

	public static void purchase(final String args, final int callback) {
		plugin().purchase(args, callback);
	}

	public static void logout(int ret) {
		plugin().logout(ret);
	}

	public static void openBBS(String args) {
		plugin().openBBS(args);
	}

	/**
	 * 适龄提示---是否可以登陆
	 */
	public static void antiAddictionQuery(String openId, String accessToken,
			int ret) {
		plugin().antiAddictionQuery(openId, accessToken, ret);
	}

	/**
	 * 适龄提示---实名制
	 */
	public static void realNameRegister(String ret) {
		plugin().realNameRegister(ret);
	}

	public static void onPause() {
		plugin().pause();
	}

	public static void onResume() {
		plugin().resume();
	}

	public static String getWritablePath() {
		// Config.APP_DATA_PATH is joined as-is, so it must already end with a separator for RES to
		// become a subfolder.
		return Config.APP_DATA_PATH + "RES" + File.separator;
	}
	
	public static boolean isTest() {
		return false;
	}

	public static void onLoginSuccessed(final String args) {
		 plugin().onLoginSuccessed(args);
	}
	
	public static int getResVesion() {
		return vision;
	}

	public static String getUserInfo() {
		// Overwrites userInfo with the fixed text test on each call, replacing the empty value
		// PluginBase.init sets.
		userInfo = "test";
		return userInfo;
	}

	public static void addEvent(final String eventName, final String eventJson) {
		plugin().addEvent(eventName, eventJson);
	}

	public static void addEconomy(final String json) {
		plugin().addEconomy(json);
	}

	public static void setPayment(final String json) {
		plugin().setPayment(json);
	}

	public static void addQuest(final String json) {
		plugin().addQuest(json);
	}

	public static void preLogin(Activity mainActivity, Plugin.PreLoginListener listener) {
		// Passes the hashed device ID of the given activity to the plugin's login handling; the
		// listener receives the login result text.
		plugin().preLogin(mainActivity,
				Bridge.getHashedDeviceId(mainActivity), listener);
	}

	public static void setCocosActivity(Cocos2dxActivity cocosActivity) {
		plugin().setCocosCtx(cocosActivity);
	}

	public static void finishALL() {
		// Each activity that exists is first reported to the FastSdk channel through onDestroy and
		// then finished; a missing one is skipped.
		if (LoadingActivity.getActivity() != null) {
			FastSdk.getChannelInterface().onDestroy(
					LoadingActivity.getActivity());
			LoadingActivity.getActivity().finish();
		}
		if (GameActivity.getMainActivity() != null) {
			FastSdk.getChannelInterface().onDestroy(
					GameActivity.getMainActivity());
			GameActivity.getMainActivity().finish();
		}
	}

	/**
	 * 获取渠道
	 * 
	 * @return
	 */
	public static String getSubChannel() {
		if (LoadingActivity.getActivity() != null) {
			// Reads the channel from the loading activity's stored login response, and returns
			// unknow when no loading activity is available.
			return LoadingActivity.getActivity().userLoginResponse.getChannel();
		} else {
			return "unknow";
		}
	}

	/**
	 * 获取当前程序的VERSION——CODE
	 * 
	 * @return
	 */
	public static int getAPKVersion() {
		// Looks up the version code of this app's own package through the application context.
		return Util.getVersionCode(App.getContext(), App.getContext()
				.getPackageName());
	}
}
