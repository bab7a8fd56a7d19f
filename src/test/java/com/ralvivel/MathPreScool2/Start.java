package com.ralvivel.MathPreScool2;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The start: the app on Robolectric, which stands in for the device. It launches the app, lets
 * the intro run, then plays the commands read from standard input, one a line: 1, 2 or 3 taps
 * that answer button, about or privacy chooses that menu item, back closes a dialog, away sends
 * the app to the background and back, quit ends. After each it prints the score line and the
 * path of a PNG of the screen; a tap does so once more as soon as the button shows its picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	public static void main(String[] args) {
		// Runs this class under Robolectric from main. Each failure's trace goes to standard
		// error, and a failed run exits with 1.
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	final Device device = new Device();
	final BlockingQueue<String> input = new LinkedBlockingQueue<String>();
	int shots;

	@Test
	public void play() throws Exception {
		Thread reader = new Thread(() -> {
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
				for (String line; (line = in.readLine()) != null; ) input.add(line.trim());
			} catch (IOException e) {
			}
			// End of input or a read error both queue quit, so the loop always ends.
			input.add("quit");
		});
		// A daemon thread, so a reader blocked on input does not keep the JVM alive.
		reader.setDaemon(true);
		reader.start();
		// Log lines, the stub interstitial's show among them, go to standard output.
		ShadowLog.stream = System.out;
		device.launch();
		device.passVideo();
		show();
		for (String command; !(command = next()).equals("quit"); ) {
			switch (command) {
				case "1": case "2": case "3":
					// Commands 1 to 3 map to buttons 0 to 2.
					device.app.answerButtons[Integer.parseInt(command) - 1].performClick();
					// The tapped button's picture, before the round moves on.
					device.pass(200);
					show();
					break;
				case "about":
					device.menu(MathPreScool2.ABOUT_ID);
					break;
				case "privacy":
					device.menu(MathPreScool2.LICENSE_ID);
					break;
				case "back":
					Dialog dialog = ShadowDialog.getLatestDialog();
					// With no dialog showing, back does nothing.
					if (dialog != null && dialog.isShowing()) dialog.onBackPressed();
					break;
				case "away":
					device.away();
					break;
				default:
					System.out.println("commands: 1, 2, 3, about, privacy, back, away, quit");
					// An unknown command skips the wait and the screenshot.
					continue;
			}
			// Lets the next round or the reward settle, and waits out any video, before the shot.
			device.pass(1500);
			device.passVideo();
			show();
		}
	}

	/** Waits for the next command, keeping the app running meanwhile. */
	String next() throws InterruptedException {
		String command;
		while ((command = input.poll()) == null) device.pass(50);
		return command;
	}

	/** Prints the score line and writes what the screen shows, an open dialog on top, to a PNG. */
	void show() throws IOException {
		System.out.println(device.app.scoreview.getText());
		View screen = device.app.getWindow().getDecorView();
		// The decor view must be laid out, because createBitmap throws on a width or height of 0.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		screen.draw(canvas);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			View window = dialog.getWindow().getDecorView();
			// A half-transparent black dims the screen beneath the dialog.
			canvas.drawColor(0x80000000);
			// Centres the dialog's window on the screen.
			canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
			window.draw(canvas);
		}
		// Files are numbered screen1.png, screen2.png and so on. The target folder must exist, or
		// FileOutputStream throws.
		File file = new File("target/screen" + ++shots + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(file.getAbsolutePath());
	}
}
