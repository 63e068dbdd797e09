/*
 * Drives Bridge's channel calls on a started app and checks what reaches Lua and FastSdk: account
 * switching, payment, logout and shutdown. Each case starts the app through Launcher, so the game
 * activity and the channel login are already in place.
 */
package com.garrania.plugin;

import static org.junit.Assert.*;

import com.cn.sanguo.GameActivity;
import com.cn.sanguo.Launcher;
import com.cn.sanguo.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
	@Test
	public void switchAccountGivesTheNewOpenId() {
		System.setProperty("channel.uid", "1");
		Launcher.start();
		// Changed after start, so only a fresh channel login can pick up 99.
		System.setProperty("channel.uid", "99");
		Bridge.switchAccount("", 3);
		// switchCount is a Bridge flag that switchAccount sets.
		assertTrue(Bridge.switchCount);
		Bridge.login("", 6);
		// Function 6 receives the new account's openId and is then released, so the switch really
		// replaced the account.
		assertEquals("function 6 gets {\"openId\":99}\nfunction 6 released", Launcher.log("Lua"));
	}

	@Test
	public void purchasePaysTheDecodedNameInCents() {
		Launcher.start();
		// Price 6.0 becomes 600, i.e. price × 100, and %20 in product_name is URL-decoded to a
		// space.
		Bridge.purchase("{\"serverId\":\"s1\",\"app_order_id\":\"o1\",\"price\":6.0,"
				+ "\"product_name\":\"100%20gold\"}", 2);
		String paid = Launcher.log("FastSdk");
		assertTrue(paid.endsWith("pay 100 gold 600 {\"sid\":\"s1\",\"oid\":\"o1\"}: unpaid"));
		// 19.99 × 100 is 1998.999… as a double, so the expected 1999 shows the amount is rounded,
		// not truncated.
		Bridge.purchase("{\"serverId\":\"s1\",\"app_order_id\":\"o2\",\"price\":19.99,"
				+ "\"product_name\":\"gold\"}", 2);
		paid = Launcher.log("FastSdk");
		assertTrue(paid.endsWith("pay gold 1999 {\"sid\":\"s1\",\"oid\":\"o2\"}: unpaid"));
		// Truncated JSON makes no pay call, so the log stays exactly as before.
		Bridge.purchase("{\"serverId\":", 2);
		assertEquals(paid, Launcher.log("FastSdk"));
	}

	@Test
	public void logoutAsksToConfirm() {
		Launcher.start();
		// Logout ends in a confirmation dialog instead of leaving at once.
		Bridge.logout(0);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void finishAllDestroysAndFinishesBoth() {
		GameActivity game = Launcher.start();
		LoadingActivity loading = LoadingActivity.getActivity();
		// Both activities get onDestroy through FastSdk, LoadingActivity first, and both are left
		// finishing.
		Bridge.finishALL();
		assertTrue(loading.isFinishing() && game.isFinishing());
		assertTrue(Launcher.log("FastSdk").endsWith(
				"onDestroy LoadingActivity\nonDestroy GameActivity"));
	}
}
