/*
 * Runs a counting game on one screen. Each round shows two to nine copies of one picture in a 3×3
 * grid, and exactly one of three number buttons matches the count. onStart plays an intro video,
 * and ProgressThreadIntro posts to handlerIntro, which reveals the grid and calls next_step.
 * next_step updates the percentage score. It then deals a round through set_cards and
 * restore_cards, or, once at least five rounds have been counted at 80 percent or more, plays a
 * reward video whose ProgressThreadBravo leads through handlerBravo to a new round. A correct tap
 * starts a ProgressThread whose message to handler counts the round and calls next_step again,
 * while short sounds play on a one-thread scheduler that onPause shuts down and onResume
 * recreates.
 */
package com.ralvivel.MathPreScool2;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;
import android.widget.ViewFlipper;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Keeps all game state in fields shared by the UI thread, the helper threads and the scheduler
 * task. Helper threads hand their result back through the Handler fields, so view changes happen
 * on the UI thread.
 */
public class MathPreScool2 extends Activity {
	/**
	 * Menu item ids, added in onCreateOptionsMenu and matched again in onMenuItemSelected.
	 */
	static final int ABOUT_ID = 1;
	static final int LICENSE_ID = 2;
	Dialog about_dialog;
	AdView ad;
	private InterstitialAd interstitial;
	private InterstitialAd interstitialV;
	/**
	 * One bundle reused by every ad_init call; putString replaces the same key each time.
	 */
	private Bundle admob_extras = new Bundle(1);
	/**
	 * Counts next_step calls since the last interstitial attempt; it runs from 0 to 10 and then
	 * resets.
	 */
	int stepNumber=0;
	
	private ViewFlipper viewFlipper;
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	/**
	 * Number of reward videos and size of bravoFile; brain cycles from 1 to this value.
	 */
	int videos=10;

	/**
	 * Most recent player made for the intro or a tap sound; the thread or scheduler task that
	 * receives it stops and releases it.
	 */
	MediaPlayer mp_intro=null;
	MediaPlayer mp_bravo=null;
	int playTime=0;
	
	/**
	 * Set by a correct tap so later taps in the same round do nothing; restore_cards clears it.
	 */
	boolean disablebutton;
	int display_width;
	int display_height;
	
	ProgressThread progressThread;
	ProgressThreadIntro progressThreadIntro=null;
	ProgressThreadBravo progressThreadBravo=null;
	
	/**
	 * score is the percentage (total - fail) / total, where total counts finished rounds and fail
	 * counts wrong taps, not rounds.
	 */
	int score=0;
	int total=0;
	int fail=0;
	/**
	 * ani_num is -1 until the first deal, then 1 to 8: the visible card count minus one and the
	 * value carried by the correct button. ani indexes ani_image and audioFile for the round's
	 * picture.
	 */
	int ani_num,ani;
	
	ImageView[][] cardViews;
	ImageButton[] answerButtons;
	TextView scoreview;
	VideoView videoView=null;
	
	boolean direction=false;
	/**
	 * brain is the reward counter. num1 to num3 are the button values, 1 to 8, used as indexes
	 * into the three number image arrays.
	 */
	int brain=0,num1,num2,num3;
	int[] num_image,num_imageV,num_imageX,ani_image;
	/**
	 * Voice clip resource per picture index; 0 means the picture has none.
	 */
	Integer[] audioFile;
	/**
	 * Voice played with reward video number brain, read at index brain - 1.
	 */
	Integer[] bravoFile;
	/**
	 * Wrong buttons already tapped this round, so each adds at most one fail per round.
	 */
	boolean[] pressedb;
	boolean[][] pressedi;
	/**
	 * Keeps onStart from replaying the intro when the activity is started again.
	 */
	boolean intro_played=false;
	
	Random random;
	/**
	 * A single thread, so queued sounds play one after another. It is replaced on every onResume
	 * because a shut-down executor accepts no new tasks.
	 */
	ScheduledExecutorService scheduler;
	
