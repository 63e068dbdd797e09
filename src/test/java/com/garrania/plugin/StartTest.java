/*
 * Checks the start path and the app facts Bridge reports once it has run: the openId reaching Lua,
 * manifest meta-data, the platform tag, the writable path, the version, the sub-channel and the
 * hashed device id. The device-id part shows that the id is stable between calls, follows a new
 * ANDROID_ID and never contains the raw value.
 */
package com.garrania.plugin;

import static org.junit.Assert.*;

import android.provider.Settings;

import com.cn.sanguo.GameActivity;
import com.cn.sanguo.Launcher;
import com.cn.sanguo.LoadingActivity;
import com.garrania.App;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startLogsInAndHandsLuaTheOpenId() {
		System.setProperty("channel.uid", "42");
		GameActivity game = Launcher.start();
		// GameActivity registered itself in onCreate.
		assertSame(game, GameActivity.getMainActivity());
		Bridge.login("", 5);
		// Lua function 5 receives the channel uid as openId and is then released.
		assertEquals("function 5 gets {\"openId\":42}\nfunction 5 released", Launcher.log("Lua"));
	}

	@Test
	public void appFacts() {
		System.setProperty("channel.name", "store");
		Launcher.start();
		// Read from the manifest meta-data; a missing key gives "".
		assertEquals("oppo", Bridge.metaData("BRIDGE_CHANNEL_USING"));
		assertEquals("", Bridge.metaData("missing"));
		assertEquals("oppo", Bridge.platformTag());
		assertFalse(Bridge.isQihu360());
		// The writable path is the files dir with RES and a trailing separator added.
		assertEquals(App.getContext().getFilesDir() + File.separator + "RES" + File.separator,
				Bridge.getWritablePath());
		assertEquals(7, Bridge.getAPKVersion());
		// The sub-channel is the channel name of the logged-in account.
		assertEquals("store", Bridge.getSubChannel());

		String id = Bridge.getHashedDeviceId();
		// Both overloads give the same id.
		assertEquals(id, Bridge.getHashedDeviceId(App.getContext()));
		Settings.Secure.putString(App.getContext().getContentResolver(),
				Settings.Secure.ANDROID_ID, "raw-id");
		String hashed = Bridge.getHashedDeviceId(App.getContext());
		// A new ANDROID_ID changes the hashed id, and the raw value does not appear in it.
		assertNotEquals(id, hashed);
		assertFalse(hashed.contains("raw-id"));
		// The no-argument overload follows the new ANDROID_ID too.
		assertEquals(hashed, Bridge.getHashedDeviceId());

		// Destroying this newest LoadingActivity clears its static reference, and with no
		// LoadingActivity left the sub-channel falls back to "unknow".
		Robolectric.buildActivity(LoadingActivity.class).setup().destroy();
		assertEquals("unknow", Bridge.getSubChannel());
	}
}
