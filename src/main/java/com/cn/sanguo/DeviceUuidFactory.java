/*
 * Derives a per-device id from the system's ANDROID_ID, falling back to a random UUID kept in
 * private preferences when that id is absent. Either source is then turned into a name-based UUID,
 * so callers only ever see the hashed form.
 */
package com.cn.sanguo;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A hashed id of the device, the same on every call; the raw id never leaves this class.
 */
public class DeviceUuidFactory {
	private static final String PREFS = "device_id";

	public static String getIMEI(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		if (id == null) {
			// No system id: a random one, kept for the next calls.
			SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
			// The preferences file and the key inside it share the one PREFS name.
			id = prefs.getString(PREFS, null);
			if (id == null) {
				id = UUID.randomUUID().toString();
				// commit writes to disk before returning, so the random id survives even if the
				// process ends right after this first call.
				prefs.edit().putString(PREFS, id).commit();
			}
		}
		// The same input always hashes to the same UUID, so the result stays stable while
		// ANDROID_ID or the stored id is unchanged; a new ANDROID_ID gives a different result.
		return UUID.nameUUIDFromBytes(id.getBytes(StandardCharsets.UTF_8)).toString();
	}
}
