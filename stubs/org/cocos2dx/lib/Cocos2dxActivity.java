// Stand-in for the Cocos2d-x engine's activity: no renderer, so the GL thread is the caller's.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
	public void runOnGLThread(Runnable runnable) {
		// Runs at once on the caller, unlike Cocos2d-x, which queues it for the GL thread.
		runnable.run();
	}
}
