/*
 * Declares the calls a channel plugin answers, in roughly the order they come: init with a
 * completion listener, preLogin, then account, payment and analytics calls. Parameters named
 * callback carry a Lua function id that the implementation answers with a string, as
 * PluginCocosAware.luaCallback does.
 */
package com.garrania.plugin;

import android.app.Activity;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The channel plugin that Bridge forwards every call to.
 */
public interface Plugin {
	interface PluginInitComplete {
		void initComplete(boolean success);
	}

	interface PreLoginListener {
		void afterLogin(String loginResult);
	}

	/**
	 * Comes first; LoadingActivity starts the channel login only from the listener's initComplete.
	 */
	void init(PluginInitComplete listener, Activity activity);

	void destroy();

	/**
	 * The callback's afterLogin is where LoadingActivity launches the game.
	 */
	void preLogin(Activity mainActivity, String deviceId, PreLoginListener callback);

	/**
	 * callback is the Lua function id that receives the account as JSON, e.g. {"openId":42}.
	 */
	void login(String cacheFielPath, int callback);

	void switchAccount(String cacheFielPath, int callback);

	void quickStart(int ret);

	/**
	 * jsonMsg carries serverId, app_order_id, price and product_name.
	 */
	void purchase(String jsonMsg, int callback);

	void logout(int ret);

	void openBBS(String args);

	void antiAddictionQuery(String openId, String accessToken, int ret);

	void realNameRegister(String ret);

	void pause();

	void resume();

	void onLoginSuccessed(String args);

	void addEvent(String eventName, String eventJson);

	void addEconomy(String json);

	void setPayment(String json);

	void addQuest(String json);

	/**
	 * GameActivity passes itself through Bridge in onCreate, so Lua answers can be posted to its
	 * GL thread.
	 */
	void setCocosCtx(Cocos2dxActivity cocosCtx);
}
