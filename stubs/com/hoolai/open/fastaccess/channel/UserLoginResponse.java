// Stand-in for the channel SDK's logged-in account.
package com.hoolai.open.fastaccess.channel;

public class UserLoginResponse {
	private final long uid;
	private final String channel;

	public UserLoginResponse(long uid, String channel) {
		this.uid = uid;
		this.channel = channel;
	}

	public long getUid() {
		return uid;
	}

	public String getChannel() {
		return channel;
	}

	public String getChannelUid() {
		return channel + "_" + uid;
	}
}
