package com.ralvivel.MathPreScool2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The device's part, for the tests and the start: it launches the app and lets time pass. */
class Device {
	ActivityController<? extends Activity> controller;
	MathPreScool2 app;

	/** Starts the activity that the manifest names as the launcher, as a launcher does. */
	MathPreScool2 launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Taken from the manifest, so the launcher activity is started; with no launcher, the
		// intent is null and this line throws.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		controller = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
		return app = (MathPreScool2) controller.get();
	}

	/** Lets ms of real time pass, running the main looper and moving its clock on as it goes. */
	void pass(long ms) throws InterruptedException {
		long last = System.currentTimeMillis(), end = last + ms;
		while (true) {
			long now = System.currentTimeMillis();
			// Moves the main looper's clock by the real time elapsed, so its delayed posts keep
			// pace with threads that sleep in real time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
			last = now;
			if (now >= end) return;
			Thread.sleep(10);
		}
	}

	/** Waits out a video, the intro or a reward: its thread ends it after at most 8 s. */
	void passVideo() throws InterruptedException {
		// At most 100 × 100 ms, which is 10 s and covers the 8 s a video can last.
		for (int i = 0; i < 100 && app.videoView.getVisibility() == View.VISIBLE; i++) pass(100);
	}

	/** Opens the options menu and chooses the item, as a tap on the action bar's overflow does. */
	void menu(int itemId) throws InterruptedException {
		app.openOptionsMenu();
		pass(100);
		app.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, itemId, 0);
		app.closeOptionsMenu();
		pass(100);
	}

	/** Sends the app to the background and brings it back. */
	void away() throws InterruptedException {
		controller.pause().stop();
		pass(300);
		controller.restart().resume();
	}
}
