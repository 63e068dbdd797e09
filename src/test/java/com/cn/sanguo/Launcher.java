/*
 * Test helper that brings the app to a running game under Robolectric. start runs LoadingActivity
 * through its whole lifecycle, then replays the intent it started to build GameActivity. log
 * collects what the app logged under one tag, so tests can compare whole sequences.
 */
package com.cn.sanguo;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

/**
 * Does the host's part of a start: launches the launcher activity as Android would, then the
 * activity that it starts. Run alone, it prints the app's log.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	public static GameActivity start() {
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		// getNextStartedActivity removes the intent from the shadow's queue, so a second call
		// would not return it again.
		return Robolectric.buildActivity(GameActivity.class,
				shadowOf(loading).getNextStartedActivity()).setup().get();
	}

	/** What the app logged under the tag, a line each. */
	public static String log(String tag) {
		// ShadowLog keeps every entry of the test, so two messages under one tag come back as
		// "a\nb".
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg)
				.collect(Collectors.joining("\n"));
	}

	@Test
	public void run() {
		ShadowLog.stream = System.out;
		start();
	}
}
