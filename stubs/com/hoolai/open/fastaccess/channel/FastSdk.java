// Stand-in for the channel's sign-in and billing SDK, which can't be had here. Each call logs
// what it got; login answers with the account that the system properties channel.uid and
// channel.name give (a guest otherwise); pay answers unpaid.
package com.hoolai.open.fastaccess.channel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import java.util.Map;

public class FastSdk {
	private static final String TAG = "FastSdk";
	private static final ChannelInterface CHANNEL = new ChannelInterface();

	public static ChannelInterface getChannelInterface() {
		return CHANNEL;
	}

	public static class ChannelInterface {
		public void login(Activity activity, LoginCallback callback) {
			UserLoginResponse user = new UserLoginResponse(Long.getLong("channel.uid", 1),
					System.getProperty("channel.name", "guest"));
			Log.i(TAG, "login " + user.getUid() + " " + user.getChannel());
			callback.onLoginSuccess(user);
		}

		public void pay(Activity activity, String productName, int price, String ext) {
			Log.i(TAG, "pay " + productName + " " + price + " " + ext + ": unpaid");
		}

		public void exit(Activity activity, Object data, final ExitCallback callback) {
			Log.i(TAG, "exit asks to confirm");
			new AlertDialog.Builder(activity).setMessage("Exit?")
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							callback.onExitSuccess("ok");
						}
					}).setNegativeButton("Cancel", null).show();
		}

		public void onDestroy(Activity activity) {
			Log.i(TAG, "onDestroy " + activity.getClass().getSimpleName());
		}

		public void setUserExtData(Activity activity, Map<String, String> data) {
			Log.i(TAG, "setUserExtData " + data);
		}
	}
}
