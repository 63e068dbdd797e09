/*
 * Runs start-up in a fixed order: Bridge.init, then a FastSdk channel login once init reports
 * back, then Bridge.preLogin, and only after that the launch of GameActivity. The login response
 * stays in a public field and the instance in a static one, so switchAccount can be reached while
 * the game runs. channelLogin serves both the first login, which starts the game, and later
 * re-logins, which do not.
 */
package com.cn.sanguo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garrania.plugin.Bridge;
import com.garrania.plugin.Plugin;
import com.hireal.utils.Util;
import com.hoolai.open.fastaccess.channel.FastSdk;
import com.hoolai.open.fastaccess.channel.LoginCallback;
import com.hoolai.open.fastaccess.channel.UserLoginResponse;

/**
 * Launcher: starts the plugin, logs in to the channel, then starts the game.
 */
public class LoadingActivity extends Activity {
	private static LoadingActivity sActivity;

	public UserLoginResponse userLoginResponse;

	public static LoadingActivity getActivity() {
		return sActivity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sActivity = this;
		Bridge.init(new Plugin.PluginInitComplete() {
			@Override
			public void initComplete(boolean success) {
				// Login waits for this callback, so the game can never start before the plugin's
				// init has answered.
				channelLogin(true);
			}
		}, this);
	}

	@Override
	protected void onDestroy() {
		// Cleared only when this is the stored instance, so a newer LoadingActivity's reference
		// survives an older one's destruction.
		if (sActivity == this)
			sActivity = null;
		super.onDestroy();
	}

	/**
	 * Logs in to the channel again; the next Bridge.login gives the new account.
	 */
	public void switchAccount() {
		channelLogin(false);
	}

	private void channelLogin(final boolean startGame) {
		FastSdk.getChannelInterface().login(this, new LoginCallback() {
			@Override
			public void onLoginSuccess(UserLoginResponse response) {
				// Stored before preLogin, so the field already holds the new account when
				// afterLogin runs.
				userLoginResponse = response;
				Bridge.preLogin(LoadingActivity.this, new Plugin.PreLoginListener() {
					@Override
					public void afterLogin(String loginResult) {
						Util.logI("LoadingActivity", "preLogin " + loginResult);
						// startGame is false for switchAccount, so a re-login doesn't launch a
						// second GameActivity.
						if (startGame)
							startActivity(new Intent(LoadingActivity.this, GameActivity.class));
					}
				});
			}
		});
	}
}
