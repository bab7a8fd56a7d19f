/*
 * Robolectric tests that drive the app through a fresh Device: launch it, wait out the intro
 * video, tap answer buttons, let looper time pass, choose menu items and go to the background and
 * back. They read the activity's fields (ani, ani_num, num1 to num3, the picture and sound arrays,
 * fail, total) and use shadows to learn which resource a bitmap or player came from. Answers take
 * effect only after a worker thread posts back, so the tests sleep and then pass time on the main
 * looper before checking totals, scores or the next round.
 */
package com.ralvivel.MathPreScool2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.END;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MathPreScool2Test {
	/**
	 * Each test gets its own Device, which keeps the controller and the launched activity for
	 * menu() and away().
	 */
	final Device device = new Device();

	/** Every sound and video lasts 300 ms, so that MediaPlayer.create gives a player. */
	@Before
	public void mediaLasts300ms() {
		// The second argument is a preparation delay of 0 ms, so players are ready at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
	}

	/**
	 * Launches, then waits out the intro, so the first round's cards and buttons already show.
	 */
	MathPreScool2 started() throws Exception {
		MathPreScool2 app = device.launch();
		device.passVideo();
		return app;
	}

	/**
	 * Throws if the view holds no BitmapDrawable, so it is only called on views that show a
	 * picture.
	 */
	static int resource(ImageView view) {
		return shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getCreatedFromResId();
	}

	/**
	 * Gives the raw resource a player was created from, which is how the tests tell sounds apart.
	 */
	static int sound(MediaPlayer player) {
		return shadowOf(player).getSourceResId();
	}

	/**
	 * Index i is the number on answerButtons[i], as the check after a right answer relies on.
	 */
	static int[] numbers(MathPreScool2 app) {
		return new int[] {app.num1, app.num2, app.num3};
	}

	/** The button that shows the count. */
	static int right(MathPreScool2 app) {
		// Returns the first button whose number equals ani_num and fails the test if no button has
		// it.
		for (int i = 0; i < 3; i++) if (numbers(app)[i] == app.ani_num) return i;
		throw new AssertionError("no button shows the count");
	}

	/**
	 * Counts visible cards over every row; the tests expect ani_num + 1, so ani_num 3 means four
	 * cards.
	 */
	int shownCards(MathPreScool2 app) {
		int n = 0;
		for (ImageView[] row : app.cardViews)
			for (ImageView card : row) if (card.getVisibility() == View.VISIBLE) n++;
		return n;
	}

	@Test
	public void startPlaysTheIntroThenDealsTheFirstRound() throws Exception {
		MathPreScool2 app = device.launch();
		assertEquals(View.VISIBLE, app.videoView.getVisibility());
		assertTrue(shadowOf(app.videoView).getVideoURIString().endsWith("/raw/video"));
		assertEquals(View.INVISIBLE, app.scoreview.getVisibility());
		device.passVideo();
		assertEquals(View.GONE, app.videoView.getVisibility());
		assertEquals(View.VISIBLE, app.scoreview.getVisibility());
		for (ImageView button : app.answerButtons) assertEquals(View.VISIBLE, button.getVisibility());
		assertEquals(app.ani_num + 1, shownCards(app));
	}

	@Test
	public void aRoundShowsTheCountOfOneAnimalAndThreeDifferentNumbers() throws Exception {
		MathPreScool2 app = started();
		for (ImageView[] row : app.cardViews)
			for (ImageView card : row)
				if (card.getVisibility() == View.VISIBLE) assertEquals(app.ani_image[app.ani], resource(card));
		assertEquals(app.ani_num + 1, shownCards(app));
		Set<Integer> shown = new HashSet<Integer>();
		for (ImageView button : app.answerButtons) shown.add(resource(button));
		// Three distinct resources mean the buttons show three different numbers, one of them the
		// count.
		assertEquals(3, shown.size());
		assertTrue(shown.contains(app.num_image[app.ani_num]));
		// An audioFile entry of 0 means that animal has no voice, so mp_bravo is only checked
		// otherwise.
		if (app.audioFile[app.ani] != 0) assertEquals((int) app.audioFile[app.ani], sound(app.mp_bravo));
		assertEquals("Score 000", app.scoreview.getText().toString());
	}

	@Test
	public void aRightAnswerIsCountedOnceAfterASecondAndTheNextRoundSlidesIn() throws Exception {
		MathPreScool2 app = started();
		ViewFlipper flipper = app.findViewById(R.id.flipper);
		Animation firstSlide = flipper.getInAnimation();
		int right = right(app);
		app.answerButtons[right].performClick();
		assertEquals(R.raw.bonus, sound(app.mp_intro));
		assertEquals(app.num_imageV[app.ani_num], resource(app.answerButtons[right]));
		// A second tap after the right one is ignored: fail stays 0, and total waits for the
		// delayed post.
		app.answerButtons[(right + 1) % 3].performClick();
		assertEquals(0, app.fail);
		assertEquals(0, app.total);
		// The main thread is busy while the answer's thread posts twice.
		Thread.sleep(2500);
		device.pass(3000);
		assertEquals(1, app.total);
		// A new in-animation on the flipper shows the next round was dealt and slid in.
		assertNotSame(firstSlide, flipper.getInAnimation());
		// The tick picture is gone: each button is back to its plain number.
		for (int i = 0; i < 3; i++) assertEquals(app.num_image[numbers(app)[i]], resource(app.answerButtons[i]));
	}

	@Test
	public void aWrongAnswerCountsOnceAButtonAndTheScoreStopsAtZero() throws Exception {
		MathPreScool2 app = started();
		int right = right(app), wrong = (right + 1) % 3;
		app.answerButtons[wrong].performClick();
		MediaPlayer first = app.mp_intro;
		app.answerButtons[wrong].performClick();
		assertEquals(R.raw.bad, sound(app.mp_intro));
		assertEquals(app.num_imageX[numbers(app)[wrong]], resource(app.answerButtons[wrong]));
		// Tapping the same wrong button twice counts one fail; another wrong button adds a second.
		assertEquals(1, app.fail);
		app.answerButtons[(right + 2) % 3].performClick();
		assertEquals(2, app.fail);
		app.answerButtons[right].performClick();
		device.pass(2000);
		// One round with two fails is -100 %.
		assertEquals("Score 000", app.scoreview.getText().toString());
		// The second tap's sound did not take the first one's place.
		assertEquals(END, shadowOf(first).getState());
	}

	@Test
	public void fiveRoundsAtEightyPercentEarnTheRewardVideo() throws Exception {
		MathPreScool2 app = started();
		// The asserts fit one fail costing a round 100 points: (0 + 100 + 100 + 100) / 4 = 75
		// before the fifth round and 400 / 5 = 80 after it.
		app.answerButtons[(right(app) + 1) % 3].performClick();
		for (int round = 1; round <= 5; round++) {
			if (round == 5) assertEquals("Score 075", app.scoreview.getText().toString());
			app.answerButtons[right(app)].performClick();
			device.pass(2000);
		}
		// Five rounds at 80 % bring the reward: its video and sound, with cards and buttons
		// hidden.
		assertEquals(View.VISIBLE, app.videoView.getVisibility());
		assertTrue(shadowOf(app.videoView).getVideoURIString().endsWith("/raw/brain1"));
		assertEquals(R.raw.goodjob, sound(app.mp_bravo));
		assertEquals(0, shownCards(app));
		for (ImageView button : app.answerButtons) assertEquals(View.INVISIBLE, button.getVisibility());
		MediaPlayer reward = app.mp_bravo;
		// Every animal has a voice, so the round after the reward gives mp_bravo a new player.
		Arrays.fill(app.audioFile, R.raw.v05);
		device.passVideo();
		for (ImageView button : app.answerButtons) assertEquals(View.VISIBLE, button.getVisibility());
		assertEquals(app.ani_num + 1, shownCards(app));
		// The reward does not reset the score, which still shows the five rounds.
		assertEquals("Score 080", app.scoreview.getText().toString());
		// 500 ms outlasts the 300 ms media, so the reward player has ended by then.
		device.pass(500);
		assertEquals(END, shadowOf(reward).getState());
	}

	@Test
	public void theBannerHidesWithTheMenuAndEveryEleventhStepShowsAnInterstitial() throws Exception {
		MathPreScool2 app = started();
		assertEquals(View.VISIBLE, app.ad.getVisibility());
		app.openOptionsMenu();
		device.pass(100);
		assertEquals(View.INVISIBLE, app.ad.getVisibility());
		app.closeOptionsMenu();
		// The first round counts as step 1, so ten next_step calls reach step 11; the stub logs
		// each show under the InterstitialAd tag, so the log count is the number of shows.
		for (int step = 2; step <= 11; step++) {
			assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
			app.next_step();
			assertEquals(View.VISIBLE, app.ad.getVisibility());
		}
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
	}

	/** Chooses the menu item once the first round shows; returns the dialog that it opens. */
	Dialog choose(int item) throws Exception {
		// Starts the app itself, so each test that calls it begins with a fresh launch.
		started();
		device.menu(item);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void aboutShowsTheVersionAndClickableLinks() throws Exception {
		Dialog dialog = choose(MathPreScool2.ABOUT_ID);
		assertEquals("Version 1.0", ((TextView) dialog.findViewById(R.id.Version)).getText().toString());
		TextView body = dialog.findViewById(R.id.license_body);
		// LinkMovementMethod is what makes the URLSpans in the body react to taps.
		assertTrue(body.getMovementMethod() instanceof LinkMovementMethod);
		Spanned text = (Spanned) body.getText();
		assertTrue(text.getSpans(0, text.length(), URLSpan.class).length > 0);
	}

	@Test
	public void thePrivacyPolicyFillsTheDisplayWithThePolicyPage() throws Exception {
		Dialog dialog = choose(MathPreScool2.LICENSE_ID);
		WebView page = dialog.findViewById(R.id.webView);
		assertEquals("https://policy.example/privacy", shadowOf(page).getLastLoadedUrl().trim());
		// The dialog's window is sized to the display size the activity stored.
		assertEquals(device.app.display_width, dialog.getWindow().getAttributes().width);
		assertEquals(device.app.display_height, dialog.getWindow().getAttributes().height);
	}

	@Test
	public void awayAndBackRedrawsTheSameRoundAndNothingBeforeTheFirst() throws Exception {
		MathPreScool2 app = device.launch();
		// While the intro plays, no round is drawn: empty score text and no picture on the
		// buttons.
		assertEquals("", app.scoreview.getText().toString());
		assertNull(app.answerButtons[0].getDrawable());
		device.passVideo();
		int[] round = {app.ani, app.num1, app.num2, app.num3};
		int right = right(app), wrong = (right + 1) % 3;
		app.answerButtons[wrong].performClick();
		// A right tap just before going away, and again on the round restored after it.
		app.answerButtons[right].performClick();
		device.away();
		// The same animal and numbers come back, and the wrong button loses its cross.
		assertArrayEquals(round, new int[] {app.ani, app.num1, app.num2, app.num3});
		assertEquals(app.num_image[numbers(app)[wrong]], resource(app.answerButtons[wrong]));
		app.answerButtons[right].performClick();
		device.pass(2000);
		// Only one of the two right taps, before and after going away, is counted.
		assertEquals(1, app.total);
	}

	@Test
	public void theSampleSizeFollowsTheShorterSide() {
		// Both orientations of 480 by 240 give 2 for a 120 by 120 target; 100 by 80, already under
		// it, keeps 1.
		assertEquals(2, sampleSize(480, 240));
		assertEquals(2, sampleSize(240, 480));
		assertEquals(1, sampleSize(100, 80));
	}

	static int sampleSize(int width, int height) {
		// Only the bounds are set, as a bounds-only decode would fill them; no image is decoded.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.outWidth = width;
		options.outHeight = height;
		return MathPreScool2.calculateInSampleSize(options, 120, 120);
	}
}
