/*
 * Holds a test-mode switch read from a JSON config string. setConfig matches that string against
 * the current device ID, and the getters expose the result. Empty input or any parse error falls
 * back to the setDefault values.
 */
package com.garrania.fortest;

import com.hireal.utils.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class Fortest {
	public static Fortest fortest = new Fortest();
	public static String configURL = "http://203.0.113.14/sanguoUpgrade/cn/xml/config.data";
	private boolean isTest = false;
	private boolean isWhiteName = false;
	private String tag = "test";
	private String testURL = "";
	private String logTag = getClass().getSimpleName();

	public void setDefault() {
		isTest = false;
		isWhiteName = false;
		testURL = "";
		tag = "test";
	}

	public void setConfig(String fromString, String nowDeviceID) {
		try {
			Util.logI(logTag,fromString+"  " +nowDeviceID);			
			if (checkStringVaild(fromString)) {
				JSONObject jsonObject = new JSONObject(fromString);
				isTest = jsonObject.getBoolean("isTest");
				// This is a substring match on the whole nameList text, so an ID that appears
				// inside a longer entry also counts as listed.
				isWhiteName = jsonObject.getString("nameList").contains(
						nowDeviceID);
				testURL = jsonObject.getString("testURL");
				tag = jsonObject.getString("tag");
			} else {
				setDefault();
			}

		} catch (JSONException exception) {
			// A missing or mistyped key resets all four fields, so a partly applied config never
			// remains.
			setDefault();
			exception.printStackTrace();

		}
	}

	public static boolean checkStringVaild(String strValue) {
		// This passes only non-null, non-empty text, since the empty string ends with a string
		// only when that string is itself empty.
		if (null != strValue && !"".endsWith(strValue)) {
			return true;
		} else {
			return false;
		}

	}

	public String getTag() {
		return tag;
	}

	public boolean isValid() {
		return isTest && isWhiteName;
	}

	public boolean urlIsValid() {
		return isValid() ? checkStringVaild(testURL) : false;
	}
	public String getURL()
	{
		return testURL;
	}
}
