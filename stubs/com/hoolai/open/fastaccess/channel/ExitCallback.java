// Stand-in for the channel SDK's exit callback.
package com.hoolai.open.fastaccess.channel;

public interface ExitCallback {
	void onExitSuccess(String msg);

	void onCustomExit(String msg);
}
