/*
 * Channel plugin that routes game requests to the FastSdk channel interface for login, payment and
 * exit, and to the ReYun SDK for registration, login, economy, quest, payment and custom events.
 * Login runs in two stages: preLogin builds a JSON holding the channel uid as openId and caches it
 * in loginResult, and login later hands that cached text to luaCallback. A login before preLogin
 * therefore passes an empty string. Purchase, logout and account switching are posted to the UI
 * thread of cocosCtx. The ReYun methods parse a JSON argument, and when a required key is missing
 * or mistyped they print the trace and drop the call.
 */
package com.garrania.plugin;

import android.app.Activity;

import com.cn.sanguo.LoadingActivity;
import com.hireal.utils.Util;
import com.hoolai.open.fastaccess.channel.ExitCallback;
import com.hoolai.open.fastaccess.channel.FastSdk;
import com.reyun.sdk.ReYun;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginBase extends PluginCocosAware {

	public static final String ACCESS_TOKEN_NAME = "access_token";
	public static final String LOGIN_BACK_INFO = "login_back_info";
	public static final String EXPIRES_IN = "expires_in";
	public static final String OPNEID_NAME = "openid";

	/**
	 * Shared across instances and replaced with the class's simple name by each constructor call.
	 */
	static public String TAG = "oppo";
	/**
	 * Holds the callback id from the latest purchase; it stays -1 until the first one.
	 */
	static public int purchasecallback = -1;
	static public int coins = 0;
	static public int vipscroe = 0;
	static public String pid = "";

	/**
	 * Filled by the preLogin wrapper and read by login; empty until the first login result
	 * arrives.
	 */
	private String loginResult = "";
	boolean dealingPurchase = false;

	public PluginBase(String channel) {
		super(channel);
		dealingPurchase = false;
		TAG = getClass().getSimpleName();
	}

	@Override
	public void init(Plugin.PluginInitComplete listener, Activity activity) {
		applicationCtx = activity.getApplicationContext();
		mainActivity = activity;
		Bridge.userInfo = "";
		listener.initComplete(true);
	}

	@Override
	public void destroy() {

	}

	@Override
	public void preLogin(Activity mainActivity, String deviceId,
			final Plugin.PreLoginListener callback) {
		loginDeal(mainActivity, deviceId, new Plugin.PreLoginListener() {
			@Override
			public void afterLogin(String loginResult) {
				// Caches the result before passing it on, so a later login call can return the
				// same text.
				PluginBase.this.loginResult = loginResult;
				callback.afterLogin(loginResult);
			}
		});
	}

	@Override
	public void login(String cacheFielPath, int callback) {
		luaCallback(callback, loginResult);
	}

	@Override
	public void switchAccount(String cacheFielPath, int callback) {
		cocosCtx.runOnUiThread(new Runnable() {
			public void run() {
				Bridge.switchCount = true;
				if (LoadingActivity.getActivity() != null) {
					LoadingActivity.getActivity().switchAccount();
				}
			}
		});
	}

	public void relogin() {
	}

	@Override
	public void purchase(final String jsonMsg, final int callback) {
		cocosCtx.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					purchasecallback = callback;
					Util.logI(TAG, jsonMsg);
					JSONObject js = toJson(jsonMsg);
					JSONObject object = new JSONObject();
					object.put("sid", js.get("serverId"));
					object.put("oid", js.get("app_order_id"));
					// The price is scaled to hundredths and rounded, so 6.5 becomes 650, before
					// being passed as an int amount.
					int price = (int) Math.round(js.getDouble("price") * 100);
					String product_name = URLDecoder.decode(js.getString("product_name"));
					// The server id and order id travel to pay as one JSON string in the last
					// argument.
					FastSdk.getChannelInterface().pay(cocosCtx,
							product_name, price,
							object.toString());

				} catch (JSONException e1) {
					// A missing key or a non-numeric price only prints the stack trace, and pay is
					// not called.
					e1.printStackTrace();
				}
			}
		});

	}

	@Override
	public void logout(int ret) {
		cocosCtx.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Util.logI("aaaa", "exit");
				FastSdk.getChannelInterface().exit(cocosCtx, null,
						new ExitCallback() {

							@Override
							public void onExitSuccess(String arg0) {
								// Tells the channel the loading activity is going away and
								// finishes it before the process ends.
								if (LoadingActivity.getActivity() != null) {
									FastSdk.getChannelInterface()
											.onDestroy(
													LoadingActivity.getActivity());
									LoadingActivity.getActivity().finish();
								}
								System.exit(0);
								Bridge.finishALL();
							}

							@Override
							public void onCustomExit(String arg0) {
								// A custom exit from the channel is handled the same way as a
								// confirmed one.
								onExitSuccess(arg0);
							}

						});
			}
		});
	}

	public void realNameRegister(String ret) {
	}

	private void loginDeal(Activity mainActivity, String deviceid,
			Plugin.PreLoginListener callBack) {
		dealLogin(deviceid, callBack);
	}

	/** 以渠道登录返回的uid作为openId回调 */
	private void dealLogin(String deviceId, Plugin.PreLoginListener callback) {
		JSONObject json = new JSONObject();
		try {
			// putOpt omits the key when the uid is null, so the callback then gets {}; a
			// JSONException instead yields the text fail.
			json.putOpt("openId",
					LoadingActivity.getActivity().userLoginResponse.getUid());
		} catch (JSONException e) {
			callback.afterLogin("fail");
			return;
		}
		callback.afterLogin(json.toString());
	}

	@Override
	public void onLoginSuccessed(final String args) {
		try {
			Util.logI(TAG, args);
			Util.logI(
					"beat",
					"Beat ....................." + ReYun.getAppId() + "   "
							+ ReYun.getChannelId() + "   "
							+ ReYun.isAppOnForeground());
			// Expects roleId, roleLevel as a numeric string, zoneId, isNew, roleName and zoneName.
			// A missing key stops processing with a printed trace, leaving any Bridge fields
			// already assigned. A non-numeric roleLevel throws NumberFormatException, which this
			// catch does not handle.
			JSONObject useData = new JSONObject(args);
			Bridge.uid = useData.getString("roleId");
			Bridge.level = Integer.parseInt(useData.getString("roleLevel"));
			Bridge.serverid = useData.getString("zoneId");
			boolean isNew = useData.getBoolean("isNew");
			Util.logI(TAG, Bridge.uid + "  " + Bridge.level + " "
					+ Bridge.serverid + " " + isNew);
			// 1. 设置注册事件
			if (isNew) {
				// Registration is reported only for a new role, keyed by the uid and channel from
				// the loading activity's login response.
				ReYun.setRegisterWithAccountID(
						String.valueOf(LoadingActivity.getActivity().userLoginResponse
								.getUid()),
						LoadingActivity.getActivity().userLoginResponse
								.getChannel(), ReYun.Gender.UNKNOWN, -1,
						Bridge.serverid);
			}
			// 2. 设置登陆事件
			ReYun.setLoginWithAccountID(
					String.valueOf(LoadingActivity.getActivity().userLoginResponse
							.getUid()), Bridge.level, Bridge.serverid);
			String roleName = useData.getString("roleName");
			String zoneName = useData.getString("zoneName");
			// Role data sent to the channel; the guild name, balance and VIP entries are fixed
			// values, not game data.
			Map<String, String> userExtData = new HashMap<String, String>();
			userExtData.put("ACTION", "1"); /* 角色动作 */
			userExtData.put("ROLE_ID",
					LoadingActivity.getActivity().userLoginResponse
							.getChannelUid()); /* 角色ID */
			userExtData.put("ROLE_NAME", roleName); /* 角色名 */
			userExtData.put("ROLE_LEVEL", Bridge.level + ""); /* 角色等级 */
			userExtData.put("PARTY_NAME", "test"); /* 帮派名称 */
			userExtData.put("BALANCE", "0"); /* 帐户余额 */
			userExtData.put("VIP", "0"); /* VIP等级 */
			userExtData.put("ZONE_ID", Bridge.serverid);
			userExtData.put("ZONE_NAME", zoneName); /* 大区/服务器名称 */
			FastSdk.getChannelInterface().setUserExtData(
					LoadingActivity.getActivity(), userExtData);
			if (isNew) {
				// A new role also records a role_choice event with no parameters.
				addEvent("role_choice", (new JSONObject()).toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void addEvent(final String eventName, final String eventJson) {
		try {
			JSONObject js = new JSONObject(eventJson);
			Util.logI(
					"beat",
					"Beat ....................." + ReYun.getAppId() + "   "
							+ ReYun.getChannelId() + "   "
							+ ReYun.isAppOnForeground());
			Util.logI(TAG, "EventName : " + eventName + "  " + eventJson);
			Map<String, String> tempMap = new HashMap<String, String>();
			// Copies each top-level key into a string map, since ReYun.setEvent takes string
			// pairs.
			Iterator<String> keyIter = js.keys();
			while (keyIter.hasNext()) {
				String key = keyIter.next();
				String value = js.getString(key);
				tempMap.put(key, value);
			}
			ReYun.setEvent(eventName, tempMap);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void resume() {
		super.resume();
	}

	/**
	 * 经济事件
	 */
	@Override
	public void addEconomy(final String json) {
		try {
			Util.logI(TAG, "addEconomy  begin:   " + json);
			JSONObject js = new JSONObject(json);

			String itemName = js.getString("itemName");
			long itemAmount = js.getLong("itemAmount");
			// The total price is narrowed to float for ReYun.setEconomy.
			float itemTotalPrice = (float) js.getDouble("itemTotalPrice");
			int level = js.getInt("level"); // 角色等级
			ReYun.setEconomy(itemName, itemAmount, itemTotalPrice, level);
			Util.logI(TAG, "addEconomy end :   " + json);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void addQuest(String json) {
		// Only the codes a, c and f are reported; any other status returns without calling
		// ReYun.setQuest.
		ReYun.QuestStatus status = ReYun.QuestStatus.a;
		try {
			JSONObject js = new JSONObject(json);
			String questId = js.getString("questId");

			String status_ = js.getString("status");
			if ("a".equals(status_)) {
				status = ReYun.QuestStatus.a;
			} else if ("c".equals(status_)) {
				status = ReYun.QuestStatus.c;
			} else if ("f".equals(status_)) {
				status = ReYun.QuestStatus.f;
			} else {
				return;
			}

			String questType = js.getString("questType");
			int level = js.getInt("level");
			ReYun.setQuest(questId, status, questType, level);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void setPayment(final String json) {
		try {
			JSONObject js = new JSONObject(json);
			String transactionId = js.getString("iapName");
			// Only iapName, virtualCoinAmount and level come from the JSON; the payment type,
			// currency, currency amount and item count are fixed values.
			String paymentType = "free";
			String currencyType = "0";
			float currencyAmount = 0;
			// Read as an int and then widened to float.
			float virtualCoinAmount = js.getInt("virtualCoinAmount");
			String iapName = js.getString("iapName");
			long iapAmount = 1;
			int level = js.getInt("level");
			ReYun.setPayment(transactionId, paymentType, currencyType,
					currencyAmount, virtualCoinAmount, iapName, iapAmount,
					level);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