	/**
	 * Runs on the scheduler thread. It polls every 50 ms until the clip ends, then stops and
	 * releases the player. The task keeps the player that it is given, so a tap that replaces the
	 * field meanwhile does not change what it plays or releases.
	 */
	Runnable intro(final MediaPlayer mp_intro) {
		return new Runnable() {
		public void run() {
			if (mp_intro!=null) {

				mp_intro.start();
				while (mp_intro.isPlaying()) {
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						break;
					}
				}
				mp_intro.stop();
				mp_intro.release();
			}
	   }
	};
	}

	/**
	 * Same polling and release as intro, but used for the reward voice and the round's picture
	 * clip. An interrupt from scheduler.shutdownNow ends the wait early, and the player is still
	 * stopped and released.
	 */
	Runnable bravo(final MediaPlayer mp_bravo) {
		return new Runnable() {
		public void run() {
			if (mp_bravo!=null) {
				mp_bravo.start();
				while (mp_bravo.isPlaying()) {
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						break;
					}
				}
				mp_bravo.stop();
				mp_bravo.release();
			}
	   }
	};
	}

	/** Ends the intro video and shows the first cards */
	final Handler handlerIntro = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The intro thread has already left its loop when it posts, whether it timed out or
			// onStop or onPause marked it done, so this only records that it finished.
			progressThreadIntro.setState(ProgressThreadIntro.STATE_DONE);
			videoView.setVisibility(View.GONE);
			scoreview.setVisibility(View.VISIBLE);
			for (int i=0;i<3;i++) {
				answerButtons[i].setVisibility(View.VISIBLE);
				for (int j=0;j<3;j++) {
					cardViews[i][j].setVisibility(View.VISIBLE);
				}
			}
			// total is still 0 here, so score stays 0 and next_step always deals a round rather
			// than a reward.
			next_step();
		}
	};

	/**
	 * Only the buttons are shown again here, because restore_cards, reached through set_cards,
	 * sets the visibility of each card for the new count.
	 */
	final Handler handlerBravo = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			progressThreadBravo.setState(ProgressThreadBravo.STATE_DONE);
			videoView.setVisibility(View.GONE);
			scoreview.setVisibility(View.VISIBLE);
			for (int i=0;i<3;i++) {
				answerButtons[i].setVisibility(View.VISIBLE);
			}
			set_cards();
		}
	};

	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The message names the thread that sent it, which is marked done. Only the first
			// message of the newest thread counts the round: a thread may post again before this
			// runs, and a tap on a round restored by onResume starts a newer one.
			((ProgressThread) msg.obj).setState(ProgressThread.STATE_DONE);
			if (msg.obj != progressThread) return;
			progressThread = null;
			total++;
			next_step();
		}
	};

	/**
	 * Requests ads marked for child-directed treatment and sent with the "npa" extra. Every
	 * onStart and every shown interstitial call this, so each call loads a new banner and a new
	 * interstitial. Any exception is swallowed.
	 */
	void ad_init() {
		try {
			MobileAds.setRequestConfiguration(
					MobileAds.getRequestConfiguration().toBuilder()
							.setTagForChildDirectedTreatment(
									RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
							.build());

			MobileAds.initialize(this, new OnInitializationCompleteListener() {
				@Override
				public void onInitializationComplete(InitializationStatus initializationStatus) {
				}
			});
			admob_extras.putString("npa", "1");
			ad = (AdView) findViewById(R.id.ad);
			// One request carries the extras for both the banner and the interstitial load below.
			AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, admob_extras).build();
			ad.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					Log.i("Ads", "onAdLoaded");
				}

				@Override
				public void onAdOpened() {
					Log.i("Ads", "onAdOpened");
				}

				@Override
				public void onAdClosed() {
					Log.i("Ads", "onAdClosed");
				}
			});
			ad.loadAd(adRequest);
			String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
			InterstitialAd.load(this, adUnitId, adRequest,
					new InterstitialAdLoadCallback() {
						@Override
						public void onAdLoaded(InterstitialAd interstitialAd) {
							// interstitialV stays null until an ad is loaded.
							interstitialV = interstitialAd;
							Log.i("InterLoadStat", "onAdLoaded");
						}

						@Override
						public void onAdFailedToLoad(LoadAdError loadAdError) {
							Log.i("InterLoadStat", loadAdError.getMessage());
							interstitialV = null;
						}
					});
		} catch (Exception e1) {
		}
	}
	
	//------------------------------------------------------------------------
	public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Only images larger than the target on some side are reduced, and the ratio uses the
        // shorter side. For example, 480×360 with 120×120 gives round(360/120) = 3, and 600×900
        // gives round(600/120) = 5. A very flat image such as 400×50 gives round(50/120) = 0.
        if (height > reqHeight || width > reqWidth) {
if (width>height) inSampleSize = Math.round((float)height / (float)reqHeight);
            else inSampleSize = Math.round((float)width / (float)reqWidth);

         }
        return inSampleSize;
    }

    /**
     * Decodes in two passes so that only the sampled bitmap is held in memory.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId,
            int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this pass fills only outWidth and outHeight, which
        // calculateInSampleSize reads.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // The second pass decodes the pixels, reduced by the sample size.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }
//------------------------------------------------------------------------
	
	void restore_cards() {
		// ani_num is -1 before the first deal, so the onResume that follows onCreate draws
		// nothing.
		if (ani_num<0) return;
		if (audioFile[ani]!=0) {
			mp_bravo=MediaPlayer.create(getBaseContext(), audioFile[ani]);
			// The check keeps the clip from being scheduled on an executor that onPause has
			// already shut down.
			if (scheduler != null && !scheduler.isShutdown() && !scheduler.isTerminated()) {
				scheduler.schedule(bravo(mp_bravo), 0, TimeUnit.SECONDS);
			}
		}

		// Pads to three digits by taking the last three characters: 80 gives "00080", shown as
		// "080", and 100 gives "000100", shown as "100".
		String str = "000"+score;
		scoreview.setText(getResources().getString(R.string.score)+" "+str.substring(str.length()-3));

		answerButtons[0].setImageBitmap(decodeSampledBitmapFromResource(
				  getResources(),
				  num_image[num1],
				  120, 120));
		answerButtons[1].setImageBitmap(decodeSampledBitmapFromResource(
				  getResources(),
				  num_image[num2],
				  120, 120));
		answerButtons[2].setImageBitmap(decodeSampledBitmapFromResource(
				  getResources(),
				  num_image[num3],
				  120, 120));
		
		// k numbers the grid 0 to 8 row by row, and cards with k <= ani_num are shown. For
		// example, ani_num 4 shows five cards: the whole first row and two of the second.
		for (int i=0,k=0;i<3;i++) {
			for (int j=0;j<3;j++,k++) {
				if (k<=ani_num) {
					cardViews[i][j].setVisibility(ImageView.VISIBLE);
					cardViews[i][j].setImageBitmap(decodeSampledBitmapFromResource(
							  getResources(),
							  ani_image[ani],
							  120, 120));
				} else {
					cardViews[i][j].setVisibility(ImageView.INVISIBLE);
				}
			}
		}

		// Redrawing the round also resets the button images to plain, but pressedb keeps any wrong
		// taps already counted this round.
		answerButtons[0].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A correct tap locks the round, plays the bonus sound, swaps in the check image
				// and starts the thread that ends the round. A wrong tap plays the bad sound,
				// swaps in the X image and adds one fail, but only the first time that button is
				// tapped in the round.
				if (ani_num==num1 && disablebutton!=true) {
					disablebutton=true;
					mp_intro=MediaPlayer.create(getBaseContext(), R.raw.bonus);
					scheduler.schedule(intro(mp_intro), 0, TimeUnit.SECONDS);
					answerButtons[0].setImageBitmap(decodeSampledBitmapFromResource(
							  getResources(),
							  num_imageV[num1],
							  120, 120));
					// Replacing progressThread makes handler ignore any message from an older
					// thread.
					progressThread = new ProgressThread(handler);
				    progressThread.start();
			    } else if (pressedb[0]!=true && disablebutton!=true) {
					pressedb[0]=true;
					mp_intro=MediaPlayer.create(getBaseContext(), R.raw.bad);
					scheduler.schedule(intro(mp_intro), 0, TimeUnit.SECONDS);
			    	answerButtons[0].setImageBitmap(decodeSampledBitmapFromResource(
							  getResources(),
							  num_imageX[num1],
							  120, 120));
					fail++;
			    }
			}
		});

		// Same rules as button 0, applied to num2.
		answerButtons[1].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ani_num==num2 && disablebutton!=true) {
					disablebutton=true;
					mp_intro=MediaPlayer.create(getBaseContext(), R.raw.bonus);
					scheduler.schedule(intro(mp_intro), 0, TimeUnit.SECONDS);
					answerButtons[1].setImageBitmap(decodeSampledBitmapFromResource(
							  getResources(),
							  num_imageV[num2],
							  120, 120));
					progressThread = new ProgressThread(handler);
				    progressThread.start();
			    } else if (pressedb[1]!=true  && disablebutton!=true) {
					pressedb[1]=true;
					mp_intro=MediaPlayer.create(getBaseContext(), R.raw.bad);
					scheduler.schedule(intro(mp_intro), 0, TimeUnit.SECONDS);
			    	answerButtons[1].setImageBitmap(decodeSampledBitmapFromResource(
							  getResources(),
							  num_imageX[num2],
							  120, 120));
					fail++;
				}
			}
		});

		// Same rules as button 0, applied to num3.
		answerButtons[2].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ani_num==num3 && disablebutton!=true) {
					disablebutton=true;
					mp_intro=MediaPlayer.create(getBaseContext(), R.raw.bonus);
					scheduler.schedule(intro(mp_intro), 0, TimeUnit.SECONDS);
					answerButtons[2].setImageBitmap(decodeSampledBitmapFromResource(
							  getResources(),
							  num_imageV[num3],
							  120, 120));
					progressThread = new ProgressThread(handler);
				    progressThread.start();
			    } else if (pressedb[2]!=true && disablebutton!=true) {
					pressedb[2]=true;
					mp_intro=MediaPlayer.create(getBaseContext(), R.raw.bad);
					scheduler.schedule(intro(mp_intro), 0, TimeUnit.SECONDS);
			    	answerButtons[2].setImageBitmap(decodeSampledBitmapFromResource(
							  getResources(),
							  num_imageX[num3],
							  120, 120));
					fail++;
				}
			}
		});
		// Runs after the listeners are set, so a round redrawn by onResume can be answered even if
		// a correct tap had locked it.
		disablebutton=false;
	}

	void set_cards() {		
		// Clears the per-round tap flags before new values are drawn.
		for (int i=0;i<3;i++) pressedb[i]=false;
		for (int i=0;i<3;i++)
		for (int j=0;j<3;j++) pressedi[i][j]=false;
		
		// Draws three distinct values from 1 to 8. The answer is drawn last, so it differs from
		// both wrong values.
		num1 = random.nextInt(8)+1;
		do {
		  num2 = random.nextInt(8)+1;
		} while (num2==num1);
		do {
		  ani_num=random.nextInt(8)+1;
		} while (ani_num==num1 || ani_num==num2);
		// The answer starts on button 2; the rotation below moves it.
		num3=ani_num;
		
		// Each pass rotates the three values left by one, so shifts of 0, 1 or 2 put the answer on
		// button 2, 1 or 0. For example, 2,5,7 with shifts=1 becomes 5,7,2.
		int shifts=random.nextInt(3),tmp=0;
		for (int i=0;i<shifts;i++) {
			tmp=num1;
			num1=num2;
			num2=num3;
			num3=tmp;
		}
		// The picture is chosen independently of the count, and it also picks the voice clip
		// through audioFile.
		ani = random.nextInt(ani_image.length);
		restore_cards();
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        // The screen size in pixels is used by set_image_sizes and to size the privacy dialog.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        display_width=metrics.widthPixels;
        display_height=metrics.heightPixels;
        
        cardViews = new ImageView[3][3];
        answerButtons = new ImageButton[3];
        pressedb=new boolean[3];
        pressedi=new boolean[3][3];
        
        cardViews[0][0]=(ImageView)findViewById(R.id.ImageView11);
        cardViews[0][1]=(ImageView)findViewById(R.id.ImageView12);
        cardViews[0][2]=(ImageView)findViewById(R.id.ImageView13);
        // Each grid row holds three cards and then its answer button, so answerButtons[i] belongs
        // to row i.
        answerButtons[0]=(ImageButton)findViewById(R.id.ImageView14);

        cardViews[1][0]=(ImageView)findViewById(R.id.ImageView21);
        cardViews[1][1]=(ImageView)findViewById(R.id.ImageView22);
        cardViews[1][2]=(ImageView)findViewById(R.id.ImageView23);
        answerButtons[1]=(ImageButton)findViewById(R.id.ImageView24);

        cardViews[2][0]=(ImageView)findViewById(R.id.ImageView31);
        cardViews[2][1]=(ImageView)findViewById(R.id.ImageView32);
        cardViews[2][2]=(ImageView)findViewById(R.id.ImageView33);
        answerButtons[2]=(ImageButton)findViewById(R.id.ImageView34);

        scoreview=(TextView)findViewById(R.id.Score);
        
        videoView=(VideoView)findViewById(R.id.VideoView);
        viewFlipper = (ViewFlipper) this.findViewById(R.id.flipper);
    	  //Load animations
    	slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
    	slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
    	slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
    	slideRightOut = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
        
        
    	num_image = new int[9];
    	num_image[0]=R.drawable.n1v;
    	num_image[1]=R.drawable.n2;
    	num_image[2]=R.drawable.n3;
    	num_image[3]=R.drawable.n4;
    	num_image[4]=R.drawable.n5;
    	num_image[5]=R.drawable.n6;
    	num_image[6]=R.drawable.n7;
    	num_image[7]=R.drawable.n8;
    	num_image[8]=R.drawable.n9;

    	num_imageX = new int[9];
    	num_imageX[0]=R.drawable.n1x;
    	num_imageX[1]=R.drawable.n2x;
    	num_imageX[2]=R.drawable.n3x;
    	num_imageX[3]=R.drawable.n4x;
    	num_imageX[4]=R.drawable.n5x;
    	num_imageX[5]=R.drawable.n6x;
    	num_imageX[6]=R.drawable.n7x;
    	num_imageX[7]=R.drawable.n8x;
    	num_imageX[8]=R.drawable.n9x;

    	num_imageV = new int[9];
    	num_imageV[0]=R.drawable.n1v;
    	num_imageV[1]=R.drawable.n2v;
    	num_imageV[2]=R.drawable.n3v;
    	num_imageV[3]=R.drawable.n4v;
    	num_imageV[4]=R.drawable.n5v;
    	num_imageV[5]=R.drawable.n6v;
    	num_imageV[6]=R.drawable.n7v;
    	num_imageV[7]=R.drawable.n8v;
    	num_imageV[8]=R.drawable.n9v;
    	
    	ani_image = new int[25];
    	ani_image[0]=R.drawable.i01;
    	ani_image[1]=R.drawable.i02;
    	ani_image[2]=R.drawable.i03;
    	ani_image[3]=R.drawable.i04;
    	ani_image[4]=R.drawable.i05;
    	ani_image[5]=R.drawable.i06;
    	ani_image[6]=R.drawable.i07;
    	ani_image[7]=R.drawable.i08;
    	ani_image[8]=R.drawable.i09;
    	ani_image[9]=R.drawable.i10;
    	ani_image[10]=R.drawable.i11;
    	ani_image[11]=R.drawable.i12;
    	ani_image[12]=R.drawable.i13;
    	ani_image[13]=R.drawable.i14;
    	ani_image[14]=R.drawable.i15;
    	ani_image[15]=R.drawable.i16;
    	ani_image[16]=R.drawable.i17;
    	ani_image[17]=R.drawable.i18;
    	ani_image[18]=R.drawable.i19;
    	ani_image[19]=R.drawable.i20;
    	ani_image[20]=R.drawable.i21;
    	ani_image[21]=R.drawable.i22;
    	ani_image[22]=R.drawable.i23;
    	ani_image[23]=R.drawable.i24;
    	ani_image[24]=R.drawable.i25;

    	audioFile = new Integer[25];
    	// Integer elements start as null, and restore_cards compares audioFile[ani] with 0, which
    	// would fail on null. So every entry is zeroed before the ids are set.
    	for (int i=0;i<audioFile.length;i++) audioFile[i]=0;

    	audioFile[0]=0;
    	audioFile[1]=0;
    	audioFile[2]=0;
    	audioFile[3]=0;
    	audioFile[4]=R.raw.v05;
    	audioFile[5]=R.raw.v06;
    	audioFile[6]=R.raw.v07;
    	audioFile[7]=R.raw.v08;
    	audioFile[8]=R.raw.v09;
    	audioFile[9]=R.raw.v10;
    	audioFile[10]=R.raw.v11;
    	audioFile[11]=R.raw.v12;
    	audioFile[12]=R.raw.v13;
    	audioFile[13]=R.raw.v14;
    	audioFile[14]=R.raw.v15;
    	audioFile[15]=0;
    	audioFile[16]=R.raw.v17;
    	audioFile[17]=R.raw.v18;
    	audioFile[18]=R.raw.v19;
    	audioFile[19]=R.raw.v20;
    	audioFile[20]=R.raw.v21;
    	audioFile[21]=R.raw.v22;
    	audioFile[22]=R.raw.v23;
    	audioFile[23]=R.raw.v24;
    	audioFile[24]=0;
    	
    	bravoFile = new Integer[videos];
    	bravoFile[0]=R.raw.goodjob;
    	bravoFile[1]=R.raw.goodjob1;
    	bravoFile[2]=R.raw.goodjob2;
    	bravoFile[3]=R.raw.goodjob3;
    	bravoFile[4]=R.raw.goodjob4;
    	bravoFile[5]=R.raw.goodjob5;
    	bravoFile[6]=R.raw.goodjob6;
    	bravoFile[7]=R.raw.goodjob7;
    	bravoFile[8]=R.raw.goodjob8;
    	// With videos = 10, only index 9 is filled here, copying bravoFile[6].
    	for (int i=9;i<videos;i++) bravoFile[i]=bravoFile[i-3];
    	
    	random = new Random();
    	// A single worker, so sounds scheduled close together play one after another.
    	scheduler = Executors.newScheduledThreadPool(1);
    	// -1 marks that no round has been dealt, which restore_cards checks.
    	ani_num=-1;
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
    
    public void onStart() {
		super.onStart();
		// Runs on every start, so returning to the activity requests new ads.
		ad_init();
		if (intro_played!=true) {
			intro_played=true;
			scoreview.setVisibility(View.INVISIBLE);
			for (int i=0;i<3;i++) {
				answerButtons[i].setVisibility(View.INVISIBLE);
				for (int j=0;j<3;j++) {
					cardViews[i][j].setVisibility(View.INVISIBLE);
				}
			}
			// Sizes are set while the grid is hidden, before handlerIntro reveals it.
			set_image_sizes(cardViews);
			mp_intro=MediaPlayer.create(getBaseContext(), R.raw.intro);
			videoView.setVisibility(View.VISIBLE);
			Uri video = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/raw/video");
			videoView.setVideoURI(video);
			videoView.seekTo(0);
			videoView.start();
			// The intro thread ends the video after at most eight seconds, or sooner once onStop
			// or onPause marks it done. handlerIntro then reveals the grid and deals the first
			// round.
			progressThreadIntro = new ProgressThreadIntro();
			progressThreadIntro.start();
		}
    }
    
    public void onStop() {
    	super.onStop();
    	// Stopping playback and marking the helper threads done makes them post their handler
    	// messages soon. When the activity returns, the grid and a round are ready without the
    	// intro.
    	if (videoView!=null) videoView.stopPlayback();
    	if (progressThreadIntro!=null) progressThreadIntro.setState(ProgressThreadIntro.STATE_DONE);
    	if (progressThreadBravo!=null) progressThreadBravo.setState(ProgressThreadBravo.STATE_DONE);
    }

    public void onPause() {
    	super.onPause();
    	// shutdownNow interrupts a running sound task, which ends its wait and releases its
    	// player. Queued tasks do not run.
    	if (scheduler!=null) scheduler.shutdownNow();
    	if (videoView!=null) videoView.stopPlayback();
		if (progressThreadIntro!=null) progressThreadIntro.setState(ProgressThreadIntro.STATE_DONE);
		if (progressThreadBravo!=null) progressThreadBravo.setState(ProgressThreadBravo.STATE_DONE);
    }

    public void onResume() {
    	super.onResume();
    	// A fresh executor is needed because the one shut down in onPause rejects new tasks.
    	scheduler = Executors.newScheduledThreadPool(1);
    	// Redraws the current round without dealing a new one, keeping the same values and
    	// picture.
    	restore_cards();
    }
    
	void next_step() {
		// Alternates the slide direction on each step; the first call slides left.
		direction=!direction;
		if (direction) {
            viewFlipper.setInAnimation(slideLeftIn);
            viewFlipper.setOutAnimation(slideLeftOut);
		} else {
            viewFlipper.setInAnimation(slideRightIn);
            viewFlipper.setOutAnimation(slideRightOut);
		}
		viewFlipper.showNext();
		// Shows the banner again after onMenuOpened hid it.
		ad.setVisibility(View.VISIBLE);
		// For example, 5 rounds with 1 fail gives (4/5)*100 = 80, which earns a reward. Fails can
		// exceed rounds: 2 rounds with 3 fails gives -50, clamped to 0.
		if (total>0) score=(int)(((float)(total-fail)/(float)total)*100);
		if (score<0) score=0;
		if (score>=80 && total>4) {
			// Cycles from 1 to videos: after 10 the next value is 1. The same number picks the
			// video named brain plus the number and its voice bravoFile[brain - 1].
			if (++brain>videos) brain=1;
			videoView.setVisibility(View.VISIBLE);
			scoreview.setVisibility(View.INVISIBLE);
			for (int i=0;i<3;i++) {
				answerButtons[i].setVisibility(View.INVISIBLE);
				for (int j=0;j<3;j++) {
					cardViews[i][j].setVisibility(View.INVISIBLE);
				}
			}
			mp_bravo=MediaPlayer.create(getApplicationContext(), bravoFile[brain-1]);
			Uri video = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/raw/brain"+brain);
			videoView.setVideoURI(video);
			videoView.seekTo(0);
			videoView.start();
			progressThreadBravo = new ProgressThreadBravo();
			progressThreadBravo.start();
		} else {
			set_cards();
		}
        // The counter is compared before it is incremented, so an interstitial is attempted on
        // every eleventh step, and only once one has loaded. An interstitial shows only once, so
        // ad_init requests the next one after it.
        if (stepNumber++==10) {
        	stepNumber=0;
			if (interstitialV != null) {
				interstitialV.show(this);
				ad_init();
			}
		}
	}

	/**
	 * Divides the free width by the three columns, for example (1080 - 90) / 3 = 330 pixels on a
	 * 1080-wide portrait screen.
	 */
	void set_image_sizes(ImageView [][] imageViews) {
		int size=(display_width-90)/imageViews[0].length;
		// On a landscape screen the height limits the size instead, for example (1080 - 100) / 3 =
		// 326 pixels.
		if (display_width>display_height) size=(display_height-100)/imageViews.length;
		for (int i=0;i<imageViews.length;i++) {
			// answerButtons is indexed by row, so this relies on there being as many buttons as
			// grid rows.
			answerButtons[i].setLayoutParams(new LinearLayout.LayoutParams(size, size));
			for (int j=0;j<imageViews[i].length;j++) {
				imageViews[i][j].setLayoutParams(new LinearLayout.LayoutParams(size, size));
			}
		}
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.add(0, ABOUT_ID, 0, getResources().getString(R.string.about));
        menu.add(0, LICENSE_ID, 0, getResources().getString(R.string.privacyPolicy));
        return true;
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // The banner stays hidden after the menu closes until the next next_step shows it.
        if (ad.getVisibility()==View.VISIBLE) {
            ad.setVisibility(View.INVISIBLE);
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        super.onPanelClosed(featureId, menu);
    }
    /**
     * Opens the privacy policy page in a dialog stretched to the full display size.
     */
    private void privacyPolicyActivity() {
        about_dialog = new Dialog(this);
        about_dialog.setContentView(R.layout.privacy_policy);
        WebView webView = ((WebView)about_dialog.findViewById(R.id.webView));
        webView.loadUrl("https://policy.example/privacy\n");

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(about_dialog.getWindow().getAttributes());
        lp.width=display_width;
        lp.height=display_height;
        about_dialog.getWindow().setAttributes(lp);
        about_dialog.show();
    }
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            case LICENSE_ID:
                privacyPolicyActivity();
                return true;
            case ABOUT_ID:
                about_dialog();
                return true;
            default:
                return super.onMenuItemSelected(featureId, item);
        }
    }
    
  	/**
  	 * Builds a new dialog from the layout each time, so the version name is appended to the
  	 * layout's own text only once. If the package lookup fails, that text is left unchanged.
  	 */
  	void about_dialog() {
   		String version;
  		TextView version_view;
        about_dialog = new Dialog(this);
        about_dialog.setTitle(R.string.about);
        about_dialog.setContentView(R.layout.about);
        try {
        	version = getPackageManager().getPackageInfo(getPackageName(),  0 ).versionName;
            version_view=((TextView)about_dialog.findViewById(R.id.Version));
        	version=version_view.getText().toString()+version;
            version_view.setText(version);
        	about_dialog.setTitle(getResources().getString(R.string.about));
    	} catch( PackageManager.NameNotFoundException e ) {
    	}

        ((TextView)about_dialog.findViewById(R.id.license_body)).setMovementMethod(LinkMovementMethod.getInstance());
        // The license text's links are made tappable through LinkMovementMethod before the dialog
        // shows.
        about_dialog.show();
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    }
    
