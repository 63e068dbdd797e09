// Stand-in for the ReYun analytics and ad-tracking SDK, which can't be had here: each set*
// call logs its name and every argument it was given.
package com.reyun.sdk;

import android.util.Log;

import java.util.Arrays;
import java.util.Map;

public class ReYun {
	public enum Gender {
		UNKNOWN
	}

	public enum QuestStatus {
		a, c, f
	}

	private static void log(String call, Object... args) {
		Log.i("ReYun", call + " " + Arrays.toString(args));
	}

	public static String getAppId() {
		return "";
	}

	public static String getChannelId() {
		return "";
	}

	public static boolean isAppOnForeground() {
		return true;
	}

	public static void setRegisterWithAccountID(String accountId, String accountType,
			Gender gender, int age, String serverId) {
		log("setRegisterWithAccountID", accountId, accountType, gender, age, serverId);
	}

	public static void setLoginWithAccountID(String accountId, int level, String serverId) {
		log("setLoginWithAccountID", accountId, level, serverId);
	}

	public static void setEvent(String eventName, Map<String, String> extra) {
		log("setEvent", eventName, extra);
	}

	public static void setEconomy(String itemName, long itemAmount, float itemTotalPrice,
			int level) {
		log("setEconomy", itemName, itemAmount, itemTotalPrice, level);
	}

	public static void setQuest(String questId, QuestStatus status, String questType, int level) {
		log("setQuest", questId, status, questType, level);
	}

	public static void setPayment(String transactionId, String paymentType, String currencyType,
			float currencyAmount, float virtualCoinAmount, String iapName, long iapAmount,
			int level) {
		log("setPayment", transactionId, paymentType, currencyType, currencyAmount,
				virtualCoinAmount, iapName, iapAmount, level);
	}
}
