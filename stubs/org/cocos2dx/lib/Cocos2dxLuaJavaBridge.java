// Stand-in for the Cocos2d-x engine's Lua bridge: logs what the Lua function would receive.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
	private static final String TAG = "Lua";

	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		// Only logs, unlike Cocos2d-x, whose native call runs the Lua function.
		Log.i(TAG, "function " + luaFunctionId + " gets " + value);
		return 0;
	}

	public static int releaseLuaFunction(int luaFunctionId) {
		Log.i(TAG, "function " + luaFunctionId + " released");
		return 0;
	}
}