// Call Intro -----------------------------------------------------------------
private class ProgressThreadIntro extends Thread {
	// Class constants defining state of the thread
	final static int STATE_DONE = 0;
	final static int STATE_RUNNING = 1;

	/**
	 * Fixed to handlerIntro, which receives exactly one message per run.
	 */
	Handler mHandler = handlerIntro;

	// Current state of the thread
	int mState;
    
    @Override
	public void run() {
		mState = STATE_RUNNING;   
		// Reads the activity's mp_intro when the thread starts, which is the intro player onStart
		// has just created.
		if (mp_intro!=null) {
		   try {
			   mp_intro.start();
		   } catch (Exception e) {}
		}
		// y counts whole seconds, so the video is cut off after at most eight sleeps.
		int y = 0;
		while (mState == STATE_RUNNING && y<8) {
			// The method Thread.sleep throws an InterruptedException if Thread.interrupt() 
			// were to be issued while thread is sleeping; the exception must be caught.
			try {
				y++;
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				break;
			}
			// Leaves as soon as onStop or onPause marks it done, without starting another sleep.
			if (mState!=STATE_RUNNING) break;
		}
		// The message is sent even when the wait ended early, so the grid is always revealed.
		Message msg = mHandler.obtainMessage();
		msg.setData(new Bundle());
		// Send the message back to the UI thread
		mHandler.sendMessage(msg);
		try {
			// Stops and releases the intro sound after posting, so the sound ends together with
			// the video.
			if (mp_intro!=null) { 
				mp_intro.stop();
				mp_intro.release();
			}
		} catch (Exception e) {}
        try {
			Thread.sleep(200);
		} catch (InterruptedException e) {}
    }
   
