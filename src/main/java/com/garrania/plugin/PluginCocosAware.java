/*
 * Gives every plugin its shared state and the single path back to Lua: luaCallback posts a task to
 * the engine's GL thread that hands a string to a Lua function and then frees that function.
 * cocosCtx must be set through setCocosCtx before any luaCallback, or the call fails on a null
 * reference. channel is fixed at construction, while applicationCtx and mainActivity are left for
 * subclasses to fill. toJson is a thin parse helper that callers wrap in their own error handling.
 */
package com.garrania.plugin;

import android.app.Activity;
import android.content.Context;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the channel plugins: holds the contexts and answers Lua on the engine's GL thread.
 * Hooks that a channel has no use for are empty here.
 */
public abstract class PluginCocosAware implements Plugin {
	protected final String channel;
	protected Context applicationCtx;
	protected Activity mainActivity;
	protected Cocos2dxActivity cocosCtx;

	public PluginCocosAware(String channel) {
		this.channel = channel;
	}

	@Override
	public void setCocosCtx(Cocos2dxActivity cocosCtx) {
		this.cocosCtx = cocosCtx;
	}

	/**
	 * Hands the string to the Lua function, then releases the function.
	 */
	protected void luaCallback(final int function, final String result) {
		// The call is posted to the GL thread rather than made on the caller's thread, because the
		// Lua bridge is driven from the engine's thread.
		cocosCtx.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(function, result);
				// The release follows the call, so each function id is good for exactly one
				// answer.
				Cocos2dxLuaJavaBridge.releaseLuaFunction(function);
			}
		});
	}

	protected JSONObject toJson(String json) throws JSONException {
		// Throws JSONException on malformed text such as "{won", which callers must catch.
		return new JSONObject(json);
	}

	@Override
	public void quickStart(int ret) {
	}

	@Override
	public void openBBS(String args) {
	}

	@Override
	public void antiAddictionQuery(String openId, String accessToken, int ret) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}
}
