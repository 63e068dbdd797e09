/*
 * Keeps the live game activity in a static field so code without a reference to it can reach it,
 * and ties the plugin to this activity's lifecycle.
 */
package com.cn.sanguo;

import android.os.Bundle;

import com.garrania.plugin.Bridge;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The engine's activity: hands itself to the plugin and forwards its pause and resume.
 */
public class GameActivity extends Cocos2dxActivity {
	private static GameActivity sMainActivity;

	public static GameActivity getMainActivity() {
		return sMainActivity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before Bridge gets the activity, so getMainActivity already answers during that
		// call.
		sMainActivity = this;
		Bridge.setCocosActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Bridge.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Bridge.onResume();
	}

	@Override
	protected void onDestroy() {
		// Cleared only when this instance is the stored one, so a newer activity registered before
		// the old one is destroyed is kept.
		if (sMainActivity == this)
			sMainActivity = null;
		super.onDestroy();
	}
}