	// Set current state of thread (use state=ProgressThread.STATE_DONE to stop thread)
	public void setState(int state) {
		mState = state;
	}

}

/**
 * Ends a reward video after at most eight seconds, or sooner once onStop or onPause marks it done.
 * It then posts to handlerBravo and releases the reward's voice player.
 */
private class ProgressThreadBravo extends Thread {
	// Class constants defining state of the thread
	final static int STATE_DONE = 0;
	final static int STATE_RUNNING = 1;

	Handler mHandler = handlerBravo;
	// The reward's player, kept from when the thread is made: the round dealt at the end gives
	// the activity's mp_bravo its voice clip while this thread still waits to release it.
	MediaPlayer mp_bravo = MathPreScool2.this.mp_bravo;
	/**
	 * Seconds waited so far; the loop stops at 8.
	 */
	int time = 0;
	// Current state of the thread
	int mState;
    
    @Override
	public void run() {
		mState = STATE_RUNNING;   
		if (mp_bravo!=null) {
		   try {
			   mp_bravo.start();
		   } catch (Exception e) {}
		}
		// Unlike the intro thread, this loop checks the state only before each sleep, so marking
		// it done can take up to one more second to end it.
		while (mState == STATE_RUNNING && time<8) {
			// The method Thread.sleep throws an InterruptedException if Thread.interrupt() 
			// were to be issued while thread is sleeping; the exception must be caught.
			try {
				 time++;
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				break;
			}
		}
		
		Message msg = mHandler.obtainMessage();
		msg.setData(new Bundle());
		// Send the message back to the UI thread
		mHandler.sendMessage(msg);
        // Waits 200 ms after posting before releasing its own player, not the activity's current
        // mp_bravo.
        try {
			Thread.sleep(200);
		} catch (InterruptedException e) {}
		try {
			if (mp_bravo!=null) { 
				mp_bravo.stop();
				mp_bravo.release();
			}
		} catch (Exception e) {}
  }
   
	
	// Set current state of thread (use state=ProgressThread.STATE_DONE to stop thread)
	public void setState(int state) {
		mState = state;
	}

}

