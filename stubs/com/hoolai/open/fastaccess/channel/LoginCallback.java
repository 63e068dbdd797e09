// Stand-in for the channel SDK's login callback.
package com.hoolai.open.fastaccess.channel;

public interface LoginCallback {
	void onLoginSuccess(UserLoginResponse response);
}
