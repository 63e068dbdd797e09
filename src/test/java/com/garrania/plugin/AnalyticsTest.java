/*
 * Checks how Bridge passes role data and game events to ReYun and to the channel's user data, by
 * reading what the ReYun and FastSdk classes log. System properties choose the account that
 * FastSdk's login returns. role builds the JSON the game sends after a role is chosen, and its
 * isNew flag decides whether a registration is reported along with the login.
 */
package com.garrania.plugin;

import static org.junit.Assert.*;

import com.cn.sanguo.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
	private static String role(boolean isNew) {
		return "{\"roleId\":\"r1\",\"roleLevel\":\"12\",\"zoneId\":\"z1\",\"isNew\":" + isNew
				+ ",\"roleName\":\"Liu\",\"zoneName\":\"East\"}";
	}

	@Test
	public void newRoleRegistersLogsInAndChoosesRole() {
		// FastSdk's login reads these, so account 42 and channel "store" reach both SDKs.
		System.setProperty("channel.uid", "42");
		System.setProperty("channel.name", "store");
		Launcher.start();
		// With isNew true, three calls follow in order: registration, login and a role_choice
		// event.
		Bridge.onLoginSuccessed(role(true));
		// Bridge keeps roleId, roleLevel and zoneId in its static fields uid, level and serverid.
		assertEquals("r1 12 z1", Bridge.uid + " " + Bridge.level + " " + Bridge.serverid);
		// ReYun gets the channel uid 42 as account id and the channel name as account type; the
		// role's own id r1 is not passed to it.
		assertEquals("setRegisterWithAccountID [42, store, UNKNOWN, -1, z1]\n"
				+ "setLoginWithAccountID [42, 12, z1]\nsetEvent [role_choice, {}]",
				Launcher.log("ReYun"));
		String ext = Launcher.log("FastSdk");
		// The channel user data gets ROLE_ID "store_42", the channel name and uid joined by an
		// underscore, rather than r1.
		assertTrue(ext.contains("ROLE_ID=store_42") && ext.contains("ROLE_NAME=Liu")
				&& ext.contains("ZONE_NAME=East") && ext.contains("ROLE_LEVEL=12"));
	}

	@Test
	public void returningRoleOnlyLogsIn() {
		System.setProperty("channel.uid", "42");
		Launcher.start();
		Bridge.onLoginSuccessed(role(false));
		// With isNew false only the login line appears: no registration and no role_choice.
		assertEquals("setLoginWithAccountID [42, 12, z1]", Launcher.log("ReYun"));
	}

	@Test
	public void eventsReachReYunAndBadOnesAreDropped() {
		Launcher.start();
		Bridge.addEvent("battle", "{\"won\":3}");
		// Malformed JSON is dropped without a log line, so the expected log holds a single battle
		// entry.
		Bridge.addEvent("battle", "{won");
		Bridge.addEconomy("{\"itemName\":\"gold\",\"itemAmount\":5,\"itemTotalPrice\":2.5,\"level\":3}");
		Bridge.addQuest("{\"questId\":\"q1\",\"status\":\"c\",\"questType\":\"main\",\"level\":4}");
		// "x" is not a QuestStatus, so q2 is dropped while q1 with "c" goes through.
		Bridge.addQuest("{\"questId\":\"q2\",\"status\":\"x\",\"questType\":\"main\",\"level\":4}");
		Bridge.setPayment("{\"iapName\":\"vip\",\"virtualCoinAmount\":60,\"level\":8}");
		// iapName vip also serves as the transaction id; payment type "free", currency "0" and
		// amount 0.0 are fixed, the 60 coins arrive as 60.0 and iapAmount is 1.
		assertEquals("setEvent [battle, {won=3}]\nsetEconomy [gold, 5, 2.5, 3]\n"
				+ "setQuest [q1, c, main, 4]\nsetPayment [vip, free, 0, 0.0, 60.0, vip, 1, 8]",
				Launcher.log("ReYun"));
	}
}