/** Waits after a correct answer, then signals the handler to go to the next step */
private class ProgressThread extends Thread {
	// Class constants defining state of the thread
	final static int STATE_DONE = 0;
	final static int STATE_RUNNING = 1;

	/**
	 * Set once by the constructor; the Activity passes its handler field, which runs on the UI
	 * thread.
	 */
	Handler mHandler;

	// Current state of the thread
	int mState;
    
	// Constructor with an argument that specifies Handler on main thread
	ProgressThread(Handler h) {
		mHandler = h;
	}
 

@Override
	public void run() {
		mState = STATE_RUNNING;    	
		// Posts about every 1.2 seconds while running. Handler marks the thread done on the first
		// message, so normally only one message is sent.
		while (mState == STATE_RUNNING) {
			try {
				// An interrupt is ignored, and the message is still sent.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			Message msg = mHandler.obtainMessage();
			msg.setData(new Bundle());
			// Tagging the message with its sender lets handler mark this thread done and ignore
			// any thread that is no longer current.
			msg.obj = this;
            // Send the message back to the UI thread
            mHandler.sendMessage(msg);
            try {
				Thread.sleep(200);
			} catch (InterruptedException e) {}
		}
	}
   
	
	// Set current state of thread (use state=ProgressThread.STATE_DONE to stop thread)
	public void setState(int state) {
		mState = state;
	}

}
   
}
