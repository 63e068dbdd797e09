/*
 * Tests how Fortest reads a JSON test-mode config against a device id. A device named in the
 * comma-separated nameList makes the config valid, a non-empty testURL also makes the URL valid,
 * and a config missing a key resets every field to its default.
 */
package com.garrania.fortest;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FortestTest {
	private static String config(String testURL) {
		// Only testURL varies; e.g. config("") gives "testURL":"" for the empty-URL case.
		return "{\"isTest\":true,\"nameList\":\"d1,d2\",\"testURL\":\"" + testURL
				+ "\",\"tag\":\"beta\"}";
	}

	@Test
	public void whitelistedDeviceInTestModeGetsTheUrl() {
		Fortest f = new Fortest();
		f.setConfig(config("http://localhost/t"), "d2");
		assertTrue(f.isValid() && f.urlIsValid());
		assertEquals("http://localhost/t", f.getURL());
		assertEquals("beta", f.getTag());
	}

	@Test
	public void unlistedDeviceOrEmptyUrlIsNotValid() {
		Fortest f = new Fortest();
		f.setConfig(config("http://localhost/t"), "d9");
		// d9 is not in "d1,d2", so both checks fail.
		assertFalse(f.isValid() || f.urlIsValid());
		f.setConfig(config(""), "d1");
		assertTrue(f.isValid());
		// A listed device with an empty URL passes the device check but not urlIsValid.
		assertFalse(f.urlIsValid());
	}

	@Test
	public void missingKeyResetsAllFields() {
		Fortest f = new Fortest();
		f.setConfig(config("http://localhost/t"), "d1");
		// tag is missing here, so the earlier "beta" and URL must not carry over; the fields fall
		// back to "" and "test".
		f.setConfig("{\"isTest\":true,\"nameList\":\"d1\",\"testURL\":\"u\"}", "d1");
		assertFalse(f.isValid());
		assertEquals("", f.getURL());
		assertEquals("test", f.getTag());
	}
}
